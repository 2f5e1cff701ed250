/*
 * Builds the on-screen state of one task row (a TaskCase) from the task's JSON target data and a
 * player counter. Subclasses implement set to read a counter from the shared explanationIn and
 * then hand it to setGeneral, or repeat its three-way decision themselves. Each state method sets
 * taskCase.taskState, adds the case to one of taskMgr's two lists, and replaces the row's widget
 * group, icon and background. The font and explanationIn are copied from TaskMgr statics in the
 * constructor, so those statics must be set before any target is created.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.target;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.Assets;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.TaskMgr;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui.TaskCase;
import in.dalvino.superfunopker.util.AExplanationIn;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ATaskTarget {
	protected in.dalvino.superfunopker.util.Assets newAssets;
	/**
	 * Task-specific asset holder that supplies the icon and background images for the three
	 * states; the util Assets class supplies the atlas regions.
	 */
	protected Assets assets = Assets.getAssets();
	protected TaskMgr taskMgr;

	protected AExplanationIn explanationIn;
	protected BitmapFont font;

	/**
	 * Each subclass reads what it needs from jo and must end in exactly one of setCompleted,
	 * setCanGet or setUnCompleted.
	 */
	public abstract void set(JSONObject jo, TaskCase taskCase) throws JSONException;

	/**
	 * References are copied once, so a target keeps the font and explanationIn that TaskMgr held
	 * when it was built.
	 */
	public ATaskTarget(TaskMgr taskMgr) {
		this.taskMgr = taskMgr;
		this.explanationIn = TaskMgr.explanationIn;
		this.font = TaskMgr.fontTarget;
	}

	/**
	 * Looks the counter up by key, for example key "c" uses explanationIn.getVal("c") as the
	 * current value.
	 */
	public void setGeneral(JSONObject jo, TaskCase taskCase, String key) throws JSONException {
		int valCurrent = explanationIn.getVal(key);
		setGeneral(jo, taskCase, valCurrent);
	}

	/**
	 * The isGave check comes first, so a collected reward stays completed even when the counter is
	 * still high; with value 10, current 12 gives the can-get state and current 7 shows "7/10".
	 */
	public void setGeneral(JSONObject jo, TaskCase taskCase, int valCurrent) throws JSONException {
		// getInt throws JSONException when "value" is absent, so a malformed entry leaves the row
		// unchanged.
		int valTotal = jo.getInt("value");
		if (explanationIn.isGave(taskCase.id)) {
			setCompleted(taskCase);
		} else if (valCurrent >= valTotal) {
			setCanGet(taskCase);
		} else {
			setUnCompleted(font, taskCase, valCurrent, valTotal);
		}
	}

	public void setCompleted(TaskCase taskCase) {
		// 0 = completed
		taskCase.taskState = 0;
		// Completed rows go to listCompleted; the other two states go to listUnCompleted.
		taskMgr.listCompleted.add(taskCase);

		Group gcd = new Group();

		// 已领取按钮
		Image i =new Image(in.dalvino.superfunopker.util.Assets.awardAtlas.findRegion("geted"));
		Image gou=new Image(in.dalvino.superfunopker.util.Assets.gameMainScreenAtas_OFC.findRegion("gou"));
		gou.setPosition(33, 23);
		gcd.addActor(i);
		gcd.addActor(gou);
		// 已完成字
		Label labCompleted = new Label(OFCGame.myBundle.get("Completed"), new Label.LabelStyle(TaskMgr.fontCompleted, Color.GRAY));
		labCompleted.setWidth(80);
		labCompleted.setPosition(75,30);
		i.setPosition(30,2+18);
		gcd.addActor(labCompleted);
		taskCase.setOther(gcd);

		taskCase.setIcon(assets.imgTaskIconCompleted).setBg(assets.imgTaskCompletedBg);
	}

	/**
	 * Shows a collect button whose click moves the case to the completed state.
	 */
	protected void setCanGet(final TaskCase taskCase) {
		// 2 = reward can be collected
		taskCase.taskState = 2;
		taskMgr.listUnCompleted.add(taskCase);

		Group g = new Group();
		ImageTextButton.ImageTextButtonStyle btnStyle = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(in.dalvino.superfunopker.util.Assets.awardAtlas.findRegion("getBtn1")),
				new TextureRegionDrawable(in.dalvino.superfunopker.util.Assets.awardAtlas.findRegion("getBtn2")),
				new TextureRegionDrawable(in.dalvino.superfunopker.util.Assets.awardAtlas.findRegion("getBtn1")),
				font);
		// 可领取时 按钮
		ImageTextButton iBtn = new ImageTextButton(OFCGame.myBundle.get("couldReceive"),btnStyle);
		iBtn.setPosition(30,20);
		g.addActor(iBtn);
		// 设置仅子actor可支持touch 否则整个group的touch均可用
		g.setTouchable(Touchable.childrenOnly);

		iBtn.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// Removing first keeps the case from sitting in both lists, because setCompleted
				// adds it to listCompleted and swaps the button group for the completed group.
				taskMgr.listUnCompleted.remove(taskCase);
				setCompleted(taskCase);

				super.clicked(event, x, y);

				// The gift is handed out after the row has already switched; with a null taskGift
				// the row still becomes completed but nothing is given.
				if (taskCase.taskGift != null) taskCase.taskGift.give(taskCase);
			}
		});

		taskCase.setOther(g);
		taskCase.setIcon(assets.imgTaskIconCanGet).setBg(assets.imgTaskCanGetBg);

	}

	/**
	 * The label text is "current/max" plus trailing spaces, centred across a 195-wide area over
	 * the progress background.
	 */
	protected void setUnCompleted(com.badlogic.gdx.graphics.g2d.BitmapFont font, TaskCase taskCase, int current, int max) {
		// 1 = not yet completed
		taskCase.taskState = 1;
		taskMgr.listUnCompleted.add(taskCase);
		Group g = new Group();
		Image progresssBg = new Image(in.dalvino.superfunopker.util.Assets.awardAtlas.findRegion("notget"));
		progresssBg.setPosition(30,20);
		g.addActor(progresssBg);
		Label label = new Label(current + "/" + max + "     "
				, new Label.LabelStyle(font, new Color(1, .984f, .5f, 1f)));
		label.setWidth(195);
		label.setAlignment(Align.center);
		label.setY(28);
		g.addActor(label);
		taskCase.setOther(g);
		taskCase.setIcon(assets.imgTaskIconUnCompleted).setBg(assets.imgTaskUnCompleteBg);
	}

	/**
	 * Log lines carry the tag "taskTarget" and the runtime subclass name, so each subclass's
	 * messages can be told apart.
	 */
	protected void toLog(String msg) {
		Gdx.app.log("taskTarget", getClass().getName() + "   " + msg);
	}

}
