/*
 * Holds one tab's pieces for TabHost: a title group for the unselected and the selected look, the
 * content group shown in the host's scroll pane, a background region, and the x/y where the host
 * places that scroll pane. The optional size pass shrinks each group to its largest child. The
 * stored runnable runs each time the host makes this tab current.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

public class Tab {
    public TextureRegion bg;
    public float x;
    public float y;
    public Vector2 padLeftTop;//下面base在group里面的坐标

    public Group titleUp;
    public Group titleDown;

    //region store
    public Group content;
    private Runnable onshow;
    //endregion

    public Tab(Group titleUp, Group titleDown, Group content, TextureRegion bg, boolean needAutoSetSize) {
        this.titleUp = titleUp;
        this.titleDown = titleDown;
        this.content = content;
        this.bg = bg;

        if (needAutoSetSize) {
            setSize(this.titleUp);
            setSize(this.titleDown);
            setSize(this.content);
        }
    }

    /**
     * Sizes the group to its widest and tallest child and ignores child positions, so a child
     * placed at x 50 with width 100 still gives a width of 100. An empty group becomes 0 by 0.
     */
    public static void setSize(Group g) {
        Array<Actor> actors = g.getChildren();
        Vector2 v2 = new Vector2(0, 0);
        for (int i = 0, n = actors.size; i < n; i++) {
            Actor actor = actors.get(i);
            if (actor.getWidth() > v2.x) v2.x = actor.getWidth();
            if (actor.getHeight() > v2.y) v2.y = actor.getHeight();
        }
        g.setSize(v2.x, v2.y);
    }


    public void setBu(Vector2 padLeftTop) {
        this.padLeftTop = padLeftTop;
        this.content.setPosition(padLeftTop.x, padLeftTop.y);
    }

    public void invalidate() {
        if (onshow != null) onshow.run();
    }

    public void setOnShow(Runnable runnable) {
        this.onshow = runnable;
    }
}
