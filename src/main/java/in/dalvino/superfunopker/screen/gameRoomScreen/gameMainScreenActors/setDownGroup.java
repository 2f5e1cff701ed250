/*
 * Builds a seat prompt: a background with a centered localized label and an arrow that bobs up and
 * down forever; the group owns its font and frees it in dispose.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

public class setDownGroup extends Group implements Disposable {
    BitmapFont font;

    public setDownGroup() {


        // The font request holds the localized prompt plus a few fixed characters, at size 30.
        font = Assets.getFontByString(OFCGame.myBundle.get("seatMe")
                + "0123SitDown", 30);
        Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("setDownBg"));
        Image jiantou = new Image(Assets.gameMainScreenAtas_OFC.findRegion("jiantou"));
        // The group takes the background's size so its bounds match what is drawn.
        setSize(bg.getWidth(), bg.getHeight());
        // Centers the arrow horizontally, then shifts it 26 px right; with a 300-wide background
        // and a 40-wide arrow, x = 130 + 26 = 156.
        jiantou.setPosition((bg.getWidth() - jiantou.getWidth()) / 2 + 26, 43);

        Label sit = new Label(OFCGame.myBundle.get("seatMe"), new Label.LabelStyle(font, new Color(166f / 255, 1F, 86f / 255, 1)));
        sit.setWidth(140);
        // Alignment 1 is center in libGDX's Align, so the text is centered within the 140 px that
        // start at x=60.
        sit.setAlignment(1);

        sit.setPosition(60, 25);
        addActor(bg);
        addActor(sit);
        addActor(jiantou);
        // Moves 10 px down and back up, 0.3 s each, a 0.6 s loop that always ends where it
        // started.
        jiantou.addAction(Actions.forever(
                Actions.sequence(Actions.moveBy(0, -10, 0.3F), Actions.moveBy(0, 10, 0.3F))
        ));
    }


    @Override
    public void dispose() {
        // The font was created in the constructor and belongs to this group alone, so it is
        // released here.
        font.dispose();

    }


}
