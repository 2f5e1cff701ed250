/*
 * Builds one task row as a Table inside a Group. The row has an icon cell, a nested table with
 * title and gift on the first line and a two-column detail below, and a free cell at the right.
 * The set methods fill those cells with images, labels or a caller's group and return this so
 * calls chain; getShow gives the Group to add to a stage. The state, id and gift fields are
 * carried for callers and are not read here.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.gift.ATaskGift;

public class TaskCase {

    public static final int
            State_Completed = 0//已完成
            , State_UnCompleted = 1//未完成
            , State_CanGet = 2//未领取
    ;

    public Cell<Actor> cellIcon;
    public Cell<Actor> celldetail;
    public Cell<Actor> cellTitle;
    public Cell<Actor> cellGift;
    public Cell<Actor> cellOther;

    /**
     * Starts as uncompleted until a caller changes it.
     */
    public int taskState = State_UnCompleted;
    public int id;

    public ATaskGift taskGift;
    private Table table;
    private Group groupShow;

    private Table tableText;

    public TaskCase() {
        groupShow = new Group();
        table = new Table();

        //region-init
        table.debug();
        table.defaults().pad(0).space(0);
        // icon
        {
            cellIcon = table.add();
            cellIcon.width(95);
        }
        {
            tableText = new Table();
            tableText.debug();
            tableText.setSize(428, 80);
            tableText.defaults().pad(0).space(0).align(Align.left);
            cellTitle = tableText.add();
            cellGift = tableText.add();
            tableText.row();
            celldetail = tableText.add();
            // Spans both columns of the row above, so the detail sits under the title and the gift
            // together.
            celldetail.colspan(2);
            table.add(tableText);
        }
        {
            cellOther = table.add();
        }

        groupShow.addActor(table);
        //endregion

        table.setSize(680, 112);
    }

    public Group getShow() {
        return groupShow;
    }


    public TaskCase setIcon(TextureRegion t) {
        Image i = new Image(t);
        // Sizing the cell to the image replaces the 95 width given at construction, and the
        // padding adds 30 more around it.
        cellIcon.size(i.getWidth(), i.getHeight());
        cellIcon.padLeft(25).padRight(5);
        cellIcon.setActor(i);
        return this;
    }

    public TaskCase setBg(TextureRegion t) {
        table.setBackground(new TextureRegionDrawable(t));
        return this;
    }

    public TaskCase setTitle(String s, BitmapFont bitmapFont) {
        Label label = new Label(s, new Label.LabelStyle(bitmapFont, Color.WHITE));
        label.setAlignment(Align.left);
        cellTitle.setActor(label);
        return this;
    }

    public TaskCase setGift(String s, BitmapFont bitmapFont) {
        Label label = new Label(s, new Label.LabelStyle(bitmapFont, Color.YELLOW));
        label.setAlignment(Align.left);
        cellGift.setActor(label);
        return this;
    }

    public TaskCase setDetail(String s, BitmapFont bitmapFont) {
        Label label = new Label(s, new Label.LabelStyle(bitmapFont, Color.WHITE));
        label.setAlignment(Align.top | Align.left);
        label.setWrap(true);
        celldetail.setActor(label);
        // Wrapping needs a fixed width, so the detail cell is pinned to 420 and aligned top-left.
        // This lets long text flow downward inside the 428-wide text table.
        celldetail.width(420).align(Align.top | Align.left);
        return this;
    }

    public TaskCase setOther(Group g) {
        cellOther.setActor(g);
        // The right-hand cell gets a fixed 195 by 85 box whatever the group's own size.
        cellOther.width(195).height(85);
        return this;
    }
}
