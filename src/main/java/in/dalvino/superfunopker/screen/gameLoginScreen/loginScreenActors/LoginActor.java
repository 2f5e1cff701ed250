/*
 * Builds a login dialog for an 800 by 480 layout as a scene2d Group. It holds a background, a
 * login button, a table of social-login, register and guest buttons, name and password labels that
 * open text dialogs, and two checkbox image pairs tied to preferences. The entered name and hashed
 * password are kept in nameStr and pwdStr until the login button passes them to login(), which
 * shows the loading page and emits a JSON array on the game's socket client. senTokenToLogin
 * instead exchanges a token over HTTP and, on success, emits a token message on the same client.
 * The group starts at scale zero, so a caller must scale it up to show it, and dispose releases
 * the three fonts it creates.
 */
package in.dalvino.superfunopker.screen.gameLoginScreen.loginScreenActors;

import android.os.Build;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.commonActors.Loading;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.interfaces.HttpRevMsg;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.MD5;
import in.dalvino.superfunopker.util.net.HttpRequest;

import java.util.regex.Pattern;

import mt.abc.game.platform.AndroidPlatformPayLogin;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActor extends Group implements Disposable {
	Image bg;
	BitmapFont font;
	BitmapFont nameBf;
	BitmapFont saveFont;
	Label title;
	ImageTextButton loginBtn;
	ImageTextButton registBtn;
	ImageButton exitBtn;
	Image gou1,gou2,bugou1,bugou2;
	Label savePassword;
	Label automaticLogin;
	Label username;
	Loading loadingPage;
	Label pwd;
	OFCGame game;
	/**
	 * The starting values of nameStr and pwdStr are also sentinels: the login button refuses to
	 * send while either field still equals its starting literal or is empty.
	 */
	String nameStr="用户名";
	String pwdStr="密码";
	ImageTextButton guestBtn;
	/**
	 * Places every child at fixed coordinates and attaches all listeners; registerActor is kept
	 * only so the register button can hand the screen over to it.
	 */
	public LoginActor(final OFCGame game,Loading _loadingPage,final RegisterActor registerActor) {

		loadingPage=_loadingPage;
		this.game=game;
		Image select=new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		select.setSize(800, 480);
		addActor(select);
		bg=new Image(Assets.LoginFrameAtlas.findRegion("frameLoginBg"));
		// Centres the frame on the 800x480 area; for example, a 600 by 400 region lands at (100,
		// 40).
		bg.setPosition((800-bg.getWidth())/2, (480-bg.getHeight())/2);
		addActor(bg);
		// The string passed in is the concatenation of the texts later drawn with this font,
		// including the fixed button captions.
		font=Assets.getFontByString(OFCGame.myBundle.get("registration")+OFCGame.myBundle.get("visitor")+"Loginsfasd"+OFCGame.myBundle.get("login")+" QQ qq 微信 登录 login Login", 22);
		title=new Label(OFCGame.myBundle.get("login"), new Label.LabelStyle(font, Color.WHITE));
		TextureRegionDrawable drawableUp1 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("loginU"));
		TextureRegionDrawable drawableDown1 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("loginD"));
		TextureRegionDrawable drawableChecked1 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("loginU"));
		ImageTextButton.ImageTextButtonStyle btnstyle=new ImageTextButton.ImageTextButtonStyle(drawableUp1, drawableDown1, drawableChecked1, font);
		
		TextureRegionDrawable drawableUp2 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("registU"));
		TextureRegionDrawable drawableDown2 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("registUD"));
		TextureRegionDrawable drawableChecked2 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("registU"));
		ImageTextButton.ImageTextButtonStyle registStyle=new ImageTextButton.ImageTextButtonStyle(drawableUp2, drawableDown2, drawableChecked2, font);
		
		TextureRegionDrawable drawableUp3 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("guestBtn"));
		TextureRegionDrawable drawableDown3 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("guestBtnD"));
		TextureRegionDrawable drawableChecked3 = new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("guestBtn"));
		ImageTextButton.ImageTextButtonStyle guestStyle=new ImageTextButton.ImageTextButtonStyle(drawableUp3, drawableDown3, drawableChecked3, font);
		
		loginBtn=new ImageTextButton(OFCGame.myBundle.get("login"), btnstyle);
		loginBtn.setPosition(117, 100);
		addActor(loginBtn);
		
		TextureRegionDrawable drawableUp = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnqq1"));
		TextureRegionDrawable drawableDown = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnqq2"));
		TextureRegionDrawable drawableChecked = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnqq1"));
		ImageTextButton.ImageTextButtonStyle loginQQ=new ImageTextButton.ImageTextButtonStyle(drawableUp, drawableDown, drawableChecked, font);
		
		
		TextureRegionDrawable drawableUp4 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnwx1"));
		TextureRegionDrawable drawableDown4 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnwx2"));
		TextureRegionDrawable drawableChecked4 = new TextureRegionDrawable(Assets.loginAtlas.findRegion("btnwx1"));
		ImageTextButton.ImageTextButtonStyle loginWx=new ImageTextButton.ImageTextButtonStyle(drawableUp4, drawableDown4, drawableChecked4, font);
		ImageTextButton btnQQ=new ImageTextButton("QQ Login", loginQQ);
		ImageTextButton btnWx=new ImageTextButton("微信 Login",loginWx);
		registBtn=new ImageTextButton(OFCGame.myBundle.get("registration"), registStyle);
		guestBtn=new ImageTextButton(OFCGame.myBundle.get("visitor"), guestStyle);
		
		Table table=new Table();
		table.defaults().space(10);
		table.add(btnQQ).row();
		table.add(btnWx).row();
		table.add(registBtn).row();
		table.add(guestBtn).row();
		// Sizing the table to its preferred size lets setPosition put its bottom-left corner at
		// (485, 100), with the four rows stacked 10 units apart.
		table.setSize(table.getPrefWidth(), table.getPrefHeight());
		table.setPosition(485, 100);
		addActor(table);
		btnQQ.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Constant.platformPayLogin.login(AndroidPlatformPayLogin.LoginType.QQ);
			}
			
		});
		btnWx.addListener(new ClickListener(){
		
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// The WX login is attempted only when isSupportWxPay returns true; otherwise the
				// click does nothing.
				if (Constant.platformPayLogin.isSupportWxPay()) {
					Constant.platformPayLogin.login(AndroidPlatformPayLogin.LoginType.WX);
				} 
			}
			
		});
		exitBtn=new ImageButton(
				new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("exitU")),
				new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("exitD")));
		gou1=new Image(Assets.LoginFrameAtlas.findRegion("gouD"));
		gou2=new Image(Assets.LoginFrameAtlas.findRegion("gouD"));
		bugou1=new Image(Assets.LoginFrameAtlas.findRegion("gouU"));
		bugou2=new Image(Assets.LoginFrameAtlas.findRegion("gouU"));
		title.setPosition((800-title.getWidth())/2,374);
		exitBtn.setPosition(660, 367);
		addActor(title);
		addActor(exitBtn);
		
		// The character list covers the placeholder texts and the letters, digits and symbols a
		// typed username can contain, since the username label is redrawn with this font.
		nameBf=Assets.getFontByString(OFCGame.myBundle.get("enterpassword")+OFCGame.myBundle.get("inputUsername")+"用户名密码0123456789abcdefghijgklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@,*+-=`~:", 25);
		Label.LabelStyle style=new Label.LabelStyle(nameBf, Color.GRAY);
		saveFont=Assets.getFontByString(OFCGame.myBundle.get("otherLogin")+OFCGame.myBundle.get("autoLogin")+OFCGame.myBundle.get("savePassword")+"Save passwordAutomatic loginOrUsingSocalAccount", 14);
		
		savePassword=new Label(OFCGame.myBundle.get("savePassword"), new Label.LabelStyle(saveFont, Color.GRAY));
		automaticLogin=new Label(OFCGame.myBundle.get("autoLogin"), new Label.LabelStyle(saveFont, Color.GRAY));
		
		username=new Label(OFCGame.myBundle.get("inputUsername"), style);
		pwd=new Label(OFCGame.myBundle.get("enterpassword"), style);
		username.setSize(260, 50);
		username.setPosition(178, 287);
		pwd.setPosition(178, 210);
		pwd.setSize(260, 50);
		
		gou1.setPosition(117, 165);
		gou2.setPosition(325, 165);
		bugou1.setPosition(117, 165);
		bugou2.setPosition(325, 165);
		savePassword.setPosition(117+28, 102+68	);
		automaticLogin.setPosition(325+30, 102+68);
		// The preference defaults to true, so a missing key shows gou1 and hides bugou1, and
		// likewise for the autoLogin pair below.
		if (game.userInfo.getBoolean("savePassword", true)==false) {
			gou1.setVisible(false);
			bugou1.setVisible(true);
		}else{
			gou1.setVisible(true);
			bugou1.setVisible(false);
		}
		if (game.userInfo.getBoolean("autoLogin", true)==false) {
			gou2.setVisible(false);
			bugou2.setVisible(true);
		}else{
			gou2.setVisible(true);
			bugou2.setVisible(false);
		}
		
		addActor(username);
		addActor(pwd);
		// Each pair shares one position and exactly one image of it is visible at a time, so only
		// the visible image can receive the click that swaps them.
		addActor(bugou1);
		addActor(gou1);
		addActor(bugou2);
		addActor(gou2);
		addActor(savePassword);
		addActor(automaticLogin);
		
		
		// Writes the opposite value and flushes at once so it persists, then swaps which image of
		// the pair is visible; the three listeners below mirror this for the other images.
		gou1.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.userInfo.putBoolean("savePassword", false);
				game.userInfo.flush();
				gou1.setVisible(false);
				bugou1.setVisible(true);
			}
			
		});
		gou2.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.userInfo.putBoolean("autoLogin", false);
				game.userInfo.flush();
				gou2.setVisible(false);
				bugou2.setVisible(true);
			}
			
		});
		
		bugou1.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.userInfo.putBoolean("savePassword", true);
				game.userInfo.flush();
				gou1.setVisible(true);
				bugou1.setVisible(false);
			}
			
		});
		bugou2.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				game.userInfo.putBoolean("autoLogin", true);
				game.userInfo.flush();
				gou2.setVisible(true);
				bugou2.setVisible(false);
			}
			
		});
		exitBtn.addListener(new ClickListener(){

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// Shrinks the whole group to zero over 0.2 seconds around the origin set at the
				// end of the constructor; the group stays attached and can be scaled back up.
				LoginActor.this.addAction(Actions.scaleTo(0, 0, 0.2f));
				
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		registBtn.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Hides this group instantly, then clears any actions still running on
				// registerActor so a pending shrink cannot undo the growth, and moves it to the
				// front so it draws above this dialog.
				LoginActor.this.addAction(Actions.scaleTo(0, 0));
				registerActor.clearActions();
				registerActor.toFront();	
				registerActor.addAction(Actions.scaleTo(1, 1, 0.2f));
			}
			
		});
		guestBtn.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				loadingPage.setMsg(OFCGame.myBundle.get("loggin"));
				loadingPage.show();
				// A stored randomName and randomPwd pair sends the same six-element message that
				// login() builds; if either is empty, the other branch sends a shorter message
				// carrying the device model instead.
				String randomName=game.userInfo.getString("randomName", "");
				String randomPwd=game.userInfo.getString("randomPwd","");
				if ((!randomName.equals(""))&&(!randomPwd.equals(""))) {
					JSONArray array=new JSONArray();
					array.put(0);
					array.put(randomName);
					array.put(randomPwd);
					array.put("ofc");
					array.put(0);
					array.put(game.version);
					game.sokcetIoClient.emit(array.toString());
				}else{
					JSONArray array=new JSONArray();
					array.put(25);
					array.put("ofc");
					array.put(0);
					array.put(Build.MODEL);
					array.put(game.version);
					game.sokcetIoClient.emit(array.toString());
				}
			}
			
		});
		username.addListener(new ClickListener(){
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.input.getTextInput(new Input.TextInputListener() {
					
					@Override
					public void input(String msg) {
						// Input is trimmed and empty input is ignored. Over 15 characters shows
						// one message; otherwise it must be 6 to 15 ASCII letters or digits, so
						// "abc12" (five characters) is rejected and "player01" is accepted into
						// nameStr and the label.
						String str=msg.trim();
						if (!str.equals("")) {
							if (str.length()>15) {
								OFCGame.showMessage(OFCGame.myBundle.get("notMoreThan"), LoginActor.this.getParent());
								
							}else{
								boolean b= Pattern.matches("[a-zA-Z0-9]{6,15}", str);
								if (b==false) {
									OFCGame.showMessage(OFCGame.myBundle.get("onlyEandD"), LoginActor.this.getParent());
									
								}else{
									nameStr=str;
									username.setText(str);
									
									username.setColor(Color.WHITE);
								}
							}
							
						}
						
					}
					
					@Override
					public void canceled() {
						
					}
				}, OFCGame.myBundle.get("inputUsername"),"", "");
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		pwd.addListener(new ClickListener(){
			
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.input.getTextInput(new Input.TextInputListener() {
					
					@Override
					public void input(String msg) {
						String str=msg.trim();
						if (!str.equals("")) {
							if (str.length()>15) {
								OFCGame.showMessage(OFCGame.myBundle.get("notMoreThan"), LoginActor.this.getParent());
								
							}else{
								// Only the lowercase MD5 hex of the trimmed text is kept, and the
								// label always shows six asterisks whatever the real length.
								pwdStr=MD5.md5(str).toLowerCase();
								
								pwd.setText("******");
								pwd.setColor(Color.WHITE);
							}
							
						}
						
					}
					
					@Override
					public void canceled() {
						
					}
				}, OFCGame.myBundle.get("enterpassword"),"", "");
				super.touchUp(event, x, y, pointer, button);
			}
			
		});
		loginBtn.addListener(new ClickListener(){
			
			@Override
			public void touchUp(InputEvent event, float x,
					float y, int pointer, int button) {
				// touchUp also fires when the finger is released outside the button, so that case
				// only finishes the click state and returns without logging in.
				if (!isOver(event.getListenerActor(), x, y)) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				// Both fields must differ from their starting literals and be non-empty; otherwise
				// a prompt is shown and nothing is sent.
				if (nameStr.equals("用户名")||
						pwdStr.equals("密码")||
						nameStr.equals("")||
						pwdStr.equals("")) {
					OFCGame.showMessage(OFCGame.myBundle.get("pleaseEnterNameAndPassword"), LoginActor.this.getParent());
					super.touchUp(event, x, y, pointer, button);
				}else{
					login(nameStr, pwdStr);
					super.touchUp(event, x, y, pointer, button);
				}
			}
			
		});
		// With the origin at the centre of the 800x480 area, the scale actions grow and shrink the
		// dialog from the middle; starting at scale zero keeps it hidden until a caller scales it
		// up.
		this.setOrigin(400, 240);
		this.setScale(0);
		
	}

public void senTokenToLogin(final String token){

	// Posts the token as a form field; the callback parses the JSON reply and treats only code 1
	// as success.
	HttpRequest.sendPost(in.dalvino.superfunopker.util.ComInterFace.host("https://www.cardroom.example/access"), "token="+token, new HttpRevMsg() {
		
		@Override
		public void revMsg(String msg) {
			// the response carries a login token, so its body is not printed
			System.out.println("httpmsg:------received");
			try {
				JSONObject obj=new JSONObject(msg);
				int code=obj.getInt("code");
				// On success, the token in the reply, not the one sent, goes into the socket
				// message with "ofc", 4 and the game version.
				if (code==1) {
					JSONArray array=new JSONArray();
					array.put(62);
					array.put(obj.getString("token"));
					array.put("ofc");
					array.put(4);
					array.put(game.version);
					game.sokcetIoClient.emit(array.toString());
				}else{
					// Both a non-1 code and a reply that fails to parse end in the same failure
					// path.
					tokenLoginFailed();
				}
				
			} catch (JSONException e) {
				e.printStackTrace();
				tokenLoginFailed();
			}
			
		}
	});
	
	
}

	private void tokenLoginFailed() {
		OFCGame.showMessage(OFCGame.myBundle.get("loginFaild"), getParent());
		// postRunnable defers the loading-page calls to the render thread, so they run there even
		// when revMsg is called from another thread.
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				loadingPage.complete();
				loadingPage.hide();
			}
		});
	}
	
	/**
	 * The message order is fixed: 0, name, password, "ofc", 0, version; the password must already
	 * be in the form the server expects, as the dialog supplies the MD5 hex.
	 */
	public void login(String username,String pwd){
		loadingPage.setMsg(OFCGame.myBundle.get("logining"));
		loadingPage.show();
		JSONArray array=new JSONArray();
		array.put(0);
		array.put(username);
		array.put(pwd);
		array.put("ofc");
		array.put(0);
		array.put(game.version);
		game.sokcetIoClient.emit(array.toString());
	}
	/**
	 * Unlike setNameStr, this also updates the label text and turns it white, so the field no
	 * longer looks like a placeholder.
	 */
	public void setUsername(String username){
		nameStr=username;
		this.username.setText(username);
		this.username.setColor(Color.WHITE);
	}
	public Label getPwd() {
		return pwd;
	}
	/**
	 * Stores the string as given, with no hashing, unlike the password dialog, and masks the label
	 * with six asterisks.
	 */
	public void setPwd(String pwd){
		pwdStr=pwd;
		
		this.pwd.setText("******");
		this.pwd.setColor(Color.WHITE);
	}

	public String getNameStr() {
		return nameStr;
	}

	public void setNameStr(String nameStr) {
		this.nameStr = nameStr;
	}

	public String getPwdStr() {
		return pwdStr;
	}

	public void setPwdStr(String pwdStr) {
		this.pwdStr = pwdStr;
	}

	public Label getUsername() {
		return username;
	}
	@Override
	public void dispose() {
		// All three fonts are created in the constructor, so this group releases them; the null
		// checks cover a dispose after a constructor that stopped partway.
		if (nameBf!=null) {
			nameBf.dispose();
		}
		if (font!=null) {
			font.dispose();
		}
		if (saveFont!=null) {
			saveFont.dispose();
		}
		
	}
}
