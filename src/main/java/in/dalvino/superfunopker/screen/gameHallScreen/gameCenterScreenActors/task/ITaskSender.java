/*
 * Single callback that hands a task id on; ScreenTaskTest posts it to the server.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

public interface ITaskSender {
	public void sendTaskId(int taskId);
}
