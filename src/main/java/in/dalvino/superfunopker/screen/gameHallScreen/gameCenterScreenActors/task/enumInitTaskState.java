/*
 * Three constants, wait, com and failed, with no fields or methods.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

public enum enumInitTaskState {
	wait, com, failed
}
