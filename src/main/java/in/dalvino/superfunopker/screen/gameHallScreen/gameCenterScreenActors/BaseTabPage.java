/*
 * Provides a base panel with a row of checkable tab titles across the top, a single content area
 * below them and an exit button that hides the panel. Subclasses read tabTitleList to react to
 * tabs, call resetTabTitle before checking a tab and swap content with setContext. The tab font is
 * built from the titles alone and is freed in dispose.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.commonActors.BlackBg;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

import java.util.ArrayList;
import java.util.List;

public class BaseTabPage extends BlackBg implements Disposable {
	private BitmapFont bf;
	protected List<TabTitle> tabTitleList = new ArrayList<>();
	protected OFCGame game ;
	private Table table;
	private Group context;
	private ImageButton back;
	private int tabCount;
	private String[] tabTitles;
	private Image bg ;

	/**
	 * The count must match the number of titles: (2, game, "A", "B") passes, while (3, game, "A",
	 * "B") throws. At least one title is needed, since the first tab is checked at the end.
	 */
	public BaseTabPage(int tabCouct,OFCGame game,  String... tabTitles) {
		super(false, false);
		if (tabCouct != tabTitles.length) {
			throw new RuntimeException("tab 的数量跟 tab的标题不一致");
		}
		this.game =game ;
		table = new Table();
		table.setSize(700, 60);
		table.left();
		table.defaults().space(12);
		table.setPosition(60, 387);

		context = new Group();
		context.setSize(700, 305);
		context.setPosition(50, 86);

		back = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exit"))),
				new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exit"))));
		
		tabCount = tabCouct;
		this.tabTitles = tabTitles;
		setSize(800, 480);
		bg = new Image(Assets.AllSetingAtals.findRegion("settingBg"));
		bg.setPosition((800-bg.getWidth())/2f, (480-bg.getHeight())/2f);
		addActor(bg);
		back.setPosition(705, 405);
		addActor(back);
		// The font must exist before the tab labels are built, because their style uses it.
		initBf();
		initTabTitle();
		tabTitleList.get(0).setChecked(true);
		addActor(context);

		back.addListener(new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				// The back button only hides the page; it neither removes it nor frees the font.
				setVisible(false);
				super.clicked(event, x, y);
			}
		});

	}

	private void initTabTitle() {

		Label.LabelStyle style = new Label.LabelStyle(bf, Color.WHITE);
		for (int i = 0; i < tabCount; i++) {
			Label title = new Label(tabTitles[i], style);
			TabTitle tt = new TabTitle(new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("soundSetting")),
					new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("soundSettingD")), title);
			tabTitleList.add(tt);
			table.add(tt);
		}
		addActor(table);

	}

	/**
	 * Unchecks every tab, so that a caller can then check exactly one.
	 */
	protected void resetTabTitle() {
		for (TabTitle title : tabTitleList) {
			title.setChecked(false); 
		}
	}

	/**
	 * Clears the content area first, so only the given actor is shown there.
	 */
	protected void setContext(Actor actor) {
		context.clear();
		context.addActor(actor);
	}
	protected Group getContext(){
		return context ;
	}

	private void initBf() {
		// Joins all titles and adds "abc" to make the character set for the 20px tab font.
		String sb = "";
		for (int i = 0; i < tabTitles.length; i++) {
			sb += tabTitles[i]; 
		}
		bf = Assets.getFontByString(sb + "abc", 20);
	}

	@Override
	public void dispose() {
		bf.dispose();
	}
}
