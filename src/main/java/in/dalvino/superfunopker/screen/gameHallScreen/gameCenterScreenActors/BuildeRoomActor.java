/*
 * Builds a libGDX scene2d dialog that collects the settings for a new room and sends them to the
 * server as one socket message. The constructor creates fonts, labels, three sliders and two rows
 * of selectable circles, then calls addAction to wire the listeners. Each listener writes a string
 * field (roomName, roomPassword, buy, eachPoint, rateS, time, allTime) and updates the label that
 * mirrors it. act checks those same fields every frame to enable or disable the confirm button.
 * The confirm button packs the fields into JSON for the game's socket client, and exit detaches
 * the group and releases its fonts.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.MD5;
import in.dalvino.superfunopker.util.UIHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class BuildeRoomActor extends Group implements Disposable {

	// 房间名
	String roomName = "";
	// 房间密码
	String roomPassword = "";
	// 初始买入
	String buy = "10000";
	//单点
	String eachPoint = "1000";
	// 抽水
	String rateS = "1";
	// 操作时间 单位秒
	String time = "90";
	// 使用时间 单位小时
	String allTime = "24";

	/**
	 * Font generated from the characters of the last accepted room name; replaced on each new name
	 * and released in dispose if set.
	 */
	BitmapFont bitmapFont;

	// 房间名 标题
	Label roomNameD;
	// 密码
	Label passwordD;
	// 初始买入
	Label buyInD;
	//单点
	Label goldD;
	// 抽水
	Label rateD;
	// 操作时间
	Label eachTimeD;
	// 租用时间
	Label tenancyD;

	// 设置密码
	Image open;
	// 不设密码
	Image close;
	

	// 天数框
	Image dayKuang;

	// 房间名
	Label L_roomName;
	// 密码
	Label L_roomPassword;
	// 初始买入
	Label L_buy;
	//单点
	Label L_eachePoint;
	// 抽水
	Label L_rate;
	// 天数
	Label L_day;

	// 租金
	Label rent;
	
	//圆圈
	Image circle1;
	Image circle2;
	Image circle3;
	Image circle4;
	Image circle5;
	Image circle6;
	Image circle7;
	
	
	/**
	 * Selection markers: circleD1 is moved onto the clicked operation-time circle (circle1 to
	 * circle4) and circleD2 onto the clicked tenancy circle (circle5 to circle7).
	 */
	Image circleD1;
	Image circleD2;
	
	ImageTextButton sure;
	
	ImageButton exit;
	
	/**
	 * Sliders for initial buy-in, single point value and tax rate; their ranges are set in the
	 * constructor.
	 */
	Slider slier1;
	Slider slier2;
	Slider slier3;;
	
	Image buildeBg;
	
	/**
	 * The four fonts below are created in the constructor and released by dispose.
	 */
	BitmapFont font;
	BitmapFont titleFont;
	BitmapFont litleFont;
	BitmapFont font14;

	/**
	 * Supplies the socket client used by the confirm button.
	 */
	OFCGame game;
	// 是否设置密码
	boolean isOpen = true;
	
	public BuildeRoomActor(OFCGame game) {
		this.game = game;
		
		Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		bg.setSize(800, 480);
		addActor(bg);
		
		
		// The string lists the characters this 20-px font is asked to cover: every bundle text
		// shown with commonStyle, in the black value labels or on the confirm button, plus digits,
		// letters and punctuation for values such as slider numbers.
		font = Assets.getFontByString(""+ OFCGame.myBundle.get("roomN")+OFCGame.myBundle.get("password")+OFCGame.myBundle.get("initialBuyIn")+OFCGame.myBundle.get("goldCoins")+OFCGame.myBundle.get("TaxRate")+OFCGame.myBundle.get("operationTime")+OFCGame.myBundle.get("tenancy")+OFCGame.myBundle.get("miao1")+OFCGame.myBundle.get("miao2")+OFCGame.myBundle.get("miao3")+OFCGame.myBundle.get("miao4")+OFCGame.myBundle.get("day1")+OFCGame.myBundle.get("day2")+OFCGame.myBundle.get("day3")+OFCGame.myBundle.get("day4")+OFCGame.myBundle.get("sure")+"0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNTOPQRSDUVWXYZ.@,*+-=`~:_", 20);

		titleFont = Assets.getFontByString(""+ OFCGame.myBundle.get("buildRoom")+"创建vip", 30);
		
		litleFont = Assets.getFontByString(""+OFCGame.myBundle.get("rent")+OFCGame.myBundle.get("fast2")+OFCGame.myBundle.get("normal2")+OFCGame.myBundle.get("slow2")+OFCGame.myBundle.get("slower")+"01234567891k:", 12);

		font14 = Assets.getFontByString(""+OFCGame.myBundle.get("notMorethanThree")+OFCGame.myBundle.get("coin")+OFCGame.myBundle.get("coinPoint")+"0124536789%", 14);
		
		buildeBg = new Image(Assets.buildeRoomAtals.findRegion("buildBg"));

		// Centres the panel on the 800x480 area that the full-size background image above fills.
		buildeBg.setPosition((800 - buildeBg.getWidth()) / 2, (480 - buildeBg.getHeight()) / 2);

		addActor(buildeBg);

		Label.LabelStyle commonStyle = new Label.LabelStyle(font, Color.WHITE);
		
		Label titleLabel = new Label(OFCGame.myBundle.get("buildRoom"), new Label.LabelStyle(titleFont, Color.WHITE));
		
		roomNameD = new Label(OFCGame.myBundle.get("roomN"), commonStyle);
		passwordD = new Label(OFCGame.myBundle.get("password"), commonStyle);
		buyInD = new Label(OFCGame.myBundle.get("initialBuyIn"), commonStyle);
		goldD = new Label(OFCGame.myBundle.get("goldCoins"), commonStyle);
		rateD = new Label(OFCGame.myBundle.get("TaxRate"), commonStyle);
		eachTimeD = new Label(OFCGame.myBundle.get("operationTime"), commonStyle);
		tenancyD = new Label(OFCGame.myBundle.get("tenancy"), commonStyle);
		

		Label miao1 = new Label(OFCGame.myBundle.get("miao1"), commonStyle);
		Label miao2 = new Label(OFCGame.myBundle.get("miao2"), commonStyle);
		Label miao3 = new Label(OFCGame.myBundle.get("miao3"), commonStyle);
		Label miao4 = new Label(OFCGame.myBundle.get("miao4"), commonStyle);
		
		Label day1 = new Label(OFCGame.myBundle.get("day1"), commonStyle);
		Label day2 = new Label(OFCGame.myBundle.get("day2"), commonStyle);
		Label day3 = new Label(OFCGame.myBundle.get("day3"), commonStyle);
		Label day4 = new Label(OFCGame.myBundle.get("day4"), commonStyle);
		
		Label.LabelStyle litleStyle = new Label.LabelStyle(litleFont, Color.WHITE);
		
		Label fast = new Label(OFCGame.myBundle.get("fast2"),litleStyle);
		
		Label normal = new Label(OFCGame.myBundle.get("normal2"),litleStyle);

		Label slow = new Label(OFCGame.myBundle.get("slow2"),litleStyle);

		Label slower = new Label(OFCGame.myBundle.get("slower"),litleStyle);

		Label coins = new Label(OFCGame.myBundle.get("coin"), new Label.LabelStyle(font14, Color.WHITE));
		Label coinsPoint = new Label(OFCGame.myBundle.get("coinPoint"), new Label.LabelStyle(font14, Color.WHITE));
		Label rate = new Label("%", new Label.LabelStyle(font14, Color.WHITE));
		Label notMorethanThree = new Label(OFCGame.myBundle.get("notMorethanThree"), new Label.LabelStyle(font14, Color.WHITE));

		titleLabel.setPosition((800-titleLabel.getWidth())/2, 415);
				
		roomNameD.setPosition(105, 363);
		passwordD.setPosition(375, 363);
		
		buyInD.setPosition(105, 295);
		goldD.setPosition(105, 253);
		rateD.setPosition(105, 210);
		eachTimeD.setPosition(105, 168);
		tenancyD.setPosition(105, 110);
		
		notMorethanThree.setPosition(105, 50);
		
		miao1.setPosition(258, 168);
		miao2.setPosition(385, 168);
		miao3.setPosition(516, 168);
		miao4.setPosition(644, 168);
		
		day1.setPosition(258, 110);
		day2.setPosition(385, 110);
		day3.setPosition(516, 110);
		day4.setPosition(644,110);

		fast.setPosition(258, 153);
		normal.setPosition(385, 153);
		slow.setPosition(516, 153);
		slower.setPosition(644, 153);
		
		
		coins.setPosition(653, 295);
		coinsPoint.setPosition(650, 253);
		rate.setPosition(660, 212);
	
		addActor(titleLabel);
		
		addActor(roomNameD);
		addActor(passwordD);


		addActor(buyInD);
		addActor(goldD);
		addActor(rateD);
		addActor(eachTimeD);
		addActor(tenancyD);

		addActor(miao1);
		addActor(miao2);
		addActor(miao3);
		addActor(miao4);

		addActor(day1);
		addActor(day2);
		addActor(day3);
		addActor(day4);

		addActor(fast);
		addActor(normal);
		addActor(slow);
		addActor(slower);
		
		addActor(coins);
		addActor(coinsPoint);
		addActor(rate);
		addActor(notMorethanThree);

		open = new Image(Assets.buildeRoomAtals.findRegion("open"));
		close = new Image(Assets.buildeRoomAtals.findRegion("close"));
		open.setPosition(615, 353);
		close.setPosition(615,353);
		
		dayKuang = new Image(Assets.buildeRoomAtals.findRegion("tianshu"));
		dayKuang.setPosition(575, 108);
		
		addActor(open);
		addActor(close);
		addActor(dayKuang);
		// open and close sit at the same spot and only one is visible at a time; open starts
		// visible to match isOpen = true (password required).
		close.setVisible(false);
		

		Label.LabelStyle style = new Label.LabelStyle(font, Color.BLACK);
		L_roomName = new Label("", style);
		L_roomPassword = new Label("", style);
		// The initial texts match the default field values "10000", "1000" and "1", so the labels
		// show what would be sent before any slider moves.
		L_buy = new Label("10000", style);
		L_eachePoint = new Label("1000", style);
		L_rate = new Label("1", style);
		L_day = new Label("", style);
		// "10k" is the rent for the default allTime of "24" hours, the same text circle5 sets when
		// clicked.
		rent = new Label(OFCGame.myBundle.get("rent")+":10k", new Label.LabelStyle(litleFont, Color.WHITE));
		
		// alignment 1 = centered
		L_roomName.setSize(130, 30);
		L_roomName.setAlignment(1);

		L_roomPassword.setSize(64, 23);
		L_roomPassword.setAlignment(1);
		
		L_buy.setSize(64, 23);
		L_buy.setAlignment(1);
		
		L_eachePoint.setSize(64, 23);
		L_eachePoint.setAlignment(1);
		
		L_rate.setSize(64, 23);
		L_rate.setAlignment(1);
		
		L_roomName.setPosition(210, 357);
		L_roomPassword.setPosition(485, 358);
		L_buy.setPosition(580, 290);
		L_eachePoint.setPosition(580, 248);
		L_rate.setPosition(580, 206);
		
		L_day.setAlignment(1);
		L_day.setPosition(575, 105);
		// L_day is left without a value so the day box starts empty; typing a day count fills it
		// and hides the tenancy marker.
		L_day.setSize(70, 24);


		
		circle1 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		circle2 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		circle3 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		circle4 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		circle5 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		circle6 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		circle7 = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		
		
		circleD1 = new Image(Assets.buildeRoomAtals.findRegion("circleD"));
		circleD2 = new Image(Assets.buildeRoomAtals.findRegion("circleD"));
		
		
		ImageTextButton.ImageTextButtonStyle btnStyle = new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(Assets.buildeRoomAtals.findRegion("sure")), new TextureRegionDrawable(Assets.buildeRoomAtals.findRegion("sureD")),null, font);

		sure = new ImageTextButton(OFCGame.myBundle.get("sure"), btnStyle);
		
		exit = new ImageButton(new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("exit")), new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("exitD")));

		Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
		sliderStyle.background = UIHelper.toDrawable(Assets.buildeRoomAtals.findRegion("sliderbg"));
		sliderStyle.knob = UIHelper.toDrawable(Assets.buildeRoomAtals.findRegion("slider"));
		// The nine-patch keeps 12-pixel borders unscaled and stretches its middle to fill the
		// track to the left of the knob.
		sliderStyle.knobBefore = new Image(new NinePatch(Assets.buildeRoomAtals.findRegion("tiao"), 12, 12, 12, 12)).getDrawable();
		
		// Slider values: 10000 to 200000 in steps of 10000 (20 positions), 1000 to 10000 in steps
		// of 1000, and 1 to 20 in steps of 1; each starts at its minimum, which equals the default
		// field value.
		slier1 = new Slider(10000, 200000, 10000, false, sliderStyle);
		slier1.setSize(340, 24);
		slier2 = new Slider(1000, 10000, 1000, false, sliderStyle);
		slier2.setSize(340, 24);
		slier3 = new Slider(1, 20, 1, false, sliderStyle);
		slier3.setSize(340, 24);
		
		
		// Each circle's name holds the value it sends: seconds for the operation-time row (90 to
		// 180) and hours for the tenancy row (24, 168, 720, i.e. 1, 7 and 30 days).
		circle1.setName("90");
		circle2.setName("120");
		circle3.setName("150");
		circle4.setName("180");
		circle5.setName("24");
		circle6.setName("168");
		circle7.setName("720");
		
		
		circle1.setPosition(220,160);
		circle2.setPosition(350,160);
		circle3.setPosition(480,160);
		circle4.setPosition(610,160);
		circle5.setPosition(220,110);
		circle6.setPosition(350,110);
		circle7.setPosition(480,110);
		
		
		// Markers start over circle1 and circle5, matching the defaults time = "90" and allTime =
		// "24".
		circleD1.setPosition(220, 160);
		circleD2.setPosition(220,110);
		
		
		sure.setPosition((800-sure.getWidth())/2, 30);
		
		exit.setPosition(675, 405);
		
		slier1.setPosition(215, 290);
			slier2.setPosition(215, 250);
			slier3.setPosition(215, 210);
			
			rent.setPosition(220, 93);
			
			addActor(slier1);
			addActor(slier2);
			addActor(slier3);
			
			addActor(L_buy);
			addActor(L_eachePoint);
			
			addActor(L_rate);
			addActor(L_roomName);
			addActor(L_roomPassword);
			addActor(L_day);
			
			addActor(circle1);
			addActor(circle2);
			addActor(circle3);
			addActor(circle4);
			addActor(circle5);
			addActor(circle6);
			addActor(circle7);
			
			addActor(circleD1);
			addActor(circleD2);
			
			addActor(sure);
			addActor(exit);
			
			addActor(rent);

		// Listeners are attached only after every actor they touch has been created.
		addAction();

	}

	/**
	 * Wires the handlers; all of them edit the shared string fields, which act and the confirm
	 * button then read.
	 */
	private void addAction() {

		open.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Turning the password off clears both the shown text and the stored hash, so act
				// no longer requires one and an empty "pwd" is sent.
				isOpen = false;
				close.setVisible(true);
				open.setVisible(false);
				L_roomPassword.setText("");
				roomPassword = "";
			}
		});
		
		close.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// roomPassword stays empty after switching back, so act keeps confirm disabled
				// until a new password is entered.
				isOpen = true;
				close.setVisible(false);
				open.setVisible(true);
			}
		});
		sure.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// This handler only runs while act has left the button touchable, so every field
				// it reads is non-empty, apart from pwd when no password is set.
				super.clicked(event, x, y);
				try {
					JSONObject object  = new JSONObject();
					object.put("creator", Assets.selfInfo.getName());
					object.put("roomName", roomName);
					object.put("pwd", roomPassword);
					object.put("buyIn", buy);
					object.put("pointMultiple", eachPoint);
					object.put("combineCardTime", time);
					object.put("lifecycle", allTime);
					
					object.put("winTaxRate", rateS);
					
					// The message is a text array with event code 85 first and the settings object
					// second, e.g. [85,{"roomName":"abc","buyIn":"10000",...}]; all values are
					// sent as strings.
					game.sokcetIoClient.emit("[85," + object.toString() + "]");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
		
		exit.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Detaching first means the group is no longer drawn once dispose has released its
				// fonts.
				remove();
				dispose();
			}
		});

		L_roomName.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The dialog result arrives later through the listener; the bundle text is passed
				// as the title, with empty initial text and hint.
				Gdx.input.getTextInput(new Input.TextInputListener() {
					public void input(String msg) {
						// Trimmed input that is blank is ignored; more than 15 characters shows a
						// message and keeps the previous name.
						String str = msg.trim();
						if(!str.equals("")){
							if (str.length() > 15) {
								OFCGame.showMessage(OFCGame.myBundle.get("notMoreThan"), getParent());
							} else {
								roomName = str;
								// A new font is built from the name's own characters, and the
								// previous one is disposed first so only one room-name font is
								// held.
								if (bitmapFont != null) {
									bitmapFont.dispose();
									bitmapFont = null;
								}
								bitmapFont = Assets.getFontByString(roomName, 20);
								// The style is swapped before the text is set, so the label lays
								// out the new name with the font that contains its glyphs.
								L_roomName.setStyle(new Label.LabelStyle(bitmapFont, Color.BLACK));
								
								L_roomName.setText(str);
							}
						}
					}
					@Override
					public void canceled() {
						
					}
				}, OFCGame.myBundle.get("onlyEandD"), "", "");
			}
		});

		L_roomPassword.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Gdx.input.getTextInput(new Input.TextInputListener() {
					public void input(String msg) {
						String str = msg.trim();
						if(!str.equals("")){
							if (str.length() > 6) {
								OFCGame.showMessage(OFCGame.myBundle.get("nomore6"), getParent());
							} else {
								// Only the lowercase MD5 hex of the password is stored and sent;
								// the label shows six asterisks whatever the length.
								roomPassword = MD5.md5(str).toLowerCase();
								L_roomPassword.setText("******");
							}
						}
					}
					@Override
					public void canceled() {
						
					}
				}, OFCGame.myBundle.get("onlyEandD"), "", "");
			}
		});

		L_day.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Gdx.input.getTextInput(new Input.TextInputListener() {
					public void input(String msg) {
						
						String str = msg.trim();

						if(!str.equals("")){
							// Accepts one or two characters; matches() requires the whole string
							// to be digits, and a value of 0 is ignored without a message.
							if (str.length() > 2 ) {
								OFCGame.showMessage(OFCGame.myBundle.get("nomore2"), getParent());

							} else {
								String reg = "[0-9]*";
								Pattern p = Pattern.compile(reg);
								Matcher m = p.matcher(str);
								boolean result = m.matches();
								if(!result){
									System.out.println("不是数字");
								}else if(Integer.parseInt(str) != 0){
									System.out.println("是数字");
									// Days become hours, and the rent text appends "0k" to the day
									// count: "3" gives allTime "72" and "rent:30k", while "12"
									// gives "288" and "rent:120k".
									allTime = ""+Integer.parseInt(str) * 24;
									// A typed day count replaces the preset choices, so the
									// tenancy marker is hidden.
									circleD2.setVisible(false);
									L_day.setText(str);
									rent.setText(OFCGame.myBundle.get("rent")+":"+str+"0k");
								}
							}
						}
					}
					@Override
					public void canceled() {
			
					}
				}, OFCGame.myBundle.get("onlyNumber"), "", "");
			}
		});
		
		slier1.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				// getValue returns a float; the int cast drops the ".0" so the label and the JSON
				// show e.g. "20000".
				buy = ""+(int)slier1.getValue();
				L_buy.setText(buy);
			}
		});
		
		slier2.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				eachPoint = ""+(int)slier2.getValue();
				L_eachePoint.setText(eachPoint);
			}
		});
		
		slier3.addListener(new ChangeListener(){
			@Override
			public void changed(ChangeEvent event, Actor actor) {
				rateS = ""+(int)slier3.getValue();
				L_rate.setText(rateS);
			}
		});
		
		circle1.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				// moveTo without a duration places the marker on the clicked circle at the next
				// act.
				circleD1.addAction(Actions.moveTo(circle1.getX(), circle1.getY()));
				// The circle's name supplies the operation time in seconds, here "90".
				time = circle1.getName();
			}
		});
		
		
		circle2.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				circleD1.addAction(Actions.moveTo(circle2.getX(), circle2.getY()));
				time = circle2.getName();
			}
		});
		
		
		circle3.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				circleD1.addAction(Actions.moveTo(circle3.getX(), circle3.getY()));
				time = circle3.getName();
			}
		});
		
		
		circle4.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				circleD1.addAction(Actions.moveTo(circle4.getX(), circle4.getY()));
				time = circle4.getName();
			}
		});
		
		circle5.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				// Choosing a preset tenancy clears any typed day count, shows the marker again and
				// sets that preset's rent text.
				circleD2.addAction(Actions.moveTo(circle5.getX(), circle5.getY()));
				allTime = circle5.getName();
				L_day.setText("");
				circleD2.setVisible(true);
				rent.setText(OFCGame.myBundle.get("rent")+":10k");
			}
		});
		
		circle6.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				circleD2.addAction(Actions.moveTo(circle6.getX(), circle6.getY()));
				// 168 hours (7 days) has a rent text of 70k.
				allTime = circle6.getName();
				L_day.setText("");
				circleD2.setVisible(true);
				rent.setText(OFCGame.myBundle.get("rent")+":70k");
			}
		});
		
		circle7.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);	
				circleD2.addAction(Actions.moveTo(circle7.getX(), circle7.getY()));
				// 720 hours (30 days) has a rent text of 300k.
				allTime = circle7.getName();
				L_day.setText("");
				circleD2.setVisible(true);
				rent.setText(OFCGame.myBundle.get("rent")+":300k");
			}
		});
		
	}

	/**
	 * Runs every frame and decides whether confirm can be pressed, adding an instant alpha action
	 * each frame to dim it (0.5) or restore it (1).
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		
		// A password is required only while isOpen is true; every other field must be non-empty.
		if(roomName.equals("") || (roomPassword.equals("") && isOpen) || buy.equals("") || eachPoint.equals("") || rateS.equals("") || time.equals("") || allTime.equals("")){
			sure.setTouchable(Touchable.disabled);
			sure.addAction(Actions.alpha(0.5f));
		}else{
			sure.setTouchable(Touchable.enabled);  
			sure.addAction(Actions.alpha(1f));
		}

	}

	/**
	 * Releases the four fonts made in the constructor plus the room-name font if one was
	 * generated; called from the exit handler after remove.
	 */
	@Override
	public void dispose() {
		font.dispose();
		titleFont.dispose();
		litleFont.dispose();
		font14.dispose();
		if (bitmapFont != null) {
			bitmapFont.dispose();
		}
	}

}
