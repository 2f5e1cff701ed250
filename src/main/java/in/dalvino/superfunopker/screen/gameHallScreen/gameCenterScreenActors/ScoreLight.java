/*
 * Pops up a coin-reward message over a rotating light, centred in an 800 by 480 area. The
 * constructor adds the popup to the given stage at zero scale. After 0.5 seconds it grows to full
 * size over one second and starts to accept taps, and a tap removes it and frees its font.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Timer;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

public class ScoreLight extends Group implements Disposable{
	Image scoreLight;
	BitmapFont fontBitmap;
	OFCGame game;
	Label label;
	public ScoreLight(OFCGame game, Stage stage, int score) {
		this.game = game;
		scoreLight = new Image(Assets.loginAtlas.findRegion("scoreLight"));
		scoreLight.setPosition((800-scoreLight.getWidth())/2, (480-scoreLight.getHeight())/2);
		scoreLight.setOrigin(scoreLight.getWidth()/2, scoreLight.getHeight()/2);
		// Two 180-degree turns of 3 seconds each, repeated forever, give one full turn every 6
		// seconds at a steady speed.
		Action complexAction = Actions.forever(Actions.sequence(Actions.parallel(Actions.rotateBy(180, 3f)), Actions.parallel(Actions.rotateBy(180, 3f))));
		scoreLight.addAction(complexAction);
		fontBitmap = new BitmapFont(Assets.getFileHandle("data/font/scoreLightFont.fnt"), Assets.getFileHandle("data/font/scoreLightFont.png"), false);
		// Linear filtering keeps the glyphs smooth while the group scales up from zero.
		fontBitmap.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		Label.LabelStyle style = new Label.LabelStyle(fontBitmap, Color.WHITE);
		label = new Label(OFCGame.myBundle.format("getCoins", score), style);
		label.setPosition((800-label.getWidth())/2, (480-label.getHeight())/2);
		label.setOrigin(label.getWidth()/2, label.getHeight()/2);
		addActor(scoreLight);
		addActor(label);
		addAction(Actions.scaleTo(0, 0));
		stage.addActor(this);
		// Scaling centres on the middle of the 800 by 480 area, so the popup grows out from the
		// screen centre.
		setOrigin(400, 240);
		// This must come after stage.addActor, because the z-index is a position among the
		// parent's children; 70 moves the popup last, drawn on top, while the root holds 70 or
		// fewer other actors.
		setZIndex(70);
		Timer.schedule(new Timer.Task() {
			
			@Override
			public void run() {
				setZIndex(70);
				addAction(Actions.scaleTo(1, 1, 1));
				// The listener is added only once the grow starts, so taps in the first 0.5
				// seconds do nothing.
				addListener(new ClickListener(){
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						remove();
						dispose();
						super.touchUp(event, x, y, pointer, button);
					};
				});
			}
		}, 0.5f);
	}
	@Override
	public void act(float delta) {
		// Reapplied every frame so that actors added to the stage later do not cover the popup.
		setZIndex(70);
		super.act(delta);
	}
	public void dispose() {
		System.out.println("scorelight dispose kk");
		fontBitmap.dispose();
	}
}
