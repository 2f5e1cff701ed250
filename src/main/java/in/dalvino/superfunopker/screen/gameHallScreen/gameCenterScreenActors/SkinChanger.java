/*
 * Shows a row of four colour swatches with labels and a sliding selection marker, used to pick the
 * background skin. Choosing a swatch, or building the row, calls changeSkin. changeSkin slides the
 * marker, saves the colour name under "skin" in SettingP.settingsPre, sets SettingP.skin and, when
 * a BgActor was given, changes its skin too. The atlas and font are created here and freed only by
 * dispose.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.BgActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.BgActor.BgSkin;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;

public class SkinChanger extends Group{
	private BgSkin skin;
	BitmapFont bf;
	private TextureAtlas altas;
	private Image black,red,green,blue, select;
	private BgActor bgActor;
	public SkinChanger(BgSkin def ) {
		// Without a BgActor, only the marker and the saved setting change.
		this(def, null);
	}
	public SkinChanger(BgSkin def, BgActor bgActor){ 
		this.skin = def;
		this.bgActor = bgActor;
		// The font is requested for the four colour names plus the digits 0 to 4, at size 20.
		bf = Assets.getFontByString(OFCGame.myBundle.get("blue") +  OFCGame.myBundle.get("green") + OFCGame.myBundle.get("red") + OFCGame.myBundle.get("black")+"01234", 20);
		altas = new TextureAtlas(Gdx.files.internal("data/skin/pack"));
		black = new Image(altas.findRegion("blackS"));
		red = new Image(altas.findRegion("redS"));
		green = new Image(altas.findRegion("greenS"));
		blue = new Image(altas.findRegion("blueS"));
		select = new Image(altas.findRegion("selected"));
		Label black_L = new Label(OFCGame.myBundle.get("black"), new Label.LabelStyle(bf, Color.WHITE));
		Label red_L = new Label(OFCGame.myBundle.get("red"), new Label.LabelStyle(bf, Color.WHITE));
		Label green_L = new Label(OFCGame.myBundle.get("green"), new Label.LabelStyle(bf, Color.WHITE));
		Label blue_L = new Label(OFCGame.myBundle.get("blue"), new Label.LabelStyle(bf, Color.WHITE));
		setSize(520, 32);
		black.setPosition(1, 1);
		black_L.setPosition(black.getX()+black.getWidth()+10, 3);
		// Swatches sit 130 px apart starting from x=1 (black 1, red 131, green 261, blue 391), and
		// each label starts 10 px right of its swatch, all inside the 520 by 32 row.
		red.setPosition(black.getX()+130, 1);
		red_L.setPosition(red.getX()+red.getWidth()+10, 3);
		green.setPosition(black.getX()+260, 1);
		green_L.setPosition(green.getX()+green.getWidth()+10, 3);
		blue.setPosition(black.getX()+390, 1);
		blue_L.setPosition(blue.getX()+blue.getWidth()+10, 3);
		addActor(black);
		addActor(red);
		addActor(green);
		addActor(blue);
		addActor(black_L);
		addActor(red_L);
		addActor(green_L);
		addActor(blue_L);
		select.setPosition(0, 0);
		// Added after the swatches and labels so it draws above them; it starts at x=0, over
		// black.
		addActor(select);
		// This runs before the listeners are attached and already writes the default to the saved
		// settings, so just building the row saves def; for def red, the marker slides from 0 to
		// 130 over 0.2 seconds.
		changeSkin(skin);
		setListener();
	}
	private void setListener() {
		black.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				changeSkin(BgSkin.black);
				super.clicked(event, x, y);
			};
		});
		red.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				changeSkin(BgSkin.red);
				super.clicked(event, x, y);
			};
		});
		blue.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				changeSkin(BgSkin.blue);
				super.clicked(event, x, y);
			};
		});
		green.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				changeSkin(BgSkin.green);
				super.clicked(event, x, y);
			};
		});
	}
	public void changeSkin(BgSkin skin) {
		// A switch on a null skin throws NullPointerException; an enum value with no case changes
		// nothing.
		switch (skin) {
		case black:
			// The marker x is the swatch x minus 1, so it lands at 0 for black, 130 for red, 260
			// for green and 390 for blue.
			select.addAction(Actions.moveTo(black.getX()-1, 0, 0.2f));
			SettingP.settingsPre.putString("skin", "black");
			SettingP.settingsPre.flush();
			SettingP.skin = "black";
			if(bgActor != null)
				bgActor.changeSkin(BgSkin.black);
			break;
		case red:
			select.addAction(Actions.moveTo(red.getX()-1, 0, 0.2f));
			if(bgActor != null)
				bgActor.changeSkin(BgSkin.red);
			SettingP.settingsPre.putString("skin", "red");
			SettingP.settingsPre.flush();
			SettingP.skin = "red";
			break;
		case green:
			select.addAction(Actions.moveTo(green.getX()-1, 0, 0.2f));
			if(bgActor != null)
				bgActor.changeSkin(BgSkin.green);
			SettingP.settingsPre.putString("skin", "green");
			SettingP.settingsPre.flush();
			SettingP.skin = "green";
			break;
		case blue:
			select.addAction(Actions.moveTo(blue.getX()-1, 0, 0.2f));
			if(bgActor != null)
				bgActor.changeSkin(BgSkin.blue);
			SettingP.settingsPre.putString("skin", "blue");
			SettingP.settingsPre.flush();
			SettingP.skin = "blue";
			break;
		default:
			break;
		}
	}
	/**
	 * Group has no dispose of its own, so the owner must call this; nulling the fields makes a
	 * repeat call do nothing, and the swatch images must not be drawn afterwards because their
	 * regions come from the freed atlas.
	 */
	public void dispose() {
		if(altas != null) {
			altas.dispose();
			altas = null;
		}
		if(bf != null) {
			bf.dispose();
			bf = null;
		}
	}
}
