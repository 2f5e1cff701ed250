/*
 * Builds a language-picker panel: a background, a centred title, four language images in one
 * column, and a selected marker placed over the image for game.language. Clicking an image only
 * shows the "changeLanguage" message through gameTips, passing a different integer for each image;
 * it does not move the marker or change game.language. The font belongs to this actor and is freed
 * by dispose.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

public class LanguageActor extends Group {
	OFCGame game;
	GameTips gameTips;
	BitmapFont font;
	Image bg,english, chineseJianTi, chineseFanTi, selected, german;
	//choiseBg true 用第一个 false用第二个
	public LanguageActor(OFCGame game, final GameTips gameTips, boolean choiseBg) {
		this.game = game;
		this.gameTips = gameTips;
		// The font is requested for the title text plus the ten digits, at size 18.
		font = Assets.getFontByString(OFCGame.myBundle.get("chioseLanguage")+"0123456789", 18);
		if(choiseBg) {
			bg = new Image(Assets.gameCenterAtlas.findRegion("bg"));
		} else {
			bg = new Image(Assets.gameCenterAtlas.findRegion("bg1"));
		}
		english = new Image(Assets.gameCenterAtlas.findRegion("english"));
		chineseJianTi = new Image(Assets.gameCenterAtlas.findRegion("chineseJianTi"));
		chineseFanTi = new Image(Assets.gameCenterAtlas.findRegion("chineseFangTi"));
		selected = new Image(Assets.gameCenterAtlas.findRegion("selected"));
		german = new Image(Assets.gameCenterAtlas.findRegion("german"));
		Label chioseLanguage = new Label(OFCGame.myBundle.get("chioseLanguage"), new Label.LabelStyle(font, Color.WHITE));
		// Centred horizontally with a 10 px nudge to the right, and placed 30 px below the top of
		// the background.
		chioseLanguage.setPosition((bg.getWidth()-chioseLanguage.getWidth())/2+10, bg.getHeight()-30);
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		addActor(chioseLanguage);
		// The images stack upward in the column at x=5, starting from y=75, each placed on top of
		// the one set before it, so these calls must keep this order: chineseFanTi, chineseJianTi,
		// german, english.
		chineseFanTi.setPosition(5, 75);
		chineseJianTi.setPosition(5, chineseFanTi.getY()+chineseFanTi.getHeight());
		german.setPosition(5, chineseJianTi.getY()+chineseJianTi.getHeight());
		english.setPosition(5, german.getY()+chineseJianTi.getHeight());
		addActor(chineseFanTi);
		addActor(chineseJianTi);
		addActor(english);
		addActor(german);
		addListener();
		// Any language other than english, german or fangti puts the marker on chineseJianTi.
		if(game.language == OFCGame.Language.english) {
			selected.setPosition(english.getX(), english.getY());
		} else if(game.language == OFCGame.Language.german){
			selected.setPosition(german.getX(), german.getY());
		} else if(game.language == OFCGame.Language.fangti){
			selected.setPosition(chineseFanTi.getX(), chineseFanTi.getY());
		} else {
			selected.setPosition(chineseJianTi.getX(), chineseJianTi.getY());
		}
		// Added last so the marker draws above the language images.
		addActor(selected);
	}
	/**
	 * The constructor calls this once; a second call would attach another listener to each image,
	 * and each click would then set the tip twice.
	 */
	public void addListener() {
		english.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				gameTips.setText(OFCGame.myBundle.get("changeLanguage"), 5);
			};
		});
		chineseFanTi.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				gameTips.setText(OFCGame.myBundle.get("changeLanguage"), 10);
			};
		});
		chineseJianTi.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				gameTips.setText(OFCGame.myBundle.get("changeLanguage"), 6);
			};
		});
		german.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				gameTips.setText(OFCGame.myBundle.get("changeLanguage"), 9);
			};
		});
	}
	/**
	 * Group has no dispose of its own, so the owner must call this; nulling the field makes a
	 * second call do nothing.
	 */
	public void dispose() {
		if(font != null) {
			font.dispose();
			font = null;
		}
	}
}
