/*
 * Online-time reward panel: a full-screen overlay with four gold chests (200, 1000, 3000 and 10000
 * gold), a progress bar and a minutes/seconds countdown. Every frame, act reads the shared
 * SettingP.onlineTime and SettingP.onlineCount. A non-negative time is shown as the countdown. A
 * negative one turns the button at index onlineCount into an enabled claim button, which emits
 * "[4]" on the game's socket client. The public setTime and setNoTime mark chests as claimed and
 * size the bar. The close button only shrinks the group to zero scale; it does not remove it.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;

public class GetScore extends Group implements Disposable {

	Label getScore;
	Label nextGetScore;
	Label nextTime;
	ImageTextButton[] getButtons = new ImageTextButton[4];
	Label[] getButtonL = new Label[4];
	Image chests[] = new Image[4];
	Label getNumber[] = new Label[4];
	/**
	 * Lets the anonymous close listener refer to the group itself.
	 */
	GetScore self = this;
	OFCGame game;
	BitmapFont bf;
	Label min, sec;
	BitmapFont bffont, getFont;
	Label wenzi;
	Image getScoreBg;
	Image probarD;
	Image probar;
	ImageButton close;
	ImageTextButtonStyle stlGreen;

	public GetScore(OFCGame game) {
		this.game = game;
		Image pagebg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		pagebg.setSize(800, 480);

		addActor(pagebg);
		// Digit font for the min and sec labels; it and the two fonts below are created here and
		// released in dispose.
		bf = new BitmapFont(Assets.getFileHandle("data/font/num.fnt"), false);
		bf.getRegion().getTexture().setFilter(TextureFilter.Linear, TextureFilter.Linear);
		LabelStyle style = new LabelStyle(bf, Color.WHITE);
		min = new Label("00", style);
		sec = new Label("00", style);
		sec.setPosition(363, 342);
		// Built from a string that joins the bundle texts drawn with this font and the digits 0 to
		// 9.
		bffont = Assets.getFontByString(OFCGame.myBundle.get("receive") + OFCGame.myBundle.get("thereAre")
				+ OFCGame.myBundle.get("minutes") + OFCGame.myBundle.get("gold") + "金币还有分秒就可以领取奖励啦!" + "0234156789", 20);
		getFont = Assets.getFontByString(OFCGame.myBundle.get("geted") + OFCGame.myBundle.get("Canget")+OFCGame.myBundle.get("Cannotget")+ "getedCan'tsfa", 20);
		wenzi = new Label(OFCGame.myBundle.get("thereAre"), new LabelStyle(bffont, Color.WHITE));
		Label minutes = new Label(OFCGame.myBundle.get("minutes"), new LabelStyle(bffont, Color.WHITE));
		Label receive = new Label(OFCGame.myBundle.get("receive"), new LabelStyle(bffont, Color.WHITE));
		wenzi.setPosition(155, 339);
		// The countdown sentence is laid out left to right: each label starts at the previous
		// label's x plus its width, and the digit labels sit 3 units higher. Widths are read only
		// once here, so later text changes do not move the neighbouring labels.
		min.setPosition(wenzi.getX() + wenzi.getWidth(), 342);
		minutes.setPosition(min.getX() + min.getWidth(), 339);
		sec.setPosition(minutes.getX() + minutes.getWidth(), 342);
		receive.setPosition(sec.getX() + sec.getWidth(), 339);
		getScoreBg = new Image(Assets.AllSetingAtals.findRegion("settingBg"));
		probarD = new Image(Assets.awardAtlas.findRegion("cao"));
		probar = new Image(Assets.awardAtlas.findRegion("tiao"));
		// 480 / 2 - 240 + 303 reduces to a y of 303.
		probarD.setPosition((800 - probarD.getWidth()) / 2, 480 / 2 - 240 + 303);
		close = new ImageButton(new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("exit")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("exit")));
		close.setPosition(710, 407);
		getScoreBg.setPosition((800 - getScoreBg.getWidth()) / 2, (480 - getScoreBg.getHeight()) / 2);
		getScoreBg.setOrigin((800 - getScoreBg.getWidth()) / 2, (480 - getScoreBg.getHeight()) / 2);
		addActor(getScoreBg);
		addActor(probarD);
		addActor(probar);
		addActor(wenzi);
		addActor(min);
		addActor(minutes);
		addActor(sec);
		addActor(receive);
		addActor(close);
		probar.setPosition((800 - probar.getWidth()) / 2, 322);
		// The bar starts with zero width along x; setTime later animates it to a quarter of full
		// width per claimed chest.
		probar.addAction(Actions.scaleTo(0f, 1f));
		addChest();
		close.addListener(new ClickListener() {
			@SuppressWarnings("static-access")
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Any running scale is cleared first so it cannot override the 0.2 s shrink; the
				// group stays attached, only scaled to zero.
				self.clearActions();
				self.addAction(Actions.scaleTo(0f, 0f, 0.2f));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		// Claim-ready style used by showGetScoreBtn; addChest does not need it and uses its own
		// grey style.
		stlGreen = new ImageTextButtonStyle(new TextureRegionDrawable(Assets.awardAtlas.findRegion("get")),
				new TextureRegionDrawable(Assets.awardAtlas.findRegion("getD")),
				new TextureRegionDrawable(Assets.awardAtlas.findRegion("getD")), getFont);
		stlGreen.fontColor = Color.BLACK;
	}

	private void addChest() {
		getNumber[0] = new Label("200"+OFCGame.myBundle.get("gold"), new LabelStyle(bffont, Color.WHITE));
		getNumber[1] = new Label("1000"+OFCGame.myBundle.get("gold"), new LabelStyle(bffont, Color.WHITE));
		getNumber[2] = new Label("3000"+OFCGame.myBundle.get("gold"), new LabelStyle(bffont, Color.WHITE));
		getNumber[3] = new Label("10000"+OFCGame.myBundle.get("gold"), new LabelStyle(bffont, Color.WHITE));
		ImageTextButtonStyle btnStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.awardAtlas.findRegion("noget")),
				new TextureRegionDrawable(Assets.awardAtlas.findRegion("noget")),
				new TextureRegionDrawable(Assets.awardAtlas.findRegion("noget")), getFont);
		btnStyle.fontColor = Color.BLACK;
		for (int i = 0; i < chests.length; i++) {
			chests[i] = new Image(Assets.awardAtlas.findRegion(i + 1 + ""));
			// Chest i sits at x = i * 141 + 120 (402 for i = 2), with its label 10 units to the
			// right; buttons are spaced by 144 instead (408 for i = 2).
			getNumber[i].setPosition(i * 141 + 130, 165);
			chests[i].setPosition(i * 141 + 120, 160);
			addActor(chests[i]);
			addActor(getNumber[i]);
			// All four buttons share one disabled "Cannotget" style until showGetScoreBtn or
			// setTime restyles one.
			getButtons[i] = new ImageTextButton(OFCGame.myBundle.get("Cannotget") , btnStyle);
			getButtons[i].setPosition(i * 144 + 120, 100);
			getButtons[i].setTouchable(Touchable.disabled);
			addActor(getButtons[i]);
			getButtons[i].addListener(new ClickListener() {
				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// The claim is sent only if the touch is released over the button, so dragging
					// off cancels it.
					if (isOver(event.getListenerActor(), x, y)) game.sokcetIoClient.emit("[4]");
					super.touchUp(event, x, y, pointer, button);
				}
			});
		}

	}

	/**
	 * onlineTime is read as seconds and split into zero-padded minutes and seconds; 125 gives m =
	 * 2 and s = 5, shown as "02" and "05". Under a minute the else branch shows "00" and the raw
	 * seconds.
	 */
	public void showTime() {
		int m = SettingP.onlineTime / 60;
		if (m > 0) {
			int s = SettingP.onlineTime % 60;
			min.setText((m >= 10 ? m : "0" + m) + "");
			sec.setText((s >= 10 ? s : "0" + s) + "");
		} else {
			int s = SettingP.onlineTime;
			min.setText("00");
			sec.setText((s >= 10 ? s : "0" + s) + "");
		}
	}

	@SuppressWarnings("static-access")
	@Override
	public void act(float delta) {
		// Re-applied every frame to keep the panel at child index 68 of its parent, or last if the
		// parent has fewer children.
		this.setZIndex(68);
		// A negative onlineTime means the wait is over, so the claim button replaces the
		// countdown.
		if (SettingP.onlineTime >= 0) {
			showTime();
		} else if (SettingP.onlineTime < 0) {
			showGetScoreBtn();
		}
		super.act(delta);
	}

	private void showGetScoreBtn() {
		// onlineCount is the index of the next chest to claim; at 4 or more nothing changes. This
		// runs every frame while time is negative, reapplying the same style.
		if (SettingP.onlineCount < getButtons.length) {
			getButtons[SettingP.onlineCount].setStyle(stlGreen);
			getButtons[SettingP.onlineCount].setText(OFCGame.myBundle.get("Canget"));
			getButtons[SettingP.onlineCount].setTouchable(Touchable.enabled);
		}
	}

	@Override
	public void dispose() {
		bf.dispose();
		bffont.dispose();
		getFont.dispose();
	}

	public void setTime() {
		// A quarter of the bar per claimed chest: onlineCount 2 gives scaleX 0.5 over 0.2 s. The
		// buttons below that index are then shown as claimed and disabled.
		probar.addAction(Actions.scaleTo(SettingP.onlineCount * 0.25f, 1f, 0.2f));
		for (int i = 0; i < SettingP.onlineCount; i++) {
			ImageTextButtonStyle stl = new ImageTextButtonStyle(
					new TextureRegionDrawable(Assets.awardAtlas.findRegion("geted")),
					new TextureRegionDrawable(Assets.awardAtlas.findRegion("geted")),
					new TextureRegionDrawable(Assets.awardAtlas.findRegion("geted")), getFont);
			stl.fontColor = Color.BLACK;
			getButtons[i].setStyle(stl);
			getButtons[i].setText(OFCGame.myBundle.get("geted"));
			getButtons[i].setTouchable(Touchable.disabled);

		}
	}

	public void setNoTime() {
		// Shows all four chests as claimed and fills the bar, whatever onlineCount is.
		probar.addAction(Actions.scaleTo(1f, 1f, 0.2f));
		for (int i = 0; i < 4; i++) {
			ImageTextButtonStyle stl = new ImageTextButtonStyle(
					new TextureRegionDrawable(Assets.awardAtlas.findRegion("geted")),
					new TextureRegionDrawable(Assets.awardAtlas.findRegion("geted")),
					new TextureRegionDrawable(Assets.awardAtlas.findRegion("geted")), getFont);
			stl.fontColor = Color.BLACK;
			getButtons[i].setStyle(stl);
			getButtons[i].setText(OFCGame.myBundle.get("geted"));
			getButtons[i].setTouchable(Touchable.disabled);
		}
	}
}
