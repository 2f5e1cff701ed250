/*
 * Draws a full-screen 800 by 480 background and a title bar image for one of four colour skins,
 * with optional centred text lines placed over the title area. changeSkin owns the two textures
 * and swaps them in place, while initBf builds two fonts from the message text and initUI lays out
 * the children. setTitle rebuilds everything with new messages, and dispose frees the fonts and
 * textures.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.util.Assets;

public class BgActor extends Group implements Disposable {
	
	public static enum BgSkin {
		black, red, green, blue
	};

	private BitmapFont bf;

	private Texture bg_t;

	private Texture title_t;

	private Image bg;

	private Image titleBg;

	private BgSkin skin;

	/**
	 * Element 0 is drawn as the larger heading and any further elements as smaller lines beneath
	 * it.
	 */
	private String[] msgs;

	private BitmapFont Bigbf;
	
	public BgActor(BgSkin skin, String...msgs) {
		this.skin = skin;
		this.msgs = msgs;
		initBf();
		initUI();
	}

	private void initUI() {
		
		this.setSize(800, 480);
		
		// Must run before the addActor calls, because on the first call changeSkin is what creates
		// the bg and titleBg images.
		this.changeSkin(skin);
		
		this.addActor(bg);
		this.addActor(titleBg);
		titleBg.setPosition((800 - titleBg.getWidth()) / 2, 480- titleBg.getHeight());
		
		if (msgs != null) {
			Label.LabelStyle style = new Label.LabelStyle(bf, new Color(0.9019608f, 0.9019608f, 0.9019608f, 1));
			
			Label lab = null;
			
			float firstY = 455;
			float secY = 428;
			
			for(int i = 0;i < msgs.length;i ++) {
				if (i == 0) {
					lab = new Label(msgs[i], 
							new Label.LabelStyle(Bigbf, new Color(0.9019608f, 0.9019608f, 0.9019608f, 1)));
					lab.setPosition((800-lab.getWidth())/2, firstY);
				}else {
					lab = new Label(msgs[i], style);
					// Lines after the first step down 20 units from y 428: with three messages,
					// msgs[1] sits at 428 and msgs[2] at 408, while msgs[0] stays at 455.
					lab.setPosition((800-lab.getWidth())/2, secY-20*(i-1));
				}
				this.addActor(lab);
			}
			
			titleBg.setPosition((800 - titleBg.getWidth()) / 2, 480 - titleBg.getHeight());
			
		}
		
	}

	public void setTitle(String...msgs) {
		
		// clear removes every child, including bg and titleBg; initUI adds those same image
		// objects back, so the current skin is kept.
		this.clear();
		
		this.msgs = msgs;
		initBf();
		initUI();
		
	}

	public void changeSkin(BgSkin skin) {
		this.skin = skin;
		// The previous textures are freed before new ones load, so repeated skin changes do not
		// keep old textures alive.
		if (bg_t != null) {
			bg_t.dispose();
		}
		if (title_t != null) {
			title_t.dispose();
		}
		switch (skin) {
		case black:
			bg_t = new Texture(Gdx.files.internal("data/skin/black.jpg"));
			title_t = new Texture(Gdx.files.internal("data/skin/black_title.png"));
			break;
		case red:
			bg_t = new Texture(Gdx.files.internal("data/skin/red.jpg"));
			title_t = new Texture(Gdx.files.internal("data/skin/red_title.png"));
			break;
		case green:
			bg_t = new Texture(Gdx.files.internal("data/skin/green.jpg"));
			title_t = new Texture(Gdx.files.internal("data/skin/green_title.png"));
			break;
		case blue:
			bg_t = new Texture(Gdx.files.internal("data/skin/blue.jpg"));
			title_t = new Texture(Gdx.files.internal("data/skin/blue_title.png"));
			break;
		}
		bg_t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		title_t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Images are created only once; later calls give the existing images new drawables so
		// their place among the children and their positions are kept.
		if (bg == null) {
			bg = new Image(bg_t);

			titleBg = new Image(title_t);

		} else {
			bg.setDrawable(new TextureRegionDrawable(new TextureRegion(bg_t)));
			titleBg.setDrawable(new TextureRegionDrawable(new TextureRegion(title_t)));
		}
	}

	private void initBf() {
		if (msgs != null) {
			if (bf != null)
				bf.dispose();
			String str = "";
			for(int i = 0;i < msgs.length;i ++) {
				// Every message is joined with an "a" after each, so {"Hi", "Go"} gives "HiaGoa";
				// both fonts are built from this string at sizes 20 and 16.
				str += (msgs[i] + "a");
			}
			if (Bigbf != null) {
				Bigbf.dispose();
			}
			Bigbf = Assets.getFontByString(str, 20);
			bf = Assets.getFontByString(str, 16);
		}
	}

	@Override
	public void dispose() {
		if (bf != null) {
			bf.dispose();
			// Fields are set to null after disposal so a second dispose call skips them.
			bf = null;
		}
		if (bg_t != null) {
			bg_t.dispose();
			bg_t = null;
		}
		if (title_t != null) {
			title_t.dispose();
			title_t = null;
		}
		if (Bigbf != null) {
			Bigbf.dispose();
			Bigbf = null;
		}
	}

	
}
