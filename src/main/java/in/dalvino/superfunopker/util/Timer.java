/*
 * Delayed tasks: each run call subtracts the elapsed time, capped to 0.015 when above 1, then runs
 * and removes any task that reaches zero.
 */
package in.dalvino.superfunopker.util;

import java.util.ArrayList;
import java.util.List;

/**简单的延时任务队列，任务到期后执行并移除*/
public class Timer {

	public List<Task> tasks = new ArrayList<Task>();

	public void run(float time) {

		for (int i = 0; i < tasks.size(); i++) {
			Task task = tasks.get(i);
			if (time > 1)
				time = 15 / 1000f;
			task.delaytime -= time;
			if (task.delaytime <= 0) {

				task.doTask();
				tasks.remove(i);
				i--;
			}
		}

	}

	public void addTask(Task task) {
		tasks.add(task);
	}

}
