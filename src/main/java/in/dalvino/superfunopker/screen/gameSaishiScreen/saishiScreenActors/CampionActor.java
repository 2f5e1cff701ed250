/*
 * Builds a self-running animated badge group. Behind the badge sit a half-transparent, doubled
 * light image and a sun-ray image, both rotating, and two stars in front spin while their scale
 * pulses. All motion comes from scene2d actions added once in the constructor and repeated
 * forever, so the group only needs to be added to a stage. A click on the group removes it from
 * its parent.
 */
package in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.superfunopker.util.Assets;

public class CampionActor extends Group {
	/**
	 * Field initializers run before the constructor body, so Assets.loginAtlas must already be
	 * loaded when this actor is created.
	 */
	Image scoreLight = new Image(Assets.loginAtlas.findRegion("scoreLight"));

	public CampionActor() {
		scoreLight.setPosition((800 - scoreLight.getWidth()) / 2,
				(480 - scoreLight.getHeight()) / 2);
		// A centre origin makes the rotation and the later 2x scale pivot around the middle of the
		// light.
		scoreLight.setOrigin(scoreLight.getWidth() / 2,
				scoreLight.getHeight() / 2);

		// 背景光一直旋转
		Action complexAction = Actions.forever(Actions.sequence(
				Actions.parallel(Actions.rotateBy(180, 3f)),
				Actions.parallel(Actions.rotateBy(180, 3f))));

		scoreLight.setScale(2f);
		scoreLight.addAction(complexAction);
		// This position replaces the centred one set above. Scaled 2x about its centre, the light
		// spreads well beyond the group's own bounds.
		scoreLight.setPosition(-40, -40);

		// With no duration given, the alpha change applies at once rather than fading.
		scoreLight.addAction(Actions.alpha(0.5f));

		Image campion = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("campion"));
		Image star1 = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("star2"));
		Image star2 = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("star2"));
		Image sunLight = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("sunLight"));

		star1.setPosition(42, 85);
		star2.setPosition(63, 80);
		sunLight.setPosition(24, 23);
		
		

		// Both stars use the same "star2" region, so their sizes match and either star's half-size
		// centres the origin.
		star1.setOrigin(star2.getWidth() / 2, star2.getHeight() / 2);
		star2.setOrigin(star1.getWidth() / 2, star1.getHeight() / 2);
		sunLight.setOrigin(sunLight.getWidth() / 2, sunLight.getHeight() / 2);

		// The scale steps take 1.5+1.3+1.1+1.1 = 5 seconds, the same as the rotation, so both
		// restart together on every forever cycle.
		star1.addAction(Actions.forever(Actions.parallel(
				Actions.rotateBy(-360, 5f),
				Actions.sequence(Actions.scaleTo(0, 0, 1.5f, Interpolation.bounceIn),
						Actions.scaleTo(1.2f, 1.2f, 1.3f, Interpolation.pow4Out),
						Actions.scaleTo(0, 0, 1.1f, Interpolation.bounceIn),
						Actions.scaleTo(1.2f, 1.2f, 1.1f, Interpolation.pow4Out)
				))));
		// These steps also add up to 5 seconds (1.5+1.3+1.3+0.9), but the different split puts the
		// pulse out of step with star1.
		star2.addAction(Actions.forever(Actions.parallel(
				Actions.rotateBy(-360, 5f),
				Actions.sequence(
						Actions.scaleTo(0f, 0f, 1.5f, Interpolation.bounceIn),
						Actions.scaleTo(1.2f, 1.2f, 1.3f, Interpolation.pow4Out),
						Actions.scaleTo(0f, 0f, 1.3f, Interpolation.bounceIn),
						Actions.scaleTo(1.2f, 1.2f, 0.9f, Interpolation.pow4Out)
						))));
		sunLight.addAction(Actions.forever(Actions.rotateBy(-360, 8f)));

		// The group takes the badge's size, and the centre origin set below depends on that size.
		this.setSize(campion.getWidth(), campion.getHeight());

		// Add order sets draw order: the light is drawn first and the stars last, on top.
		addActor(scoreLight);
		addActor(sunLight);
		addActor(campion);
		addActor(star1);
		addActor(star2);

		this.setOrigin(this.getWidth() / 2, this.getHeight() / 2);

		this.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				CampionActor.this.remove();
			}
		});
	}
}
