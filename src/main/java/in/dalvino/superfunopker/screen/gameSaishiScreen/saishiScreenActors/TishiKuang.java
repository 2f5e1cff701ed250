/*
 * Shows a notice box with a points value and a time, built from a background image and one centred
 * label. The font is generated from the localized time and point texts plus a fixed set of
 * letters, digits and ".". Text set later through updateInfo should therefore stay within those
 * characters. The box starts with a vertical scale of 0 and stays hidden until something scales it
 * up. dispose() frees the font.
 */
package in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

public class TishiKuang extends Group implements Disposable {

	OFCGame game;
	Image bg;
	BitmapFont bf;
	Label tishiLabel;

	public TishiKuang(String eachPoint, int time, OFCGame game) {
		this.game = game;
		bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("tishiKuang"));
		this.setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);

		bf = Assets.getFontByString(OFCGame.myBundle.format("time", time)
				+ OFCGame.myBundle.get("point")
				+ "TNowitscoinsperpointtotaltimesecond0123456789.", 20);
		tishiLabel = new Label(eachPoint + OFCGame.myBundle.get("point") + ". "
				+ OFCGame.myBundle.format("time", time), new LabelStyle(bf,
				Color.WHITE));
		// The label is centred using its size at creation. updateInfo changes the text but does
		// not re-centre it.
		tishiLabel.setPosition((this.getWidth() - tishiLabel.getWidth()) / 2,
				(this.getHeight() - tishiLabel.getHeight()) / 2);
		addActor(tishiLabel);
		// A centre origin makes a later vertical scale-up grow from the middle outward.
		this.setOrigin(getWidth() / 2, getHeight() / 2);
		this.setScale(1f, 0);

	}

	/**
	 * The text layout matches the constructor: points, the point word, ". ", then the formatted
	 * time.
	 */
	public void updateInfo(String eachPoint, int time) {
		tishiLabel.setText(eachPoint + OFCGame.myBundle.get("point") + ". "
				+ OFCGame.myBundle.format("time", time));
	}

	@Override
	public void dispose() {
		bf.dispose();
	}

}
