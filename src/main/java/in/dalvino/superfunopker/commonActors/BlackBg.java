package in.dalvino.superfunopker.commonActors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import in.dalvino.superfunopker.util.Assets;

/**
 * Full-screen 800x480 layer with the dim mask at the bottom. The mask takes every touch, so the
 * actors below the layer get none while it is shown.
 */
public class BlackBg extends Group {

	/**
	 * @param hideOnTouch a touch on the mask hides the layer
	 * @param fadeIn the layer fades in when it is created
	 */
	public BlackBg(boolean hideOnTouch, boolean fadeIn) {
		setSize(800, 480);
		Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		bg.setSize(800, 480);
		addActor(bg);
		if (hideOnTouch) {
			bg.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					setVisible(false);
					super.clicked(event, x, y);
				}
			});
		}
		if (fadeIn) {
			addAction(Actions.sequence(Actions.alpha(0), Actions.fadeIn(0.2f)));
		}
	}
}
