/*
 * Builds a centred dialog on the dim mask with a title, a message and an OK button that share the
 * font bf. Tapping OK shows the lobby's loading page, sends the join message over the socket
 * client, takes the dialog off the stage and then disposes the font, in that order.
 */
package in.dalvino.superfunopker.commonActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.util.Assets;

/**
 * Shown in the lobby on server message 300: a game of the player is still running in roomId. Its
 * one button sends the lobby's join message for that room (room type game.roomType, the type of
 * the last room joined) and removes the prompt.
 */
public class ConnectActor extends BlackBg {

	private BitmapFont bf;

	public ConnectActor(final OFCGame game, final GameCenterScreen centerScreen, final String roomId) {
		// Passing false, false means a touch on the mask does not hide the dialog and no fade
		// runs, so OK is the only way out.
		super(false, false);
		Image tipsBg = new Image(Assets.backToGame.findRegion("bg"));
		tipsBg.setPosition((800 - tipsBg.getWidth()) / 2, (480 - tipsBg.getHeight()) / 2);
		addActor(tipsBg);

		String text = "您还有一局游戏没有结束，请返回房间";
		// bf is got for the joined texts of title, button and message at size 20, so one font
		// serves all three.
		bf = Assets.getFontByString(OFCGame.myBundle.get("remind") + OFCGame.myBundle.get("sure") + text, 20);
		Label.LabelStyle style = new Label.LabelStyle(bf, Color.WHITE);
		Label title = new Label(OFCGame.myBundle.get("remind"), style);
		// Centred across 800: a 200-wide label sits at x 300.
		title.setPosition((800 - title.getWidth()) / 2, 305);
		addActor(title);
		Label tips = new Label(text, style);
		tips.setPosition((800 - tips.getWidth()) / 2, (480 - tips.getHeight()) / 2 + 15);
		addActor(tips);

		ImageTextButtonStyle btnStyle = new ImageTextButtonStyle();
		btnStyle.up = new TextureRegionDrawable(Assets.backToGame.findRegion("sure1"));
		btnStyle.down = new TextureRegionDrawable(Assets.backToGame.findRegion("sure2"));
		btnStyle.font = bf;
		btnStyle.fontColor = Color.WHITE;
		ImageTextButton ok = new ImageTextButton(OFCGame.myBundle.get("sure"), btnStyle);
		ok.setPosition((800 - ok.getWidth()) / 2, 165);
		addActor(ok);
		ok.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				centerScreen.loadingPage.setMsg(OFCGame.myBundle.get("enterroom"));
				centerScreen.loadingPage.show();
				// With roomType 1 and roomId 102 this sends [1,1,"102"].
				game.sokcetIoClient.emit("[1," + game.roomType + ",\"" + roomId + "\"]");
				remove();
				// The font is disposed only here, after the dialog is removed; until OK is tapped
				// it stays in use.
				bf.dispose();
			}
		});
	}
}
