/*
 * A centred toast that dismisses itself when clicked. showMsg replaces the text and its font,
 * sizes the nine-patch background to the text width plus 100, centres both in 800x480, and adds
 * the toast to the given group. The background texture is loaded once per instance and freed in
 * dispose.
 */
package in.dalvino.superfunopker.commonActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.util.Assets;

public class ToastMsg extends Group implements Disposable{
	private Image bg;
	private Texture t = new Texture(Gdx.files.internal("data/toastBg.png"));
	
	private BitmapFont bf;
	private Label label; 
	public ToastMsg(){
		t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// Only the 46 px left and 53 px right borders are fixed, so the background stretches
		// horizontally without distorting its ends.
		NinePatch np = new NinePatch(t,46,53,0,0);
		
		bg = new Image(np);
		addActor(bg);
		
		ToastMsg msg = this;
		addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// A click anywhere on the toast detaches it; showMsg can attach it again.
				msg.remove();
				super.clicked(event, x, y);
			}
		});
	}
	
	
	public void showMsg(String msg, Group group){	
		if(bf != null){
			bf.dispose(); 
		}
		
		if(label != null){
			label.remove();  
		}
		bf = Assets.getFontByString(msg, 24);   
		label = new Label(msg, new Label.LabelStyle(bf, new Color(0xa7/255f, 0xda/255f, 0xb5/255f, 1)));
		
		// A label 300 px wide gives a 400 px background at x = 200.
		bg.setWidth(label.getWidth() + 100);
		bg.setPosition((800 - bg.getWidth())/2, (480 - bg.getHeight())/2);
		label.setPosition((800 - label.getWidth())/2, (480 - label.getHeight()) / 2 + 2);
		
		addActor(label);
		// Adding to a group detaches the toast from any previous parent first.
		group.addActor(this);
	}
	@Override
	public void dispose() {
		t.dispose();
		// Expects showMsg to have run at least once, because bf is otherwise null.
		bf.dispose();
		
	}


	public void showHieght() {
		// Each call adds another 115 px, so repeated calls accumulate.
		setY(getY() + 115);
	}
}
