/*
 * Offers two ways to signal ready at a game table: readyNow emits "[2]" at once and hides the
 * group, while autoReady toggles a check mark that arms a three-second countdown in act, which
 * emits "[2]" when it reaches zero. isSendReady blocks further automatic sends until
 * sendReadyFalse clears it. Both buttons also show or hide the screen's shared standUp actor.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import android.util.Log;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.util.Assets;

public class ReadyGroup extends Group implements Disposable {
	/**
	 * Seconds left in the auto-ready countdown; each path that finishes or cancels it sets it back
	 * to 3.
	 */
	int countValue = 3;
	OFCGame game;
	BitmapFont font;
	ImageTextButton readyNow, autoReady;
	Image gou;
	public Label count;
	/**
	 * True while auto-ready is checked; mirrors the check mark's visibility.
	 */
	boolean isGou;
	float statetime;
	boolean isSendReady;

	public ReadyGroup(final OFCGame game) {
		this.game = game;
		// Built from both captions plus parentheses and digits for the countdown label.
		font = Assets.getFontByString(OFCGame.myBundle.get("autoReady2")
				+ OFCGame.myBundle.get("readyNow") + "()0123456789", 24);
		ImageTextButton.ImageTextButtonStyle readyStyle = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC
						.findRegion("readyNow")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC
						.findRegion("readyNowD")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC
						.findRegion("readyNow")), font);
		ImageTextButton.ImageTextButtonStyle AutoReadyStyle = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC
						.findRegion("autoReady")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC
						.findRegion("autoReadyD")),
				new TextureRegionDrawable(Assets.gameMainScreenAtas_OFC
						.findRegion("autoReady")), font);
		readyNow = new ImageTextButton(OFCGame.myBundle.get("readyNow"),
				readyStyle);
		readyNow.padBottom(5);
		readyNow.padLeft(30);
		autoReady = new ImageTextButton(OFCGame.myBundle.get("autoReady2"),
				AutoReadyStyle);
		autoReady.padBottom(5);
		autoReady.padLeft(16);
		gou = new Image(Assets.gameMainScreenAtas_OFC.findRegion("gou"));
		// Centered origins make the 1.2x press bump grow around each button's middle.
		readyNow.setOrigin(readyNow.getWidth() / 2, readyNow.getHeight() / 2);
		autoReady.setOrigin(autoReady.getWidth() / 2,
				autoReady.getHeight() / 2);
		count = new Label("(" + countValue + ")", new Label.LabelStyle(font,
				Color.WHITE));

		count.setPosition(185, 20);
		readyNow.setPosition(30, 70);
		autoReady.setPosition(0, 0);
		gou.setPosition(10, 13);

		gou.setVisible(false);
		// Width follows autoReady so the group can be centered: x = (800 - width) / 2.
		setWidth(autoReady.getWidth());
		addActor(readyNow);
		addActor(autoReady);
		addActor(gou);
		addActor(count);
		setPosition((800 - getWidth()) / 2, 230);

		readyNow.addListener(new ClickListener() {
			// This is handled in touchUp rather than clicked, and only when the touch ends on the
			// button.
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// A release outside the button is passed to super and sends nothing.
				if (!isOver(event.getListenerActor(), x, y)) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				GameMainScreen.standUp.setVisible(false);
				readyNow.addAction(Actions.sequence(
						Actions.scaleTo(1.2f, 1.2f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f)));

				game.sokcetIoClient.emit("[2]");
				Log.e("发送准备", "2");
				// Stops the auto countdown from sending a second ready for this round.
				isSendReady = true;
				countValue = 3;
				setVisible(false);
				super.touchUp(event, x, y, pointer, button);
			}
		});
		autoReady.addListener(new ClickListener() {

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// This handler has no isOver check, so any release of a touch begun on autoReady
				// toggles it.
				autoReady.addAction(Actions.sequence(
						Actions.scaleTo(1.2f, 1.2f, 0.1f),
						Actions.scaleTo(1, 1, 0.1f)));
				if (!isGou) {
					gou.setVisible(true);
					GameMainScreen.standUp.setVisible(false);

				} else {
					// Unchecking restores standUp and resets the countdown label to (3).
					GameMainScreen.standUp.setVisible(true);
					gou.setVisible(false);
					countValue = 3;
					count.setText("(" + countValue + ")");
				}
				isGou = !isGou;
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}

	/**
	 * Re-arms the countdown so a checked auto-ready can send again.
	 */
	public void sendReadyFalse() {
		isSendReady = false;
	}

	@Override
	public void act(float delta) {
		// auto-ready: count down once per second, then send ready
		if (isGou) {
			if (!isSendReady) {
				statetime += delta;
				// The leftover past one second is dropped, so ticks come at least one second
				// apart: 3, 2, 1, then the send at 0.
				if (statetime >= 1) {
					statetime = 0;
					countValue--;
					count.setText("(" + countValue + ")");

					if (countValue == 0) {
						countValue = 3;
						game.sokcetIoClient.emit("[2]");
						Log.e("game logic send", "2");
						isSendReady = true;
					}
				}
			}
		}
		super.act(delta);
	}

	public void dispose() {
		font.dispose();
	}

}
