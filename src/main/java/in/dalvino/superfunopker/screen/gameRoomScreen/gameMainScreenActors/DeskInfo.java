/*
 * Builds a collapsible in-room menu panel with lobby, settings, rules and room-edit buttons over a
 * background image, plus a nested rules popup that opens sideways next to it. The panel opens and
 * closes through scale actions. The lobby, settings and room-edit buttons and the popup's close
 * button each collapse the panel to zero height, uncheck the menu toggles and the caller's
 * deskInfo toggle, and close the rules popup; the first three then show the dialog they own (exit
 * prompt, settings or room editor). The creator layout adds a fourth slot for room editing.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AllSetting;
import in.dalvino.superfunopker.util.Assets;

/**
 * 游戏主界面功能区
 */
public class DeskInfo extends Group{
	/**
	 * Set to false on every collapse path here; because it is static, every instance shares it.
	 */
	public static boolean isClicked = false;
	Stage stage;
	OFCGame game;
	ExitRoom exitRoom;
	AllSetting allSetting;
	ModifyPrivateroomActor modifyPrivateR;
	/**
	 * Toggle button owned by the caller; every collapse path in this panel unchecks it.
	 */
	ImageButton deskInfo;
	BitmapFont font;
	ImageTextButton setting;
	ImageTextButton dating;
	ImageTextButton guize;
	ImageTextButton modifyRo;
	Image infoT;
	Guize guizeActor;

	public DeskInfo(Stage stage, OFCGame game, ExitRoom exitRoom, AllSetting allSetting, ModifyPrivateroomActor ModifyPrivateR, ImageButton deskInfo){
		this.stage = stage;
		this.game = game;
		this.exitRoom = exitRoom;
		this.allSetting = allSetting;
		this.modifyPrivateR = ModifyPrivateR;
		this.deskInfo = deskInfo;
		// One font serves all four labels; it is built from the joined localized label texts plus
		// digits at size 16, and dispose() releases it.
		font = Assets.getFontByString(OFCGame.myBundle.get("modify")+OFCGame.myBundle.get("rule")+OFCGame.myBundle.get("lobby")+OFCGame.myBundle.get("setting")+"0123456789", 16);
		ImageTextButtonStyle setStyle = new ImageTextButtonStyle(new TextureRegionDrawable(Assets.deskInfo.findRegion("setting1")), new TextureRegionDrawable(Assets.deskInfo.findRegion("setting2")), new TextureRegionDrawable(Assets.deskInfo.findRegion("setting2")), font);
		ImageTextButtonStyle datingStyle =new ImageTextButtonStyle(new TextureRegionDrawable(Assets.deskInfo.findRegion("dating1")), new TextureRegionDrawable(Assets.deskInfo.findRegion("dating2")), new TextureRegionDrawable(Assets.deskInfo.findRegion("dating2")), font);
		ImageTextButtonStyle guizeStyle = new ImageTextButtonStyle(new TextureRegionDrawable(Assets.deskInfo.findRegion("cardType1")), new TextureRegionDrawable(Assets.deskInfo.findRegion("cardType2")), new TextureRegionDrawable(Assets.deskInfo.findRegion("cardType2")), font);
		ImageTextButtonStyle modifyRoStyle = new ImageTextButtonStyle(new TextureRegionDrawable(Assets.deskInfo.findRegion("modifyRoom1")), new TextureRegionDrawable(Assets.deskInfo.findRegion("modifyRoom2")), new TextureRegionDrawable(Assets.deskInfo.findRegion("modifyRoom2")), font);
		setting = new ImageTextButton(OFCGame.myBundle.get("setting"), setStyle);
		dating = new ImageTextButton(OFCGame.myBundle.get("lobby"), datingStyle);
		guize = new ImageTextButton(OFCGame.myBundle.get("rule"), guizeStyle);
		modifyRo = new ImageTextButton(OFCGame.myBundle.get("modify"), modifyRoStyle);
		// The same negative bottom pad and 46-unit width on all four buttons place their labels
		// alike in the single column at x=9.
		setting.padBottom(-38f);
		dating.padBottom(-38f);
		guize.padBottom(-38f);
		modifyRo.padBottom(-38f);
		setting.setWidth(46f);
		dating.setWidth(46f);
		guize.setWidth(46f);
		modifyRo.setWidth(46f);
		// The creator layout stacks four slots 72 units apart from the bottom: room edit at 12,
		// rules at 84, settings at 156 and lobby at 228.
		if (game.isMycreator) {
			infoT = new Image(Assets.deskInfo.findRegion("zhuTiao2"));
			setting.setPosition(9, 156);
			dating.setPosition(9, 228);
			guize.setPosition(9, 84);
			modifyRo.setPosition(9, 12);
		} else {
			// Without creator rights the room-edit button is hidden, and the other three each drop
			// one slot: rules at 12, settings at 84, lobby at 156.
			infoT = new Image(Assets.deskInfo.findRegion("zhuTiao"));
			setting.setPosition(9, 84);
			dating.setPosition(9, 156);
			guize.setPosition(9, 12);
			modifyRo.setPosition(9, 12);
			modifyRo.setVisible(false);
		}
		infoT.setPosition(0, 0);
		// Panel size follows the background image, so all button positions are in its coordinates.
		this.setSize(infoT.getWidth(), infoT.getHeight());
		this.addActor(infoT);
		this.addActor(setting);
		this.addActor(dating);
		this.addActor(guize);
		this.addActor(modifyRo);
		guizeActor = new Guize();
		// With the origin at the left edge's midpoint, the x-scale in show() grows the popup
		// rightward from x=58.
		guizeActor.setOrigin(0, guizeActor.getHeight()/2);
		// The popup's y offset follows the rules button: -108 in the four-slot layout, and 72
		// lower at -180 when the rules button sits one slot lower.
		if (game.isMycreator) {
			guizeActor.setPosition(58, -108);
		} else {
			guizeActor.setPosition(58,-180);
		}
		// Starts at zero width, so the popup stays hidden until show() runs.
		guizeActor.setScale(0, 1f);
		this.addActor(guizeActor);
		setting.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Collapses the whole panel to zero height over 0.1 s before opening settings, and
				// unchecks every toggle so the next opening starts clean.
				addAction(Actions.scaleTo(1f, 0f, 0.1f));
				isClicked = false;
				setting.setChecked(false);
				guizeActor.closeGuize();
				dating.setChecked(false);
				guize.setChecked(false);
				deskInfo.setChecked(false);
				showAllSetting();
			}
		});
		
		dating.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Uses the same collapse-and-reset steps as settings, then opens the exit prompt.
				addAction(Actions.scaleTo(1f, 0f, 0.1f));
				isClicked = false;
				dating.setChecked(false);
				setting.setChecked(false);
				guizeActor.closeGuize();
				guize.setChecked(false);
				deskInfo.setChecked(false);
				showExit();
			}
		});
		guize.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Rules leaves the panel open: it checks itself, unchecks lobby and settings, and
				// opens the popup beside the panel.
				guize.setChecked(true);
				dating.setChecked(false);
				guizeActor.show();
				setting.setChecked(false);
			}
		});
		System.out.println("modifyPrivateR:"+modifyPrivateR+",game.isMycreator:"+game.isMycreator);
		// The room-edit listener is attached only when an editor was supplied and the player is
		// the creator; otherwise clicking that button does nothing. As a result,
		// showModifyPrivateroomActor is never reached from here with a null editor.
		if(modifyPrivateR==null){}else{			
			if(game.isMycreator){
				modifyRo.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						addAction(Actions.scaleTo(1f, 0f, 0.1f));
						isClicked = false;
						guize.setChecked(false);
						dating.setChecked(false);
						modifyRo.setChecked(false);
						guizeActor.closeGuize();
						setting.setChecked(false);
						deskInfo.setChecked(false);
						showModifyPrivateroomActor();
					}
				});
			}
		}
	}

	/**
	 * 显示私人房间修改界面
	 */
	public void showModifyPrivateroomActor() {
		System.out.println("modifyprivate--scalse----1");
		// Raised to the front before scaling to full size over 0.2 s, so it draws above its
		// sibling actors.
		modifyPrivateR.toFront();
		modifyPrivateR.addAction(Actions.scaleTo(1f, 1f, 0.2f));

	}

	/**
	 * 显示设置详情界面
	 */
	public void showAllSetting() {
		// Re-adding on every call moves the actor to the top of the stage, since Group.addActor
		// detaches it from its old parent first. It is then scaled in over 0.2 s and refreshed
		// with the player's current score, diamond and level.
		stage.addActor(allSetting);
		allSetting.toFront();
		allSetting.addAction(Actions.scaleTo(1f, 1f,0.2f));
		allSetting.reSetAllSetting(Assets.selfInfo.getScore(), Assets.selfInfo.getDiamond(), Assets.selfInfo.getLevel());
	}
	/**
	 * 显示返回大厅提示框
	 */
	public void showExit(){
		// The prompt starts at scale 0 (see its constructor); this makes it visible and grows it
		// to full size over 0.2 s.
		exitRoom.setVisible(true);
		exitRoom.addAction(Actions.scaleTo(1f, 1f,0.2f));
	}
	
	/**
	 * Releases the fonts generated for the panel and its rules popup.
	 */
	public void dispose() {
		// Releases the panel font, then the rules-tab font; one style object is shared by both tab
		// buttons, so a single dispose covers both. Call this only once.
		font.dispose();
		guizeActor.guizeBtn.getStyle().font.dispose();
	}
	
	/**
	 * Rules popup whose two tab buttons switch between two stacked scroll panes of rule images. It
	 * reads the enclosing panel's game, guize and deskInfo fields.
	 */
	class Guize extends Group {
		Image bg = new Image(Assets.deskInfo.findRegion("guizeBg"));
		ImageButton close;
		Image guize1;
		Image guize2;
		ImageTextButton guizeBtn,fantasyBtn;
		public Guize() {
			this.setSize(bg.getWidth(), bg.getHeight());
			this.addActor(bg);
			close = new ImageButton(new TextureRegionDrawable(Assets.deskInfo.findRegion("exitU")), new TextureRegionDrawable(Assets.deskInfo.findRegion("exitD")));
			close.setPosition(255, 435);
			this.addActor(close);
			// Simplified or traditional language selects the guize1/guize2 images; every other
			// language uses guizeE1/guizeE2.
			if (game.language == OFCGame.Language.jianti || game.language == OFCGame.Language.fangti) {
				guize1 = new Image(Assets.deskInfo.findRegion("guize1"));
				guize2 = new Image(Assets.deskInfo.findRegion("guize2"));
			}else {
				guize1 = new Image(Assets.deskInfo.findRegion("guizeE1"));
				guize2 =  new Image(Assets.deskInfo.findRegion("guizeE2"));
			}
			// Both panes share position (22, 52) and a 360-unit height, so exactly one is shown at
			// a time; clamping stops scrolling past either end.
			final ScrollPane scrollPane1 = new ScrollPane(guize1);
			scrollPane1.setWidth(guize1.getWidth());
			scrollPane1.setHeight(360);
			scrollPane1.setPosition(22, 52);
			scrollPane1.setClamp(true);
			final ScrollPane scrollPane2 = new ScrollPane(guize2);
			scrollPane2.setWidth(guize2.getWidth());
			scrollPane2.setHeight(360);
			scrollPane2.setPosition(22, 52);
			scrollPane2.setClamp(true);
			scrollPane2.setVisible(false);
			// One style serves both tabs, so the checked drawable marks whichever tab is selected;
			// its font is the one dispose() releases.
			ImageTextButtonStyle style = new ImageTextButtonStyle();
			style.up = new TextureRegionDrawable(Assets.deskInfo.findRegion("guize1Btn"));
			style.down = new TextureRegionDrawable(Assets.deskInfo.findRegion("guize1BtnD"));
			style.checked = new TextureRegionDrawable(Assets.deskInfo.findRegion("guize1BtnD"));
			style.font = Assets.getFontByString(OFCGame.myBundle.get("pierMarks")+OFCGame.myBundle.get("fantasyLandsRule")+"头中底蹲墩记分FantasyLandsabc,规则Firrulest,Second,Thirdpiermarks",14);
			style.fontColor = Color.WHITE;
			guizeBtn = new ImageTextButton(OFCGame.myBundle.get("pierMarks"), style);
			fantasyBtn = new ImageTextButton(OFCGame.myBundle.get("fantasyLandsRule"), style);
			guizeBtn.setWidth(105);
			fantasyBtn.setWidth(105);
			guizeBtn.setPosition(20, 417);
			// The first tab starts selected, matching scrollPane1 shown and scrollPane2 hidden.
			guizeBtn.setChecked(true);
			fantasyBtn.setPosition(138, 417);
			this.addActor(guizeBtn);
			this.addActor(fantasyBtn);
			this.addActor(scrollPane1);
			this.addActor(scrollPane2);
			guizeBtn.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					scrollPane1.setVisible(true);
					scrollPane2.setVisible(false);
					guizeBtn.setChecked(true);
					fantasyBtn.setChecked(false);
				}
			});
			fantasyBtn.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					scrollPane1.setVisible(false);
					scrollPane2.setVisible(true);
					guizeBtn.setChecked(false);
					fantasyBtn.setChecked(true);
				}
			});
			close.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Close collapses the enclosing panel, not just the popup, and unchecks the
					// rules button and the caller's toggle.
					DeskInfo.this.addAction(Actions.scaleTo(1f, 0f, 0.1f));
					isClicked = false;
					closeGuize();
					guize.setChecked(false);
					deskInfo.setChecked(false);
				}
			});
		}
		
		public void show() {
			// Grows the width from 0 to 1 over 0.1 s around the left-edge origin.
			addAction(Actions.scaleTo(1, 1, 0.1f));
		}
		public void closeGuize(){
			// Has no duration, so the popup vanishes at once; the height stays 1, so show() only
			// needs to restore the width.
			addAction(Actions.scaleTo(0, 1));
		}
	}

}
