/*
 * Draws a flag badge: a red or blue background image with a white caption centered horizontally on
 * it. Two variants differ only in the image used and the caption's height. The font comes from the
 * caller and is not released here.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.util.Assets;

public class FlagActor extends Group  implements Disposable{

	/**
	 * Centers the caption: a 60-wide image and a 20-wide label give x=20. The Di1 variants place
	 * the caption 5 units up.
	 */
	public void AddRedDi1(String flag,BitmapFont font){
		Image Dun_di = new Image(Assets.redDi1);
		Label Label1 = new Label(flag,new Label.LabelStyle( font,Color.WHITE));
		// Group size follows the newest image; calling again adds more children rather than
		// replacing the earlier ones.
		this.setSize(Dun_di.getWidth(), Dun_di.getHeight());
		Label1.setOrigin(Label1.getWidth()/2f, Label1.getHeight()/2f);
		Label1.setPosition((Dun_di.getWidth()-Label1.getWidth())/2f, 5);
		
		this.addActor(Dun_di);
		this.addActor(Label1);
		
	}
	public void AddBlueDi1(String flag,BitmapFont font){
		Image Dun_di = new Image(Assets.blueDi1);
		Label Label1 = new Label(flag,new Label.LabelStyle( font,Color.WHITE));
		this.setSize(Dun_di.getWidth(), Dun_di.getHeight());
		Label1.setOrigin(Label1.getWidth()/2f, Label1.getHeight()/2f);
		Label1.setPosition((Dun_di.getWidth()-Label1.getWidth())/2f, 5);
		
		this.addActor(Dun_di);
		this.addActor(Label1);
	}
	/**
	 * The Di2 variants place the caption 23 units up instead of 5.
	 */
	public void AddRedDi2(String flag,BitmapFont font){
		Image Dun_di = new Image(Assets.redDi2);
		Label Label1 = new Label(flag,new Label.LabelStyle( font,Color.WHITE));
		this.setSize(Dun_di.getWidth(), Dun_di.getHeight());
		Label1.setOrigin(Label1.getWidth()/2f, Label1.getHeight()/2f);
		Label1.setPosition((Dun_di.getWidth()-Label1.getWidth())/2f, 23);

		this.addActor(Dun_di);
		this.addActor(Label1);
	}
	public void AddBlueDi2(String flag,BitmapFont font){
		Image Dun_di = new Image(Assets.blueDi2);
		Label Label1 = new Label(flag,new Label.LabelStyle( font,Color.WHITE));
		this.setSize(Dun_di.getWidth(), Dun_di.getHeight());
		Label1.setOrigin(Label1.getWidth()/2f, Label1.getHeight()/2f);
		Label1.setPosition((Dun_di.getWidth()-Label1.getWidth())/2f, 23);

		this.addActor(Dun_di);
		this.addActor(Label1);
	}


	/**
	 * Nothing is released here: the images come from the static Assets fields and the font belongs
	 * to the caller.
	 */
	@Override
	public void dispose() {

	}


}
