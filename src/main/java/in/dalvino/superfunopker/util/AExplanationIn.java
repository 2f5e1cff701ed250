/*
 * Declares, with no bodies, a keyed task store: subclasses supply task lookup by key, per-key
 * counters, per-index given flags, and the load-from-server and flush steps that move completion
 * data in and out.
 */
package in.dalvino.superfunopker.util;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.ATaskGift;

import java.util.Map;

public abstract class AExplanationIn {
// 存放 拍 和 拍的封装的任务对象
	public abstract Map<String, String> getMapTaskAll();

	// 获取对应的任务
	public abstract ATaskGift get(String key);

	// 从内存流中将完成任务下标读入
	public abstract void initCompleteTasksFromServer(String readUTF);

	// 完成一次对应任务
	public abstract void add(String key,int limit);

	// 根据对应的下标检查当前任务是否已经激活过，激活过返回true，未激活过返回false
	public abstract boolean isGave(int index);

	// 根据对应的下标设置当前任务为激活状态
	public abstract boolean setGave(int index);

	// 将完成的任务数据写入
	public abstract void flush();

	// 根据对应的任务key 获取当前完成的次数
	public abstract int getVal(String key);

	public abstract void put(String key, int val);

	public abstract void sub(String key, int val);


}
