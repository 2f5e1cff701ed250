package in.dalvino.superfunopker.commonActors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.ProgressActor;
import in.dalvino.superfunopker.util.Assets;

/**
 * "Please wait" layer: the 800x480 dim mask with the turning spinner in the middle. The mask takes
 * the touches while the layer is visible.
 */
public class ConnectServerProgress extends Group {
	public ConnectServerProgress() {
		Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		bg.setSize(800, 480);
		ProgressActor spinner = new ProgressActor();
		spinner.setPosition((800 - spinner.getWidth()) / 2, (480 - spinner.getHeight()) / 2);
		setSize(800, 480);
		addActor(bg);
		addActor(spinner);
	}
}
