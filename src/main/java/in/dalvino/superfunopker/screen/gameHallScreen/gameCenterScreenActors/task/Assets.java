/*
 * Loads and holds the images of the task panel, built lazily as one shared instance whose
 * AssetManager resolves every file name through util Assets.getFileHandle. A caller polls
 * loadTask, usually once per frame, until it returns true. The first call queues the task atlas,
 * and each call advances loading. When the atlas is ready, the public TextureRegion fields are
 * filled from it and from two shared atlases in util.Assets. unLoadTask releases the atlas and
 * resets the flags. dispose also disposes the manager and clears the shared instance, so the next
 * getAssets builds a fresh one.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Disposable;

public class Assets implements Disposable {
	/**
	 * Design size of the panel; ScreenTaskTest centres its wait label against 800 x 480.
	 */
	public static float width = 800f;
	public static float height = 480f;
	/**
	 * Shared instance: created by getAssets and set back to null by dispose.
	 */
	private static Assets assets;
	private AssetManager assetMgr;
	private TextureAtlas atlasTask;
	/**
	 * isLoadTask becomes true once the atlas is queued; isCompletedTask becomes true once the
	 * regions are read; unLoadTask resets both.
	 */
	private boolean isLoadTask = false;
	private boolean isCompletedTask = false;

	/**
	 * Synchronized so two threads cannot both see null and build two managers.
	 */
	public static synchronized Assets getAssets() {
		// 获得加载的资源类
		if (assets == null) {
			assets = new Assets();
			// Every path given to load, isLoaded, get and unload goes through this resolver, so
			// the dataPath prefix is resolved by util Assets.
			assets.assetMgr = new AssetManager(new FileHandleResolver() {
				@Override
				public FileHandle resolve(String filename) {
					return in.dalvino.superfunopker.util.Assets.getFileHandle(filename);
				}
			});
		}
		return assets;
	}

	public TextureRegion iBtnTaskBackDown;
	public TextureRegion iBtnTaskBackUp;
	public TextureRegion iBtnTaskGetDown;
	public TextureRegion iBtnTaskGetUp;
	public TextureRegion imgTaskArrow;
	public TextureRegion imgTaskCanGetBg;
	public TextureRegion imgTaskCompletedBg;
	public TextureRegion imgTaskHot;
	public TextureRegion imgTaskIconCanGet;
	public TextureRegion imgTaskIconCompleted;
	public TextureRegion imgTaskIconUnCompleted;
	public TextureRegion imgTaskMoney;
	public TextureRegion imgTaskNumber;
	public TextureRegion imgTaskProgress;
	public TextureRegion imgTaskProgressBg;
	public TextureRegion imgTaskTabBg;
	public TextureRegion imgTaskUnCompleteBg;
	public TextureRegion imgTaskSeal;
	public TextureRegion tabHostTaskCompletedUp;
	public TextureRegion tabHostTaskCompletedDown;
	public TextureRegion tabHostTaskGrownUp;
	public TextureRegion tabHostTaskGrownDown;
	public TextureRegion imgScrollBar;
	public TextureRegion imgTaskBg;

	/**
	 * Non-blocking: returns false while loading is in progress. Once it has returned true, further
	 * calls return true at once without touching the manager.
	 */
	public boolean loadTask() {// 加载任务资源
		boolean result = false;
		if (isCompletedTask) {
			result = isCompletedTask;
		} else {
			// Queue only on the first call, so polling every frame does not enqueue the atlas
			// again.
			if (!isLoadTask) {
				assetMgr.load(in.dalvino.superfunopker.util.Assets.dataPath + "data/task/task.pack", TextureAtlas.class);
				isCompletedTask = false;
				isLoadTask = true;
			}
			// AssetManager.update loads a slice of the queue and returns true only when everything
			// queued on this manager has finished, not just the task atlas.
			if (assetMgr.update()) {// 当所有的资源都加载完毕
				if (assetMgr.isLoaded(in.dalvino.superfunopker.util.Assets.dataPath + "data/task/task.pack", TextureAtlas.class)) {
					atlasTask = assetMgr.get(in.dalvino.superfunopker.util.Assets.dataPath + "data/task/task.pack", TextureAtlas.class);
					iBtnTaskBackDown = atlasTask.findRegion("iBtnTaskBackDown");
					iBtnTaskBackUp = atlasTask.findRegion("iBtnTaskBackUp");
					iBtnTaskGetDown = atlasTask.findRegion("iBtnTaskGetDown");
					iBtnTaskGetUp = atlasTask.findRegion("iBtnTaskGetUp");
					imgTaskArrow = atlasTask.findRegion("imgTaskArrow");
					imgTaskCanGetBg = atlasTask.findRegion("imgTaskCanGetBg");
					imgTaskCompletedBg = atlasTask.findRegion("imgTaskCompletedBg");
					imgTaskHot = atlasTask.findRegion("imgTaskHot");
					imgTaskIconCanGet = atlasTask.findRegion("imgTaskIconCanGet");
					imgTaskIconCompleted = atlasTask.findRegion("imgTaskIconCompleted");
					imgTaskIconUnCompleted = atlasTask.findRegion("imgTaskIconUnCompleted");
					imgTaskMoney = atlasTask.findRegion("imgTaskMoney");
					imgTaskNumber = atlasTask.findRegion("imgTaskNumber");
					imgTaskProgress = atlasTask.findRegion("imgTaskProgress");
					imgTaskProgressBg = atlasTask.findRegion("imgTaskProgressBg");
					// imgTaskTabBg and imgTaskBg come from shared atlases in util.Assets, so those
					// atlases must already be loaded, and unLoadTask does not release them.
					imgTaskTabBg = in.dalvino.superfunopker.util.Assets.AllSetingAtals.findRegion("settingBg");
					imgTaskUnCompleteBg = atlasTask.findRegion("imgTaskUnCompleteBg");
					imgTaskSeal = atlasTask.findRegion("imgTaskSeal");
					tabHostTaskCompletedDown = atlasTask.findRegion("tabHostTaskCompletedDown");
					tabHostTaskCompletedUp = atlasTask.findRegion("tabHostTaskCompletedUp");
					tabHostTaskGrownDown = atlasTask.findRegion("tabHostTaskGrownDown");
					tabHostTaskGrownUp = atlasTask.findRegion("tabHostTaskGrownUp");
					imgScrollBar = atlasTask.findRegion("imgScrollBar");
					imgTaskBg = in.dalvino.superfunopker.util.Assets.gameMainScreenAtas_OFC.findRegion("select");
					isCompletedTask = true;
				}
			}
			result = isCompletedTask;
		}
		return result;
	}

	/**
	 * After this, the next loadTask call queues the atlas again, because both flags are back to
	 * false.
	 */
	public void unLoadTask() {
		assetMgr.unload(in.dalvino.superfunopker.util.Assets.dataPath + "data/task/task.pack");
		isLoadTask = false;
		isCompletedTask = false;
	}

	@Override
	public void dispose() {
		unLoadTask();
		assetMgr.dispose();
		assets = null;
		System.gc();
	}
}
