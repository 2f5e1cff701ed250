/*
 * Static scene2d helpers: looping star sprites added to a stage, scale animations for showing and
 * hiding an actor, and wrapping a region as a drawable.
 */
package in.dalvino.superfunopker.util;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

/***
 * UI帮助类
 */
public class UIHelper {

	public UIHelper() {
	}



	/***
	 * 创建飞舞的小星星
	 */
	public static void addStars(int star_length, float[][] pointer, Stage stage) {

		// pointer needs at least star_length entries, each holding x and y; even indexes use the
		// xStar region and odd ones use star.
		for (int i = 0; i < star_length; i++) {

			if (i % 2 == 0) {
				Image aStar = new Image(Assets.loginAtlas.findRegion("xStar"));
				addStar(i, pointer[i], aStar, stage);
			} else {
				Image aStar = new Image(Assets.loginAtlas.findRegion("star"));
				addStar(i, pointer[i], aStar, stage);
			}
		}
	}

	/**
	 * 弹出界面的动画
	 */
	public static void showActor(Actor actor) {

		// Overshoots to 1.2 scale over 0.2 s, then settles back to 1 over 0.1 s.
		Action action = Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1f, 1f, 0.1f));
		actor.addAction(action);
	}

	/**
	 * 窗口弹回的动画
	 */
	public static void hideActor(Actor actor) {

		Action action = Actions.scaleTo(1f, 1f, 0.3f);
		actor.addAction(action);
	}


	/**
	 * 添加一个小星星特效
	 */
	private static void addStar(int i, float[] pointer, Image aStar, Stage stage) {

		aStar.setPosition(pointer[0], pointer[1]);
		aStar.setOrigin(aStar.getWidth() / 2, aStar.getHeight() / 2);
		stage.addActor(aStar);
		// Each half-cycle lasts 1.5 + 0.2·i seconds: the star shrinks to 0 and fades out while
		// turning 30°, then grows to 1.5 and fades in while turning 60°, repeating forever. The
		// start is delayed 0.5·i, so star 2 waits 1 s and runs 1.9 s halves.
		Action action1 = Actions.forever(Actions.sequence(Actions.parallel(Actions.rotateBy(30, 1.5f + i * 0.2f), Actions.scaleTo(0, 0, 1.5f + i * 0.2f), Actions.alpha(0, 1.5f + i * 0.2f)), Actions.parallel(Actions.rotateBy(60, 1.5f + i * 0.2f), Actions.scaleTo(1.5f, 1.5f, 1.5f + i * 0.2f), Actions.alpha(1, 1.5f + i * 0.2f))));
		aStar.addAction(Actions.delay(i * 0.5f, action1));
	}


	/** 类型转变**/
	public static TextureRegionDrawable toDrawable(TextureRegion textureRegion) {
		return new TextureRegionDrawable(textureRegion);
	}




}
