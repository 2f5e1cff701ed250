/*
 * Extends BlackBg, calling its constructor with false for both arguments when built from a list of
 * UserActor.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import in.dalvino.superfunopker.commonActors.BlackBg;
import in.dalvino.superfunopker.player.UserActor;

import java.util.List;

public class ResultWindowActor extends BlackBg {
	public ResultWindowActor(List<UserActor> array) {
		super(false, false);

	}
}
