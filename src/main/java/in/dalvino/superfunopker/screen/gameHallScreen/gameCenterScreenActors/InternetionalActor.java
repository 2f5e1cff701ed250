/*
 * The constructor ignores its language argument and adds no children, and flag stays unassigned.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class InternetionalActor extends Group{
	Image flag;
	public InternetionalActor(String language) {
	}

}
