/*
 * Shows a tournament's details panel (entry fee, starting score, points, level-up time and a prize
 * line built from the first three values of the prize array) with a register, cancel or "playing"
 * control and an exit button. Button clicks send bracketed JSON text messages (codes 71, 78 and
 * 80) through the game's socket client; the screen that owns this actor pushes server replies back
 * through UpdateScrollPane (the name list), updateRooms (the table list) and the three show/close
 * methods that switch buttons. The 20px font is shared by both lists, and every font and the atlas
 * here are freed only by dipose.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.interfaces.CallBack;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class BaoMingActor extends Group {
	
	
	BitmapFont font ;
	Group roomGroup ;
	ScrollPane scrollPaneRoom ;
	Label title ;
	
	
	/**
	 * Lazily created 20px font holding only digits and the dot; both list methods create it if
	 * null, and dipose frees it.
	 */
	List<String> scrollList = new ArrayList<>() ;
	OFCGame game ;
	GameTips gameTips ;
	GameCenterScreen gamecenterScreen ;
	String id ;
	/**
	 * Seat capacity, used both for the "count/persons" label and to hide both buttons once the
	 * list is full.
	 */
	int persons ;
	TextureAtlas atlas ;
	/**
	 * Font for the panel labels and the button text, built from every bundle string and the
	 * literal characters those labels show.
	 */
	BitmapFont bf ;
	BitmapFont titleFont ;
	/**
	 * Font rebuilt on each name-list update from the current player names; the previous one is
	 * disposed once its labels are cleared.
	 */
	BitmapFont nameFont ;
	Label baomingCount ;
	Label playing ;
	ImageButton exit ;
	ImageTextButton baoming ;
	ImageTextButton cancelBaoming ;
	Group scrollGroup ;
	ScrollPane scrollPane ;
	
	public BaoMingActor(OFCGame game , GameCenterScreen gamecenterScreen,String id, int persons,int baomingfei,int qiShiscore,int chushiEachPoint,int addPointTime,JSONArray jiangci,int beginOrNot , GameTips gameTips) {
		this.game = game ;
		this.gameTips = gameTips ;
		this.gamecenterScreen = gamecenterScreen ;
		this.id = id ;
		this.persons = persons ;
		// A separate atlas instance owned by this actor, freed in dipose.
		atlas = new TextureAtlas(Assets.getFileHandle("data/saishi/pack")) ;
		
		Image bgDi = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select")) ;
		bgDi.setSize(800, 480) ;
		Image bg = new Image(Assets.AllSetingAtals.findRegion("settingBg")) ;
		Image lineD = new Image(atlas.findRegion("line")) ;
		bg.setPosition((800-bg.getWidth())/2, (480-bg.getHeight())/2);
		lineD.setPosition(256, 100);
		
		bf = Assets.getFontByString(OFCGame.myBundle.get("tables")+OFCGame.myBundle.get("playing")+OFCGame.myBundle.get("register")+OFCGame.myBundle.get("cancel")+OFCGame.myBundle.get("levelUpSpeed")+OFCGame.myBundle.get("startChipsPoint")+OFCGame.myBundle.get("starScore")+OFCGame.myBundle.get("joinChip")+OFCGame.myBundle.get("idd")
				+OFCGame.myBundle.get("information")+OFCGame.myBundle.get("pool")+OFCGame.myBundle.get("first")+OFCGame.myBundle.get("second")+OFCGame.myBundle.get("third")+OFCGame.myBundle.get("registers")+"0123456789.kaKbc人playing:/", 22) ;
		titleFont = Assets.getFontByString(OFCGame.myBundle.get("tournament")+"T0123456789", 30) ; 
		Label title = new Label(OFCGame.myBundle.get("tournament"),new Label.LabelStyle(titleFont,new Color(240/255f, 240/255f, 240/255f, 1))) ;
		
		Label.LabelStyle yellowStyle = new Label.LabelStyle(bf,new Color(255/255f, 200/255f, 0/255f, 1)) ;
		Label.LabelStyle GrayStyle = new Label.LabelStyle(bf,new Color(200/255f, 200/255f, 200/255f, 1)) ;
		Label registers = new Label(OFCGame.myBundle.get("registers"),yellowStyle) ;
		registers.setWidth(200);
		registers.setAlignment(1);
		Label information = new Label(OFCGame.myBundle.get("information"),yellowStyle) ;
		Label prize = new Label(OFCGame.myBundle.get("pool")+":",new Label.LabelStyle(bf,new Color(255/255f, 251/255f, 129/255f, 1))) ;
		Label tables = new Label(OFCGame.myBundle.get("tables"),yellowStyle) ;
		tables.setWidth(210);
		tables.setAlignment(1);
		Label idD = new Label(OFCGame.myBundle.get("idd"),new Label.LabelStyle(bf,new Color(255/255f, 251/255f, 129/255f, 1))) ;
		Label joinChipD = new Label(OFCGame.myBundle.get("joinChip")+":",new Label.LabelStyle(bf,new Color(255/255f, 251/255f, 129/255f, 1))) ;
		Label startScoreD = new Label(OFCGame.myBundle.get("starScore"),new Label.LabelStyle(bf,new Color(255/255f, 251/255f, 129/255f, 1))) ;
		Label startScorePointD = new Label(OFCGame.myBundle.get("startChipsPoint"),new Label.LabelStyle(bf,new Color(255/255f, 251/255f, 129/255f, 1))) ;
		Label scoreTimeD = new Label(OFCGame.myBundle.get("levelUpSpeed")+":",new Label.LabelStyle(bf,new Color(255/255f, 251/255f, 129/255f, 1))) ;
		title.setPosition((800-title.getWidth())/2, 405);
		registers.setPosition(58, 338);
		information.setPosition(366, 338);
		tables.setPosition(550, 338);
		prize.setPosition(290, 270);
		idD.setPosition(290,310);
		joinChipD.setPosition(290, 230);
		startScoreD.setPosition(290, 190);
		startScorePointD.setPosition(290, 150);
		scoreTimeD.setPosition(290, 110);
		Label label_id = new Label(id,GrayStyle) ;
		// Integer division truncates the fee, e.g. 2500 shows as "2k" and 999 as "0k".
		Label label_baomingfei = new Label(baomingfei/1000+"k",GrayStyle) ;
		Label startScore = new Label(qiShiscore+"",GrayStyle) ;
		Label eachPoint = new Label(chushiEachPoint+"",GrayStyle) ;
		Label time = new Label(addPointTime+"",GrayStyle) ;
		// The array is sized from the JSON array, but only the first three prize values are read
		// and shown.
		int[] jiangciS = new int[jiangci.length()] ;
		try {
			jiangciS[0] = jiangci.getInt(0) ;
			jiangciS[1] = jiangci.getInt(1) ;
			jiangciS[2] = jiangci.getInt(2) ;
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Label prizelabelZhi = new Label(Util.numberToShort(jiangciS[0])+"/"+Util.numberToShort(jiangciS[1])+"/"+Util.numberToShort(jiangciS[2]),GrayStyle) ;
		// Starts at zero registrations until the first UpdateScrollPane call replaces the count.
		baomingCount = new Label("0"+"/"+persons+"人",GrayStyle) ;
		playing = new Label(OFCGame.myBundle.get("playing"),GrayStyle) ;
		playing.setWidth(140);
		playing.setAlignment(Align.center);
		playing.setPosition(580, 100);
		exit = new ImageButton(new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("exit")),new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("exitD"))) ;
		
		ImageTextButton.ImageTextButtonStyle btnstyle1 = new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(Assets.backToGame.findRegion("cancel1")), new TextureRegionDrawable(Assets.backToGame.findRegion("cancel2")), new TextureRegionDrawable(Assets.backToGame.findRegion("cancel1")), bf) ;
		btnstyle1.fontColor =Color.BLACK ;
		baoming = new ImageTextButton(OFCGame.myBundle.get("register"),btnstyle1) ;
		baoming.setWidth(168);
		
		ImageTextButton.ImageTextButtonStyle btnstyle2 = new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(Assets.backToGame.findRegion("sure1")), new TextureRegionDrawable(Assets.backToGame.findRegion("sure2")), new TextureRegionDrawable(Assets.backToGame.findRegion("sure1")), bf) ;
		btnstyle2.fontColor =Color.BLACK ;
		cancelBaoming = new ImageTextButton(OFCGame.myBundle.get("cancel"),btnstyle2) ;
		cancelBaoming.setWidth(168);
		
		prizelabelZhi.setPosition(prize.getX()+prize.getWidth()+4, 271);
		label_id.setPosition(idD.getX()+idD.getWidth()+4, 310);
		label_baomingfei.setPosition(joinChipD.getX()+joinChipD.getWidth()+4, 230);
		startScore.setPosition(startScoreD.getX()+startScoreD.getWidth()+4, 189);
		eachPoint.setPosition(startScorePointD.getX()+startScorePointD.getWidth()+4, 148);
		time.setPosition(scoreTimeD.getX()+scoreTimeD.getWidth()+4, 107);
		baomingCount.setPosition(122, 317);
		
		// The register and cancel buttons share one spot, and the playing label sits over the same
		// area; the show/close methods keep at most one of the three visible.
		baoming.setPosition(565, 100);
		cancelBaoming.setPosition(565, 100);
		exit.setPosition(705, 400);
		
		scrollGroup = new Group() ;
		scrollGroup.setSize(137, 210);
		scrollPane = new ScrollPane(scrollGroup) ;
		scrollPane.setSize(137, 210);
		scrollPane.setPosition(85, 100);
		
		
		
		addActor(bgDi);
		addActor(bg);
		addActor(lineD);
		addActor(title);
		addActor(registers);
		addActor(information);
		addActor(tables);
		addActor(prize);
		addActor(idD);
		addActor(joinChipD);
		addActor(startScoreD);
		addActor(startScorePointD);
		addActor(scoreTimeD);
		
		addActor(baomingCount);
		addActor(prizelabelZhi);
		addActor(label_id);
		addActor(label_baomingfei);
		addActor(startScore);
		addActor(eachPoint);
		addActor(time);
		addActor(exit);
		addActor(baoming);
		addActor(cancelBaoming);
		addActor(playing);
		// Initially only the register button is visible; the cancel button and the playing label
		// are hidden until a show/close method is called.
		playing.setVisible(false);
		cancelBaoming.setVisible(false);
		
		addActor(scrollPane);
		
		//赛事开始
		if (beginOrNot==1) {
			closeBaoming();
		}
		
		
		
		baoming.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Message 71 carries only this tournament's id.
				game.sokcetIoClient.emit("[71,\""+id+"\"]");
				System.out.println("发送71:"+id); 
				
			}
		});
		cancelBaoming.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The cancel button sends 78 with flag "0", while the exit path sends 78 with flag
				// "1".
				game.sokcetIoClient.emit("[78,\""+id+"\",\"0"+"\"]");
				System.out.println("发送78:"+id); 
				
			}
		});
		exit.addListener(new ClickListener(){
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
					// When the player is registered, the exit steps run only after the tip's
					// callback fires; otherwise they run at once. Both paths send 78 with "1",
					// detach this actor and free its resources, so the actor cannot be shown again
					// afterwards.
					if (Assets.selfInfo.isBaomingSaishi()) {
						BaoMingActor.this.gamecenterScreen.gameTips.setText(OFCGame.myBundle.get("canBaoMing"), 8, new CallBack() {
							
							@Override
							public void callback() {
								game.sokcetIoClient.emit("[78,\""+id+"\",\"1"+"\"]");
								System.out.println("发送78:"+id); 
								BaoMingActor.this.remove();
								dipose() ;
							}
						});
					}else{
						game.sokcetIoClient.emit("[78,\""+id+"\",\"1"+"\"]");
						System.out.println("发送78:"+id); 
						BaoMingActor.this.remove();
						dipose() ;
					}
				
				
			}
		});
		
	}

	/**
	 * Rebuilds the registered-player list from parallel arrays: info holds names and flag holds a
	 * flag code per entry, matched by index. The count label is updated first; when info has as
	 * many entries as persons, both buttons are hidden.
	 */
	public void UpdateScrollPane(JSONArray info, JSONArray flag){ 
		if(font == null){
			font = Assets.getFontByString("0123456789.", 20) ;
		}
		
		try {
			String fontString = "0123456789." ;
			baomingCount.setText(info.length()+"/"+persons+"人");
			for(int i = 0 ; i < info.length() ; i++){
				// Every name's characters are added to the digit set so the new name font can draw
				// them.
				fontString +=info.getString(i) ;
			}
			if(info.length()==persons){
				baoming.setVisible(false);
				cancelBaoming.setVisible(false);
			}
			// Both styles are created with the digit font and then switched to the new name font.
			Label.LabelStyle style = new Label.LabelStyle(font, new Color(200/255f, 200/255f, 200/255f, 1)) ;
			BitmapFont oldNameFont = nameFont ;
			nameFont = Assets.getFontByString(fontString, 20) ;
			style.font = nameFont ;
			Label.LabelStyle Mystyle = new Label.LabelStyle(font,Color.YELLOW) ;
			Mystyle.font = nameFont;
			// Old labels are removed before the previous name font is disposed, so no label still
			// on screen refers to a freed font.
			scrollGroup.clear();
			if (oldNameFont != null) {
				oldNameFont.dispose() ;
			}
			// Each row is 38px tall, plus 4px spare; with 3 names the group is 118px high.
			scrollGroup.setSize(137, info.length()*38+4);
				for(int i = 0 ; i < info.length() ; i++){ 
					// Flag codes are lower-cased to form the atlas region names.
					Image guoqi = new Image(Assets.flagAtlas.findRegion(flag.getString(i).toLowerCase())) ;
					Label baoMingInfo, nameInfo ;
					// The local player's own row is drawn in yellow; all others are drawn in gray.
					if(info.getString(i).equals(Assets.selfInfo.getName())){
						 baoMingInfo = new Label((i+1)+".", Mystyle) ;
						 nameInfo = new Label(info.getString(i), Mystyle) ;
					}else{
						 baoMingInfo = new Label((i+1)+".", style) ;
						 nameInfo = new Label(info.getString(i), style) ;
					}
					
					Image Tiao = new Image(atlas.findRegion("tiao")) ;
					// Up to five rows are placed from a fixed top of 214/210, so short lists start
					// at the top of the 210px pane: row 1 at 176, row 2 at 138. Longer lists are
					// placed from the group's own height instead, e.g. with 7 names (height 270)
					// row 1 is at 232 and row 7 at 4.
					if(info.length()<=5){
						baoMingInfo.setPosition(0, 214-(i+1)*38);
						guoqi.setPosition(baoMingInfo.getWidth()+3, 214-(i+1)*38) ;
						nameInfo.setPosition(guoqi.getWidth()+guoqi.getX()+3, 210-(i+1)*38);
						Tiao.setPosition(0, 210-(i+1)*38);
					}else{
						baoMingInfo.setPosition(0, info.length()*38+4-(i+1)*38);
						guoqi.setPosition(baoMingInfo.getWidth()+3, info.length()*38+4-(i+1)*38) ;
						nameInfo.setPosition(guoqi.getWidth()+guoqi.getX()+3, info.length()*38-(i+1)*38);
						Tiao.setPosition(0, info.length()*38-(i+1)*38);
					}
					
					scrollGroup.addActor(baoMingInfo);
					scrollGroup.addActor(guoqi);
					scrollGroup.addActor(nameInfo);
					scrollGroup.addActor(Tiao);
				}
				// The pane is laid out and given the resized group again, so its scroll limits
				// follow the new height.
				scrollPane.layout();
				scrollPane.setWidget(scrollGroup);
			// Asks the pane to bring the 137x210 area at the group's origin into view.
			scrollPane.scrollTo(0, 0, 137, 210);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Rebuilds the table list from an array of table ids. The group and its scroll pane are
	 * created on the first call and reused afterwards, and each call replaces every row.
	 */
	public void updateRooms(JSONArray array){
		if(font == null){
			font = Assets.getFontByString("0123456789.", 20) ;
		}
		
		if(roomGroup == null){
			roomGroup = new Group() ;
			addActor(roomGroup) ;
		}
		if(scrollPaneRoom == null){
			scrollPaneRoom= new ScrollPane(roomGroup) ;
			scrollPaneRoom.setSize(137, 200);
			scrollPaneRoom.setPosition(585, 135);
			addActor(scrollPaneRoom);
		}
		
		roomGroup.clear();
		// Each row is 40px tall; the 30px width only sets the group size and does not clip the
		// labels.
		roomGroup.setSize(30, 40*array.length());
			try {
				for(int i= 0  ;i < array.length();i ++){
					// This local id shadows the field, which is why the click handler below
					// reaches the tournament id through BaoMingActor.this.
					String id = array.getString(i) ;
					Label roomLabel = new Label((i+1)+". "+id,new Label.LabelStyle(font, new Color(200/255f, 200/255f, 200/255f, 1)));
					ImageButton eye = new ImageButton(new TextureRegionDrawable(atlas.findRegion("eye1")),new TextureRegionDrawable(atlas.findRegion("eye2"))) ;
					Image tiao = new Image(atlas.findRegion("tiao2")) ;
					// With fewer than five tables, rows hang from the 200px pane top, e.g. 3
					// tables put rows at 160, 120 and 80, with the label 8px and the eye 5px above
					// each row. With five or more, rows are placed from the group height of
					// count*40.
					if(array.length()<5){
						roomLabel.setPosition(0, 200-(i+1)*40+8);
						eye.setPosition(85, 200-(i+1)*40+5);
						tiao.setPosition(0, 200-(i+1)*40);
					}else{
						roomLabel.setPosition(0, array.length()*40-(i+1)*40+8);
						eye.setPosition(85, array.length()*40-(i+1)*40+5);
						tiao.setPosition(0, array.length()*40-(i+1)*40);
					}
					
					roomGroup.addActor(roomLabel);
					roomGroup.addActor(tiao) ;
					roomGroup.addActor(eye);
					eye.addListener(new ClickListener(){
						public void clicked(InputEvent event, float x, float y) {
							super.clicked(event, x, y);
							// Message 80 pairs the tournament id with the clicked table's id,
							// captured per row; a loading page is then shown while entry is
							// pending.
							game.sokcetIoClient.emit("[80,\""+BaoMingActor.this.id+"\",\""+id+"\"]");
							BaoMingActor.this.gamecenterScreen.loadingPage.setMsg("正在进入房间中") ;
							BaoMingActor.this.gamecenterScreen.loadingPage.show() ;
							System.out.println("发送80"); 
							
						}
					});
				}
				scrollPaneRoom.layout();
				scrollPaneRoom.setWidget(roomGroup);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		
	}
	
	
	/**
	 * Frees the atlas, both fixed fonts and any lazily made fonts; nameFont is nulled so a later
	 * update does not dispose it again.
	 */
	public void dipose(){
		atlas.dispose() ;
		bf.dispose() ;
		titleFont.dispose() ;
		if (font != null) {
			font.dispose() ;
		}
		if (nameFont != null) {
			nameFont.dispose() ;
			nameFont = null ;
		}
	}
	/**
	 * Used after a successful registration: the cancel button replaces the register button in the
	 * shared spot.
	 */
	public void showCancelBaoming() {
		cancelBaoming.setVisible(true);
		baoming.setVisible(false);
	}
	public void showBaoming(){
		cancelBaoming.setVisible(false);
		baoming.setVisible(true);
	}
	/**
	 * Hides both buttons for good and shows the playing label; UpdateScrollPane only ever hides
	 * buttons, so they stay hidden.
	 */
	public void closeBaoming(){
		cancelBaoming.setVisible(false);
		baoming.setVisible(false);
		playing.setVisible(true);
	}
}
