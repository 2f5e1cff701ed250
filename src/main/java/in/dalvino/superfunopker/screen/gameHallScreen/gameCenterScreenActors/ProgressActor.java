/*
 * Loading spinner: heitao sits centred inside zhuanGuang, which turns one full circle clockwise
 * every 0.75 seconds, forever.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.superfunopker.util.Assets;

public class ProgressActor extends Group{
	public ProgressActor() {
		Image heitao = new Image(Assets.loginAtlas.findRegion("heitao"));
		Image zhuanGuang = new Image(Assets.loginAtlas.findRegion("zhuanGuang"));
		heitao.setPosition((zhuanGuang.getWidth()-heitao.getWidth())/2, (zhuanGuang.getHeight()-heitao.getHeight())/2);
		// The origin is at the centre, so the image spins in place instead of around its corner.
		zhuanGuang.setOrigin(zhuanGuang.getWidth()/2, zhuanGuang.getHeight()/2);
		setSize(zhuanGuang.getWidth(), zhuanGuang.getHeight());
		addActor(heitao);
		// Added after heitao so it draws on top.
		addActor(zhuanGuang);
		zhuanGuang.addAction(Actions.forever(Actions.rotateBy(-360, 0.75f)));
	}
}
