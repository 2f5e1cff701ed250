/*
 * A tab page that only passes its arguments to BaseTabPage and requests a size-20 font for the ten
 * digits; pineappleRule is an empty 600 by 300 group.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

public class RulesActor extends BaseTabPage{
	BitmapFont bf;
	public RulesActor(final int tabCout, final OFCGame game, String[] tabTitles) {
		super(tabCout, game, tabTitles);
		bf = Assets.getFontByString("0123456789", 20);
	}
	class pineappleRule extends Group {
		public pineappleRule() {
			setSize(600, 300);
			
		}
	}
}
