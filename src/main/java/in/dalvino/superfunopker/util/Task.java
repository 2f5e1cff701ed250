/*
 * Records a delay and its creation time in milliseconds. doTask is an empty hook for subclasses.
 */
package in.dalvino.superfunopker.util;

public class Task {

    public float delaytime = 0;
    public long nowtime = 0;

    public Task(float delaytime) {
        this.delaytime = delaytime;
        nowtime = System.currentTimeMillis();
    }

    public void doTask() {
    }
}
