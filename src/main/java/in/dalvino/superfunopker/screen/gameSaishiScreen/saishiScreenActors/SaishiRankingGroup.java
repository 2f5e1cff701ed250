/*
 * Builds a tournament info panel with a background, a title, and yellow captions for entry fee,
 * prize pool and the first three places. The values for those captions are read from the game
 * object. A sub-group holds the player ranking list. The constructor lays out the fixed parts
 * once, and update(...) rebuilds only that list from a JSON array whose rows hold name, value and
 * flag code. Each font is generated from the characters it has to draw, and dipose() releases all
 * of them.
 */
package in.dalvino.superfunopker.screen.gameSaishiScreen.saishiScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import org.json.JSONArray;
import org.json.JSONException;

public class SaishiRankingGroup extends Group {

	OFCGame game;
	Image bg;

	BitmapFont titleFont;
	BitmapFont yellowFont;

	Label title;

	Group rankingGroup;
	BitmapFont rankingFont;
	private BitmapFont rowFont;
	private BitmapFont selfRowFont;

	public SaishiRankingGroup(OFCGame game) {
		this.game = game;
		bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("rankingBg"));
		this.setSize(bg.getWidth(), bg.getHeight());
		addActor(bg);

		// The title font only has to draw the tournament title plus digits, at size 30.
		titleFont = Assets.getFontByString(OFCGame.myBundle.get("tournament"
		) + "0123456789", 30);  
		// One 20-size font covers all five yellow captions and digits.
		yellowFont = Assets.getFontByString(OFCGame.myBundle.get("third"
				)+ OFCGame.myBundle.get("second")+OFCGame.myBundle.get("first")
				+OFCGame.myBundle.get("pool")+OFCGame.myBundle.get("joinChip") + "0123456789", 20);

		title = new Label(OFCGame.myBundle.get(
				"tournament"), new LabelStyle(titleFont, new Color(240f / 255,
				240f / 255, 240f / 255, 1f)));

		// The title is centred horizontally on the background and placed at y 275.
		title.setPosition((bg.getWidth() - title.getWidth()) / 2, 275);
		addActor(title);

		LabelStyle yellowStyle = new LabelStyle(yellowFont, new Color(1,
				251f / 255, 129f / 255, 1f));
		Label baomingfei = new Label(OFCGame.myBundle.get("joinChip"
				), yellowStyle);
		// A width of 88 with centre alignment centres the caption in an 88-wide column at x 310,
		// the same column the fee value uses.
		baomingfei.setWidth(88);
		baomingfei.setAlignment(Align.center);

		Label prize = new Label(OFCGame.myBundle.get("pool"), yellowStyle);
		prize.setWidth(88);
		prize.setAlignment(Align.center);

		Label first = new Label(OFCGame.myBundle.get("first"), yellowStyle);
		Label second = new Label(OFCGame.myBundle.get("second"), yellowStyle);
		Label third = new Label(OFCGame.myBundle.get("third"), yellowStyle);

		baomingfei.setPosition(310, 227);
		prize.setPosition(310, 163);
		// Subtracting each label's width right-aligns the three place captions at x 330.
		first.setPosition(330 - first.getWidth(), 122);
		second.setPosition(330 - second.getWidth(), 86);
		third.setPosition(330 - third.getWidth(), 50);

		addActor(baomingfei);
		addActor(prize);
		addActor(first);
		addActor(second);
		addActor(third);

		rankingGroup = new Group();
		// The list area is 255 by 212. Rows are placed downward from its top edge at y 212.
		rankingGroup.setSize(255, 212);
		rankingGroup.setPosition(60, 20);
		addActor(rankingGroup);

		// rankingFont is also used for the fee and prize value labels below.
		rankingFont = Assets.getFontByString(OFCGame.myBundle
				.get("currentranking")+ "0123456789" + "当前排名k", 20);
		LabelStyle rankingLabelStyle = new Label.LabelStyle(rankingFont,
				Color.BLACK);
		Label title2 = new Label(OFCGame.myBundle
				.get("currentranking"), rankingLabelStyle);

		
		title2.setWidth(200);
		title2.setAlignment(Align.center);

		// roomAllJiangci must hold at least three comma-separated values. For example,
		// "500,300,100" shows 500 for first place. A string with fewer parts makes list[1] or
		// list[2] throw ArrayIndexOutOfBoundsException.
		String jiangci = game.roomAllJiangci;
		System.out.println("jiangci" + jiangci);
		String[] list = jiangci.split(",");
		
		
		Label n1Label = new Label(game.roomBaoMingFei+"" , new LabelStyle(rankingFont,new Color(240f / 255,
				240f / 255, 240f / 255, 1f)));
		n1Label.setWidth(88);
		n1Label.setAlignment(Align.center);
		Label n2Label = new Label(list[0], new LabelStyle(rankingFont,new Color(240f / 255,
				240f / 255, 240f / 255, 1f)));
		Label n3Label = new Label(list[1], new LabelStyle(rankingFont,new Color(240f / 255,
				240f / 255, 240f / 255, 1f)));
		Label n4Label = new Label(list[2], new LabelStyle(rankingFont,new Color(240f / 255,
				240f / 255, 240f / 255, 1f)));

		n1Label.setPosition(310, 195);
		title2.setPosition(35, 230);
		// Prize values start at x 345, just right of the captions that end at x 330.
		n2Label.setPosition(345, 122);
		n3Label.setPosition(345, 86);
		n4Label.setPosition(345, 50);
		addActor(title2);
		addActor(n1Label);
		addActor(n2Label);
		addActor(n3Label);
		addActor(n4Label);

	}

	/**
	 * Rebuilds the ranking list. It clears the old rows, generates fresh row fonts from the
	 * incoming names, then adds a number, flag, short name and value for each array row.
	 */
	public void update(int myranking, JSONArray array) {

		try {
			// Clearing first keeps repeated updates from stacking rows. It also detaches the old
			// labels before the fonts they use are disposed below.
			rankingGroup.clear();

			// 收集排名中用到的字符，用来生成字体
			String initName = "0123456789";
			// Every name is gathered into the font text, so any characters in the names can be
			// drawn.
			for (int j = 0; j < array.length(); j++) {
				initName += array.getJSONArray(j).getString(0);
			}

			if (rowFont != null) rowFont.dispose();
			if (selfRowFont != null) selfRowFont.dispose();
			LabelStyle style = new LabelStyle(rankingFont, Color.BLACK);
			// The style starts with rankingFont, but its font is then replaced by a 16-size font
			// that covers names, digits, "**" and ".".
			style.font = rowFont = Assets.getFontByString(initName + "**" + ".", 16);

			LabelStyle nstyle = new LabelStyle(rankingFont, Color.YELLOW);
			nstyle.font = selfRowFont = Assets.getFontByString(initName + "0123456789" + "**"
					+ ".", 16);
			for (int i = 0; i < array.length(); i++) {
				// A row whose name equals the local player's name gets the yellow style. Every
				// matching row is highlighted, including duplicates.
				if (array.getJSONArray(i).getString(0)
						.equals(Assets.selfInfo.getName())) {
					Image f = new Image(Assets.flagAtlas.findRegion(array
							.getJSONArray(i).getString(2).toLowerCase()));
					Label no = new Label((i + 1) + ". ", nstyle);
					Label name = new Label(Util.getShortName(array
							.getJSONArray(i).getString(0)), nstyle);
					Label mingci = new Label(array.getJSONArray(i).getString(1),
							nstyle);

					// Row y is 212 - (i+1)*24, so row 0 sits at 188 and row 7 at 20. A ninth row
					// would start at -4, below the list area's bottom edge.
					no.setPosition(0, 212 - (i + 1) * 24);
					// The flag follows the number by 3 px and the name follows the flag by 3 px.
					// The value column is fixed at x 110.
					f.setPosition(no.getWidth() + 3, 212 - (i + 1) * 24);
					name.setPosition(f.getWidth() + f.getX() + 3, 212 - (i + 1)
							* 24);
					mingci.setPosition(110, 212 - (i + 1) * 24);

					rankingGroup.addActor(no);
					rankingGroup.addActor(f);
					rankingGroup.addActor(name);
					rankingGroup.addActor(mingci);
				} else {
					String temp = array.getJSONArray(i).getString(2);
					AtlasRegion region = Assets.flagAtlas
							.findRegion(temp.toLowerCase());

					Image f = new Image(region);
					Label no = new Label((i + 1) + ". ", style);
					Label name = new Label(Util.getShortName(array
							.getJSONArray(i).getString(0)), style);
					Label mingci = new Label(array.getJSONArray(i).getString(1),
							style);

					no.setPosition(0, 212 - (i + 1) * 24);
					f.setPosition(no.getWidth() + 3, 212 - (i + 1) * 24);
					name.setPosition(f.getWidth() + f.getX() + 3, 212 - (i + 1)
							* 24);
					mingci.setPosition(110, 212 - (i + 1) * 24);

					rankingGroup.addActor(no);
					rankingGroup.addActor(f);
					rankingGroup.addActor(name);
					rankingGroup.addActor(mingci);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	/**
	 * Releases all five fonts. The row fonts are released only if update has created them.
	 */
	public void dipose() {
		rankingFont.dispose();
		titleFont.dispose();
		yellowFont.dispose();
		if (rowFont != null) rowFont.dispose();
		if (selfRowFont != null) selfRowFont.dispose();
	}
}
