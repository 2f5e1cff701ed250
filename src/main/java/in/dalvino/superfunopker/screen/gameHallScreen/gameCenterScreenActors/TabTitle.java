/*
 * A tab header: a background image, with the group sized to the unchecked drawable, and a label
 * centred on it. setChecked switches the background between the unchecked and checked drawables.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class TabTitle extends Group {
	private Drawable d_bg,d_bg_d;
	private Label title;
	private Image bg;
	public TabTitle(Drawable d_bg,Drawable d_bg_d,Label title) {
		this.d_bg=d_bg;
		this.d_bg_d=d_bg_d;
		this.title=title;
		bg=new Image(d_bg);
		setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);
		// Centres the title on the background, then raises it 5 units above true centre.
		title.setPosition((getWidth()-title.getWidth())/2, (getHeight()-title.getHeight())/2+5);
		addActor(title);
	}
	public void setChecked(boolean checked){
		if(checked){
			bg.setDrawable(d_bg_d);
		}else{
			bg.setDrawable(d_bg);
		}
	}
}
