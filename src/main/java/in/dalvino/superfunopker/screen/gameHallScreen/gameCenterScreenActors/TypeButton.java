/*
 * A game-type button made of a background, an icon and a label. The constructor sets up the black
 * background, a font whose glyphs cover all five type names, and the pi2 texture. Exactly one
 * addImageN must be called before setDownN or setUpN, because those methods change the pi and
 * label that addImageN creates, and N should match. setDownN switches to the yellow background,
 * the pressed icon and black text, and setUpN restores black, the normal icon and white text.
 * dispose frees the font and pi2, which this object creates itself.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

public class TypeButton extends Group {
	Label label;
	Image pi;
	TextureRegion regionBlack= Assets.gameCenterAtlas.findRegion("black");
	/**
	 * Built at field initialisation, so the constructor can size the group to the black region.
	 */
	Image bg = new Image(regionBlack);
	BitmapFont font ;
	TextureRegion regionYellow;
	Texture pi2;
	public TypeButton(){
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		// The glyph string joins the four bundle type names with the Latin letters needed for the
		// fixed "Pineapple" label and the English type names.
		font = Assets.getFontByString(OFCGame.myBundle.get("tournament")+OFCGame.myBundle.get("vipPrivate")+OFCGame.myBundle.get("classic")+OFCGame.myBundle.get("turbo")+"PineappleTURBOClassicourmtVIPrivt",20);
		regionYellow= Assets.gameCenterAtlas.findRegion("yellow");
		// Unlike the other icons, pi2 is loaded as its own texture rather than taken from the
		// atlas. Linear filtering smooths it when scaled, and dispose releases it.
		pi2 = new Texture(Assets.getFileHandle("data/centerOFCpng/pi2.png"));
		pi2.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		
	}
	/**
	 * All five addImage methods share a layout: a label 110 wide, centred, at (37, 8). They differ
	 * only in the icon region and the icon's x offset (18 to 27). Calling a second one adds
	 * another icon and label, and pi and label then refer to the newest pair.
	 */
	public void addImage1(){
		pi = new Image(Assets.gameCenterAtlas.findRegion("pi1"));
		pi.setPosition(18, 6);
		addActor(pi);
		
		label = new Label("Pineapple", new Label.LabelStyle(font, Color.WHITE));
		label.setWidth(110);
		label.setAlignment(Align.center);
		label.setPosition(37, 8);
		addActor(label);
	}
	public void addImage2(){
		pi = new Image(Assets.gameCenterAtlas.findRegion("tu1"));
		pi.setPosition(27, 6);
		addActor(pi);
		
		label = new Label(OFCGame.myBundle.get("turbo"), new Label.LabelStyle(font, Color.WHITE));
		label.setWidth(110);
		label.setAlignment(Align.center);
		label.setPosition(37, 8);
		addActor(label);
	}
	public void addImage3(){
		pi = new Image(Assets.gameCenterAtlas.findRegion("cl1"));
		pi.setPosition(21, 6);
		addActor(pi);
		
		label = new Label(OFCGame.myBundle.get("classic"), new Label.LabelStyle(font, Color.WHITE));
		label.setWidth(110);
		label.setAlignment(Align.center);
		label.setPosition(37, 8);
		addActor(label);
	}
	
	public void addImage4(){
		pi = new Image(Assets.gameCenterAtlas.findRegion("to1"));
		pi.setPosition(20, 6);
		addActor(pi);
		
		label = new Label(OFCGame.myBundle.get("tournament"), new Label.LabelStyle(font, Color.WHITE));
		label.setWidth(110);
		label.setAlignment(Align.center);
		label.setPosition(37, 8);
		addActor(label);
	}
	
	public void addImage5(){
		pi = new Image(Assets.gameCenterAtlas.findRegion("pr1"));
		pi.setPosition(18,6);
		addActor(pi);
		
		label = new Label(OFCGame.myBundle.get("vipPrivate"), new Label.LabelStyle(font, Color.WHITE));
		label.setWidth(110);
		label.setAlignment(Align.center);
		label.setPosition(37, 8);
		addActor(label);
	}
	/**
	 * Only this pressed state uses the standalone pi2 texture; the other setDown methods take
	 * their pressed icon from the atlas.
	 */
	public void setDown1(){
		bg.setDrawable(new TextureRegionDrawable(regionYellow));
		pi.setDrawable(new TextureRegionDrawable(new TextureRegion(pi2)));
		label.setColor(Color.BLACK);
	}
	/**
	 * Restores the "pi1" icon that addImage1 placed.
	 */
	public void setUp1(){
		bg.setDrawable(new TextureRegionDrawable(regionBlack));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("pi1")));
		label.setColor(Color.WHITE);
	}
	
	/**
	 * Pairs with addImage2: "tu2" is the pressed icon and "tu1" the normal one.
	 */
	public void setDown2(){
		bg.setDrawable(new TextureRegionDrawable(regionYellow));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("tu2")));
		label.setColor(Color.BLACK);
	}
	public void setUp2(){
		bg.setDrawable(new TextureRegionDrawable(regionBlack));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("tu1")));
		label.setColor(Color.WHITE);
	}
	
	/**
	 * Pairs with addImage3, using "cl2" and "cl1".
	 */
	public void setDown3(){
		bg.setDrawable(new TextureRegionDrawable(regionYellow));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("cl2")));
		label.setColor(Color.BLACK);
	}
	public void setUp3(){
		bg.setDrawable(new TextureRegionDrawable(regionBlack));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("cl1")));
		label.setColor(Color.WHITE);
	}
	
	/**
	 * Pairs with addImage4, using "to2" and "to1".
	 */
	public void setDown4(){
		bg.setDrawable(new TextureRegionDrawable(regionYellow));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("to2")));
		label.setColor(Color.BLACK);
	}
	public void setUp4(){
		bg.setDrawable(new TextureRegionDrawable(regionBlack));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("to1")));
		label.setColor(Color.WHITE);
	}
	
	/**
	 * Pairs with addImage5, using "pr2" and "pr1".
	 */
	public void setDown5(){
		bg.setDrawable(new TextureRegionDrawable(regionYellow));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("pr2")));
		label.setColor(Color.BLACK);
	}
	public void setUp5(){
		bg.setDrawable(new TextureRegionDrawable(regionBlack));
		pi.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("pr1")));
		label.setColor(Color.WHITE);
	}
	
	/**
	 * Atlas regions are not freed here; only the font and pi2, which this object creates, are
	 * disposed.
	 */
	public void dispose(){
		font.dispose();
		pi2.dispose();
	}
	
}
