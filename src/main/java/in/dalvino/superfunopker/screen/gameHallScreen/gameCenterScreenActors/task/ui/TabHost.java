/*
 * Tab bar with a shared content area. addTab appends a Tab and rebuilds the title row, clicking a
 * title calls setCurrentInd, and change swaps in each tab's selected or unselected title and
 * rebuilds the center for the current tab. The title Table and the center Group are children of
 * this group, and one ScrollPane is reused for every tab's content. Width and height changes move
 * the title row through onSizeChange, so whichever of that and invalidate runs last decides where
 * the row sits.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.ui;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;

import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task.Assets;

public class TabHost extends Group {
    public Group center;
    public Table tableTitle = new Table();
    private Array<Tab> arrayTab = new Array<>();
    private int currentTabInd = -1;
    private ScrollPane scrollPane;

    private Assets assets = Assets.getAssets();

    public TabHost() {
        tableTitle.setWidth(721);

        center = new Group();
        addActor(center);
        addActor(tableTitle);

        // Only the vertical scroll knob gets a drawable: a nine-patch whose fixed borders are 5,
        // 6, 30 and 31 pixels on the left, right, top and bottom.
        ScrollPane.ScrollPaneStyle sps = new ScrollPane.ScrollPaneStyle(null, null, null, null, new NinePatchDrawable(new NinePatch(assets.imgScrollBar, 5, 6, 30, 31)));
        scrollPane = new ScrollPane(null, sps);

    }

    private void change() {
        for (int i = 0, n = arrayTab.size; i < n; i++) {
            Tab tab = arrayTab.get(i);
            Cell<Actor> cell = tableTitle.getCells().get(i);
            // Runs the tab's show callback before its title and content are swapped in.
            if (i == currentTabInd) {
                tab.invalidate();
                cell.setActor(tab.titleDown);

                scrollPane.setSmoothScrolling(false);
                setCenter(tab);

            } else {
                cell.setActor(tab.titleUp);
            }
        }
    }

    public void setCurrentInd(int i) {
        // Picking the current index again does nothing. An index at or past the tab count falls
        // back to the first tab.
        if (i == currentTabInd) return;
        else {
            if (i < arrayTab.size)
                this.currentTabInd = i;
            else this.currentTabInd = 0;
        }
        change();
    }

    public Tab getCurrentTab() {
        return arrayTab.get(currentTabInd);
    }

    public void addTab(Tab tab) {
        arrayTab.add(tab);

        invalidate();
    }

    private void invalidate() {
        tableTitle.clear();
        tableTitle.defaults().width(getWidth()).height(getHeight()).pad(0).space(10).align(Align.center);

        float addlen = 0;
        for (int i = 0, n = arrayTab.size; i < n; i++) {
            Tab tab = arrayTab.get(i);
            // The last title cell takes the host width minus the widths before it. For example, a
            // 700-wide host with titles 200 and 150 wide gives the last cell 350.
            if (i == n - 1) {
                tableTitle.add(tab.titleUp).size(getWidth() - addlen, tab.titleUp.getHeight()).align(Align.left);
            } else {
                tableTitle.add(tab.titleUp).size(tab.titleUp.getWidth(), tab.titleUp.getHeight()).align(Align.left);
            }
            addlen += tab.titleUp.getWidth();
            // Only the tab just appended gets a click listener, with its index captured. Since
            // addTab rebuilds after each append, every tab receives exactly one listener, on its
            // up title.
            if (i == n - 1) addlen(tab, i);
        }
        tableTitle.setPosition(tableTitle.getX() + 10, getHeight() - tableTitle.getHeight() - 3);
    }

    private void addlen(final Tab tab, final int index) {
        tab.titleUp.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Gdx.app.log("tabHost", index + "");
                setCurrentInd(index);
                super.clicked(event, x, y);
            }
        });
    }

    private void setCenter(Tab tab) {
        Image bg = new Image(tab.bg);
        bg.setFillParent(true);


        center.clear();
        // The background ignores touches, so drags and clicks reach the scroll pane added after
        // it.
        bg.setTouchable(Touchable.disabled);
        center.addActor(bg);
        scrollPane.setWidget(tab.content);
        scrollPane.setScrollY(0);
        scrollPane.setPosition(tab.x, tab.y);
        // Horizontal scrolling is off, and the scroll was reset above so each newly shown content
        // starts at its top.
        scrollPane.setScrollingDisabled(true, false);
        scrollPane.setSize(675, 270);
        center.addActor(scrollPane);

        center.setTouchable(Touchable.childrenOnly);

        center.setSize(721, 436);
    }

    private void onSizeChange() {
        tableTitle.setPosition(getWidth() / 2 - 1, getHeight() / 2 - 3);
    }

    @Override
    public void setWidth(float width) {
        super.setWidth(width);
        onSizeChange();
    }

    @Override
    public void setHeight(float height) {
        super.setHeight(height);
        onSizeChange();
    }
}
