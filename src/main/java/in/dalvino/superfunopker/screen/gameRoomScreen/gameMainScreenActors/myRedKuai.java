package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.scenes.scene2d.Group;

/**
 * One slot of the player's placement grid; its name is the slot id sent to the server. used is
 * set while a card sits in the slot.
 */
public class myRedKuai extends Group {

	private boolean used = false;

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}
}
