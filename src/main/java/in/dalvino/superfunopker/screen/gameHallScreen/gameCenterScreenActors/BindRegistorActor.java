/*
 * Builds the bind-account dialog in an 800x480 layout: a screen-sized select image, a frame, a
 * title, three tappable labels for username, password and confirm password, a check mark, an exit
 * button and a bind button. Tapping a label opens the platform text prompt, and accepted input is
 * stored in nameStr, pwdStr and rePwdStr. An accepted username also triggers checkUsername, whose
 * reply shows or hides the check mark. The bind button validates the three fields, shows the
 * shared progress actor and calls sendBind. On success, sendBind saves the new credentials to
 * game.userInfo and shows gameTips. Network replies are applied on the render thread through
 * Gdx.app.postRunnable.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.commonActors.ConnectServerProgress;
import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.ComInterFace;
import in.dalvino.superfunopker.util.MD5;

import org.json.JSONException;
import org.json.JSONObject;

/*
 *  在线游戏里，绑定注册的界面，包括用户名，密码，确认密码，以及注册按钮，界面背景
 */

public class BindRegistorActor extends Group {

	/**
	 * New username, empty until prompt input of 6 to 15 characters is accepted. It is sent as
	 * typed by both checkUsername and sendBind.
	 */
	String nameStr = "";
	/**
	 * Holds only the lowercased MD5.md5 result of the accepted password, never the typed text.
	 */
	private String pwdStr = "";
	/**
	 * Set only when the confirm entry's md5 string equals pwdStr at that moment. pwdStr can change
	 * afterwards, which is why the bind button compares them again.
	 */
	private String rePwdStr = "";
	/**
	 * Overlay shown before sendBind. It is hidden when a reply is handled, when the reply fails to
	 * parse, or when the request fails.
	 */
	public ConnectServerProgress progress;
	// 进度条
	OFCGame game;
	GameTips gameTips;
	BitmapFont saveFont;
	BitmapFont font;
	Label title;
	public Label username;
	public Label pwd;
	public Label rePwd;
	/**
	 * Check mark beside the username, visible only after checkUsername gets a status other than 1
	 * or -1.
	 */
	Image gou;
	Image bg;
	BitmapFont btnFont;
	ImageTextButton registerBtn;
	ImageButton exitBtn;
	public BindRegistorActor(OFCGame game, ConnectServerProgress progress,
			GameTips gameTips) {
		this.progress = progress;
		this.game = game;
		this.gameTips = gameTips;
		// 字体只生成下列字符所需的字形
		saveFont = Assets.getFontByString("确认用户名密码0123456789"
				+ "abcdefghijklmnopqrstuvwxyzABC" + "DEFGHIJKLMNOPQRSTUVWX"
				+ "YZ.@,*+-=`~:" + OFCGame.myBundle.get("enterpasswordmore")
				+ OFCGame.myBundle.get("enterpassword")
				+ OFCGame.myBundle.get("inputUsername")
				+ "sg" + "sg"
				+ OFCGame.myBundle.get("savePassword")
				, 20);

		font = Assets.getFontByString(OFCGame.myBundle.get("band")
				+ OFCGame.myBundle.get("signup") + "Sign upLoginsfasd", 22);

		title = new Label(OFCGame.myBundle.get("band"), new Label.LabelStyle(
				font, Color.WHITE));
		username = new Label(OFCGame.myBundle.get("inputUsername"),
				new Label.LabelStyle(saveFont, Color.GRAY));
		pwd = new Label(OFCGame.myBundle.get("enterpassword"),
				new Label.LabelStyle(saveFont, Color.GRAY));
		rePwd = new Label(OFCGame.myBundle.get("enterpasswordmore"),
				new Label.LabelStyle(saveFont, Color.GRAY));
		gou = new Image(Assets.gameMainScreenAtas_OFC.findRegion("gou"));

		// Fixed 250x50 bounds give each label a tap area larger than its text.
		username.setSize(250, 50);
		username.setPosition(310, 320);
		pwd.setPosition(310, 245);
		pwd.setSize(250, 50);
		// Centres the title in the 800-wide layout; for example, a 100-wide title lands at x 350.
		title.setPosition((800 - title.getWidth()) / 2, 407);

		rePwd.setPosition(310, 177);
		rePwd.setSize(250, 50);
		gou.setPosition(525, 325);
		gou.setVisible(false);
		bg = new Image(Assets.LoginFrameAtlas.findRegion("frameBg"));
		// "绑定" "注册"
		btnFont = Assets.getFontByString(OFCGame.myBundle.get("band")
				+ OFCGame.myBundle.get("signup") + "RegistLoginsfasd",  20);
		ImageTextButton.ImageTextButtonStyle btnstyle = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(
						Assets.LoginFrameAtlas.findRegion("regist1")),
				new TextureRegionDrawable(
						Assets.LoginFrameAtlas.findRegion("regist2")),
				new TextureRegionDrawable(
						Assets.LoginFrameAtlas.findRegion("regist1")), btnFont);
		registerBtn = new ImageTextButton(OFCGame.myBundle.get("band"), btnstyle); // 绑定
		 exitBtn = new ImageButton(
				new TextureRegionDrawable(
						Assets.LoginFrameAtlas.findRegion("exitU")),
				new TextureRegionDrawable(
						Assets.LoginFrameAtlas.findRegion("exitD")));

		bg.setPosition((800 - bg.getWidth()) / 2, (480 - bg.getHeight()) / 2);

		exitBtn.setPosition(540, 396);
		// Centres the button horizontally using its own width.
		registerBtn.setPosition((800 - registerBtn.getWidth()) / 2, 90);
		Image select = new Image(
				Assets.gameMainScreenAtas_OFC.findRegion("select"));
		select.setSize(800, 480);
		// Added first so it draws beneath everything else; children added later draw on top,
		// leaving gou as the top layer.
		addActor(select);
		addActor(bg);
		addActor(title);
		addActor(exitBtn);
		addActor(registerBtn);
		addActor(username);
		addActor(pwd);
		addActor(rePwd);
		addActor(gou);
		// Exit only hides the group, so entered values survive until clearInfo is called.
		exitBtn.addListener(new ClickListener(){
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
            	setVisible(false);
                super.touchUp(event, x, y, pointer, button);
            }
		});
		username.addListener(new ClickListener(){
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				Gdx.input.getTextInput(new Input.TextInputListener() {

					@Override
					public void input(String msg) {
						// Trims the input, ignores empty entries, then drops spaces, & and =,
						// which separate fields in the request strings. For example, " ab c&def "
						// becomes "abcdef" (length 6) and is accepted.
						String str = msg.trim();
						if (!str.equals("")) {
							str = str.replace(" ", "").replace("&", "").replace("=", "");
							if (str.length() > 15 || str.length() < 6) {
								// A rejected name leaves the previous nameStr and label text
								// unchanged.
								OFCGame.showMessage(OFCGame.myBundle.get("usernameLength"),
										getParent());

							} else {
								nameStr = str;
								username.setText(nameStr);
								// Runs only after nameStr is set, because the check request reads
								// that field.
								checkUsername();
							}
						}
					}

					@Override
					public void canceled() {

					}
				}, OFCGame.myBundle.get("inputUsername"), "", "");
				super.touchUp(event, x, y, pointer, button);
			}
        });
		pwd.addListener(new ClickListener(){
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {
        		Gdx.input.getTextInput(new Input.TextInputListener() {

					@Override
					public void input(String msg) {
						String str = msg.trim();
						if (!str.equals("")) {
							str = str.replace(" ", "").replace("&", "").replace("=", "");
							if (str.length() < 6) {
								OFCGame.showMessage(OFCGame.myBundle.get("passwordLength"),
										getParent());
							} else {
								// The label always shows six asterisks, whatever the password
								// length, and turns white to mark the field as filled.
								pwdStr = MD5.md5(str).toLowerCase();
								pwd.setText("******");
								pwd.setColor(Color.WHITE);
							}
						}
					}

					@Override
					public void canceled() {

					}
				}, OFCGame.myBundle.get("enterpassword"), "", "");
        		super.touchUp(event, x, y, pointer, button);
            }
		});
		rePwd.addListener(new ClickListener(){
            public void touchUp(InputEvent event, float x, float y,
                                int pointer, int button) {

            	Gdx.input.getTextInput(new Input.TextInputListener() {

					@Override
					public void input(String msg) {
						String str = msg.trim();
						if (!str.equals("")) {
							str = str.replace(" ", "").replace("&", "").replace("=", "");
							if (str.length() < 6) {
								OFCGame.showMessage(OFCGame.myBundle.get("passwordLength"),
										getParent());
							} else {
								// If no password has been accepted yet, pwdStr is empty, so any
								// confirm entry gets the "not same" message.
								if (!MD5.md5(str).toLowerCase().equals(pwdStr)) {
									OFCGame.showMessage(OFCGame.myBundle.get("notsame"),
											getParent());
								} else {
								rePwdStr = MD5.md5(str).toLowerCase();
								rePwd.setText("******");
								}
							}
						}
					}

					@Override
					public void canceled() {

					}
				}, OFCGame.myBundle.get("enterpasswordmore"), "", "");
                super.touchUp(event, x, y, pointer, button);
            }
		});
		registerBtn.addListener(new ClickListener() {
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				// A release outside the button is ignored, so dragging off it cancels the bind.
				if (!isOver(event.getListenerActor(), x, y)) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				// Rejects empty fields and the placeholder words before any network call.
				if (nameStr.equals("用户名") || pwdStr.equals("密码")
						|| nameStr.equals("") || pwdStr.equals("")|| rePwdStr.equals("")|| rePwdStr.equals("确认密码")) {
					OFCGame.showMessage(OFCGame.myBundle.get("pleaseEnterNameAndPassword"),
							getParent());
					super.touchUp(event, x, y, pointer, button);
				} else {
					if (!pwdStr.equals(rePwdStr)) {
						OFCGame.showMessage(OFCGame.myBundle.get("notsame"),
								getParent());
						super.touchUp(event, x, y, pointer, button);
					} else {
						// toFront makes the overlay draw above this dialog's siblings.
						progress.toFront();
						progress.setVisible(true);
						sendBind();
						super.touchUp(event, x, y, pointer, button);
					}
				}
			}
		});
	}

	/**
	 * Releases only the three fonts created here; textures come from Assets atlases and are not
	 * disposed here.
	 */
	public void dispose() {
		if (font != null) {
			font.dispose();
		}
		if (saveFont != null) {
			saveFont.dispose();
		}
		if (btnFont != null) {
			btnFont.dispose();
		}
	}

	/**
	 * Resets the labels to empty text rather than the prompts, and leaves gou as it was.
	 */
	public void clearInfo() {
		nameStr = "";
		pwdStr = "";
		rePwdStr = "";
		if (username != null) {
			username.setText("");
		}
		if (pwd != null) {
			pwd.setText("");
		}
		if (rePwd != null) {
			rePwd.setText("");
		}
	}

	private void sendBind() {
		Net.HttpRequest hr = new Net.HttpRequest(Net.HttpMethods.POST);
		hr.setUrl(ComInterFace.newcomIntefaceUrl + "modifyUser");
		// The form body carries the current name (through GameCenterScreen.encodeParam), the
		// stored password, the new name and the new md5 password.
		hr.setContent("username=" + GameCenterScreen.encodeParam(Assets.selfInfo.getName()) + "&pwd="
				+ Assets.selfInfo.getPwd() + "&newUsername=" + nameStr
				+ "&newPwd=" + pwdStr);
		// The log masks both passwords.
		System.out.println("绑定发送的信息:" + ComInterFace.newcomIntefaceUrl
				+ "modifyUser?username=" + Assets.selfInfo.getName() + "&pwd="
				+ "******" + "&newUsername=" + nameStr
				+ "&newPwd=" + "******");
		Gdx.net.sendHttpRequest(hr, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				try {
					final String result = httpResponse.getResultAsString();

					// The response listener may run off the render thread, so actor and preference
					// changes are posted to it.
					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								System.out.println("绑定返回结果result:" + result);
								int status = new JSONObject(result)
										.getInt("status");
								progress.setVisible(false);
								// Status -1 only logs, 0 means the name is taken, and any other
								// value counts as success.
								if (status == -1) {
									// 发送消息出错
									System.out.println("发送出错");
								} else if (status == 0) {
									OFCGame.showMessage(OFCGame.myBundle.get("usernameExist"),
											BindRegistorActor.this);
								} else {
									// Saves the new credentials, blanks the random ones and
									// flushes so the change persists.
									game.userInfo.putString("username", nameStr);
									game.userInfo.putString("pwd", pwdStr);
									game.userInfo.putString("randomName", "");
									game.userInfo.putString("randomPwd", "");
									game.userInfo.flush();
									System.out.println("绑定成功");
									setVisible(false);
									gameTips.setText(
											OFCGame.myBundle.get("bindSuccess"),
										11);
									gameTips.showBindGameTips();
								}
							} catch (JSONException e) {
								e.printStackTrace();
								progress.setVisible(false);
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable throwable) {
				// cancelled does nothing, so the overlay stays visible on that path.
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						progress.setVisible(false);
					}
				});
			}

			@Override
			public void cancelled() {
			}
		});
	}

	/**
	 * Status 1 (name taken) shows a message and hides the check mark; -1 only logs; any other
	 * status shows the check mark. Request failures are ignored.
	 */
	private void checkUsername() {
		Net.HttpRequest hr = new Net.HttpRequest(Net.HttpMethods.GET);
		hr.setUrl(ComInterFace.newcomIntefaceUrl + "isExistUsername?username="
				+ nameStr);
		Gdx.net.sendHttpRequest(hr, new Net.HttpResponseListener() {
			@Override
			public void handleHttpResponse(Net.HttpResponse httpResponse) {
				try {
					final String result = httpResponse.getResultAsString();

					Gdx.app.postRunnable(new Runnable() {
						@Override
						public void run() {
							try {
								int status = new JSONObject(result).getInt("status");
								if (status == -1) {
									// 发送消息出错
									System.out.println("发送出错");
								} else if (status == 1) {
									OFCGame.showMessage(OFCGame.myBundle.get("usernameExist"),
											BindRegistorActor.this);
									gou.setVisible(false);
								} else {
									gou.setVisible(true);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable throwable) {
			}

			@Override
			public void cancelled() {
			}
		});
	}
}
