/*
 * Builds the end-of-tournament dialog. A positive getScore selects a win layout and any other
 * value selects a lose layout, each with a title, a headline and an info line. Both layouts share
 * two buttons. The exit button sends "[30]" through the game's socket client, and the stand-by
 * button removes the dialog and frees its three fonts. Each font is generated from the strings it
 * will draw.
 */
package in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

public class TourmentOver extends Group {

	OFCGame game;
	BitmapFont bf;
	BitmapFont titleFont;
	BitmapFont bigFont;

	ImageTextButton exit;
	ImageTextButton look;

	Image bg;

	public TourmentOver(int mingci,int getScore,OFCGame game) {

		this.game = game;

		// bf covers both info messages, formatted with the same mingci and getScore, plus both
		// button texts, fixed characters and digits.
		bf = Assets.getFontByString(OFCGame.myBundle.format("loseInfos",
				mingci)+ OFCGame.myBundle.format(
				"giftInfos", mingci, getScore) + OFCGame.myBundle.get("standBy")+OFCGame.myBundle.get("exit") + "你得到第名,得到金币" + "0123456789", 20);
		// titleFont serves both the dialog title and the two button labels.
		titleFont = Assets.getFontByString(OFCGame.myBundle
				.get("standBy") + OFCGame.myBundle.get("exit") + OFCGame.myBundle
				.get("saishiResult") + "0123456779", 24);

		bigFont = Assets.getFontByString(OFCGame.myBundle
				.get("loseTournament")+OFCGame.myBundle.get("comgratulation") + "0123456789", 30);

		// The exit button uses the "sure" images and the stand-by button uses the "cancel" images,
		// in up, down and checked order.
		ImageTextButtonStyle buttonStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.backToGame.findRegion("sure1")),
				new TextureRegionDrawable(Assets.backToGame.findRegion("sure2")),
				new TextureRegionDrawable(Assets.backToGame.findRegion("sure1")),
				titleFont);

		ImageTextButtonStyle buttonStyle2 = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.backToGame.findRegion("cancel1")),
				new TextureRegionDrawable(Assets.backToGame.findRegion("cancel2")),
				new TextureRegionDrawable(Assets.backToGame.findRegion("cancel1")),
				titleFont);

		exit = new ImageTextButton(OFCGame.myBundle.get("exit"),buttonStyle);
		look = new ImageTextButton(OFCGame.myBundle.get("standBy"),
				buttonStyle2);

		
		// Only a positive score counts as a win. For example, a score of 0 at place 5 shows the
		// lose layout with loseInfos formatted with 5.
		if(getScore>0){
			bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("winBg"));
			this.setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);
			Label title = new Label(OFCGame.myBundle.get(
					"saishiResult"), new LabelStyle(titleFont, new Color(1,
					243f / 255, 188f / 255, 1f)));
			Label lose = new Label(OFCGame.myBundle.get("comgratulation"),
					new LabelStyle(bigFont, new Color(1, 243f / 255, 188f / 255,
							1f)));

			// A width of 290 with centre alignment centres the headline in a 290-wide band
			// starting at x 160. The info line below uses the same band.
			lose.setWidth(290);
			lose.setAlignment(Align.center);

			Label infos = new Label(OFCGame.myBundle.format(
					"giftInfos", mingci, getScore),
					new LabelStyle(bf, Color.WHITE));

			title.setPosition((bg.getWidth() - title.getWidth()) / 2, 280);
			lose.setPosition(160, 215);
			infos.setWidth(290);
			infos.setAlignment(Align.center);
			infos.setPosition(160, 135);

			addActor(title);
			addActor(lose);
			addActor(infos);
		}else{
			bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("loseBg"));
			this.setSize(bg.getWidth(), bg.getHeight());
			addActor(bg);
			Label title = new Label(OFCGame.myBundle.get(
					"saishiResult"), new LabelStyle(titleFont, Color.WHITE));
			Label lose = new Label(OFCGame.myBundle.get("loseTournament"),
					new LabelStyle(bigFont, Color.WHITE));

			lose.setWidth(290);
			lose.setAlignment(Align.center);

			Label infos = new Label(OFCGame.myBundle.format("loseInfos",
					mingci), new LabelStyle(bf, Color.WHITE));

			title.setPosition((bg.getWidth() - title.getWidth()) / 2, 280);
			lose.setPosition(160, 215);
			infos.setWidth(290);
			infos.setAlignment(Align.center);
			infos.setPosition(160, 135);

			addActor(title);
			addActor(lose);
			addActor(infos);
		}
		
		// The buttons are placed after the branch, so both layouts share the same button
		// positions.
		exit.setPosition(55, 30);
		look.setPosition(280, 30);

		addActor(exit);
		addActor(look);

		exit.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				System.out.println("发送30退出房间");
				// The click only sends the message; the dialog stays on screen until something
				// else removes it.
				TourmentOver.this.game.sokcetIoClient.emit("[30]");
			}
		});
		
		look.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);

				// Removing first takes the dialog off the stage before its fonts are freed, so
				// nothing draws with a disposed font.
				TourmentOver.this.remove();
				TourmentOver.this.dispose();
			}
		});

	}

	/**
	 * Each font is nulled after disposal, so a second call does nothing.
	 */
	public void dispose() {
		if (bf != null) {
			bf.dispose();
			bf = null;
		}
		if (titleFont != null) {
			titleFont.dispose();
			titleFont = null;
		}
		if (bigFont != null) {
			bigFont.dispose();
			bigFont = null;
		}

	}

}
