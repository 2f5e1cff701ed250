/*
 * Shows and edits the player's own profile inside a scene2d group: avatar, nickname, level, score,
 * area flag, sex radio and a password-change form. The constructor fills the labels from a JSON
 * profile and wires click listeners. Text dialogs collect input into the shared jsobj map and the
 * hashed-password fields, and postTo turns those into a query string that httpReq sends as an HTTP
 * GET; updateSuceess applies the JSON reply on the render thread. Nickname changes go over the
 * socket client instead and come back through modifyNicknameSex. Avatar upload runs on its own
 * thread as a multipart POST and swaps textures on the render thread.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.commonActors.ConnectServerProgress;
import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.ComInterFace;
import in.dalvino.superfunopker.util.MD5;
import in.dalvino.superfunopker.util.Util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Owns the fonts and the avatar texture it creates, and frees them only in dispose.
 */
public class SelfInfoActor extends Group implements Disposable{

	/**
	 * Lowercase MD5 hex of the old, new and retyped passwords, set by showAlertDialog; each stays
	 * empty until its label is filled in, and postTo compares them.
	 */
	String oldpwd = "";
	String newpwd = "";
	String newrepwd = "";
	/**
	 * Says which input the next dialog callback handles; each click listener sets these just
	 * before opening its dialog and the callback reads them later, so the last clicked field
	 * decides how input is treated.
	 */
	boolean isPwd = false;
	boolean isRepwd = false;
	boolean isNickname = false;
	boolean isMood = false;
	boolean isSex =false;
	/**
	 * Query string built by postTo and appended to the URL by httpReq; postTo rebuilds it from the
	 * start on each call.
	 */
	String postStr = "";
	/**
	 * Last cleaned dialog or nickname input, shared with the posted runnable that stores or hashes
	 * it.
	 */
	String msgStr;
	/**
	 * Texture shown in the avatar image after an upload; the previous one is disposed before it is
	 * replaced.
	 */
	Texture avatarTexture;
	/**
	 * Fonts made by bitmapf for changed nickname labels, kept so dispose can free them.
	 */
	ArrayList<BitmapFont> fontlist = new ArrayList<BitmapFont>();
	public String pwd;
	public String number_zhi;
	private String nickName_zhi;
	private String grade;
	public String sex_zhi;
	private String score_zhi;
	private String personality_zhi;
	private String diamond_shu;
	public String area_zhi;
	/**
	 * Pending edits: username and pwd plus one key per field entered; postTo and updateSuceess add
	 * and remove keys around each request.
	 */
	JSONObject    jsobj ;
	boolean isGirl;
	
	OFCGame game;
	GameTips gameTips;
	Image centerAvatar;
	Image bg;
	Image kuang1;
	Image kuang2;
	Image kuang3;
	BitmapFont spareFont;

	BitmapFont bitmapFont3;
	ImageTextButton exchangePic;
	ImageButton exchangeNickname;
	ImageTextButton sure;
	BitmapFont bitmapFont;
	Label.LabelStyle style;
	BitmapFont bitmapFont2;
	Label.LabelStyle style2;
	Label.LabelStyle style3;
	Label number;
	Label nickName;
	Label level;
	Label score;
	Image area_i;
	Label old_pwd_label;	Label new_pwd_label;	Label newrePwd_label;
	private int stars;
	private int suns;
	private int moons;
	private int crowns;
	
	public SelfInfoActor(JSONObject json,OFCGame game2,Image avatar,GameTips tips) {
		
		// If a key is missing, getString throws and every field read after it, including gameTips,
		// stays null.
		try {
			pwd = json.getString("pwd");
			number_zhi = json.getString("username");
			nickName_zhi = json.getString("nickname");
			grade = json.getString("level");
			sex_zhi = json.getString("sex");
			score_zhi = json.getString("score");
			personality_zhi = json.getString("mood");
			diamond_shu = json.getString("diamond");
			area_zhi = json.getString("area");
			// Starts with exactly two keys; postTo reads a size of two as nothing edited.
			jsobj = new JSONObject();
			jsobj.put("username", number_zhi);
			jsobj.put("pwd", pwd);
			
			gameTips = tips;
		
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		
		game = game2;
		centerAvatar = avatar;
		bg = new Image(Assets.AllSetingAtals.findRegion("selfG"));
		kuang1 = new Image(Assets.AllSetingAtals.findRegion("kaung"));
		kuang2 = new Image(Assets.AllSetingAtals.findRegion("kaung"));
		kuang3 = new Image(Assets.AllSetingAtals.findRegion("kaung"));
		// the fonts are generated only for the characters contained in these strings
		bitmapFont3 = Assets.getFontByString(OFCGame.myBundle.get("sure")+OFCGame.myBundle.get("exchangTX")+personality_zhi+area_zhi+"胜负胜个性签名:率单把输赢最多最:" +
		"请输入旧密码确认新大手牌*androidgubino08812345679男afeagsdsdf*", 20);

		
		
		ImageTextButton.ImageTextButtonStyle btnstyle = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("modifyHead")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("modifyHeadD")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("modifyHead")),
				bitmapFont3);
		 exchangePic = new ImageTextButton(OFCGame.myBundle.get("exchangTX"),btnstyle);
		 exchangeNickname = new ImageButton(new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("modify")),new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("modify2")));
		ImageTextButton.ImageTextButtonStyle btnstyle2 = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("modifyPwd")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("modifyPwdD")),
				null,
				bitmapFont3);
		 sure = new ImageTextButton(OFCGame.myBundle.get("sure"),btnstyle2);
		 bitmapFont = Assets.getFontByString(OFCGame.myBundle.get("female")+OFCGame.myBundle.get("male")+nickName_zhi+number_zhi+
			"BoyGirl06789123454androidgubino08812男女afeagsdsdf胜负, %/", 20);
		 style = new Label.LabelStyle(bitmapFont, Color.YELLOW);
		 // bitmapFont2 backs both the white and the black label styles below.
		 bitmapFont2 = Assets.getFontByString(OFCGame.myBundle.get("male")+OFCGame.myBundle.get("female")+OFCGame.myBundle.get("changpassword")+OFCGame.myBundle.get("sureNewPassword")+
		OFCGame.myBundle.get("newPassword")+OFCGame.myBundle.get("putOldPassword")+OFCGame.myBundle.get("mood")+personality_zhi+area_zhi+"胜负胜个性签名:率单火星把输赢最多最:" +
		"请输入旧密码确认新大手牌*androidgubino08812345679男afeagsdsdf*," , 20);
		 style2 = new Label.LabelStyle(bitmapFont2, Color.WHITE);
		 style3 = new Label.LabelStyle(bitmapFont2, Color.BLACK);
		 number = new Label(number_zhi, style);
		 nickName = new Label(nickName_zhi, style);
		 level = new Label(grade, style);
		
		score = new Label(Util.addDouHao(score_zhi), style);
		
		// The flag region is looked up by the area string itself.
		area_i = new Image(Assets.flagAtlas.findRegion(area_zhi));
		Label modifyPassword = new Label(OFCGame.myBundle.get("changpassword"), style2);
		Label boy = new Label(OFCGame.myBundle.get("male"), style2);
		Label girl = new Label(OFCGame.myBundle.get("female"), style2);
		
		final Image boyRadio = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		final Image girlRadio = new Image(Assets.buildeRoomAtals.findRegion("circle"));
		final Image Radio = new Image(Assets.buildeRoomAtals.findRegion("circleD"));
			
		// The sex controls sit on one row at y 181, each starting 10 past the previous actor's
		// right edge; the boy label, for example, starts at boyRadio's x of 205 plus its width
		// plus 10.
		boyRadio.setPosition(205,181);
		boy.setPosition(boyRadio.getX()+boyRadio.getWidth()+10, 181);
		girlRadio.setPosition(boy.getX()+boy.getWidth()+10, 181);
		girl.setPosition(girlRadio.getWidth()+girlRadio.getX()+10, 181);
		// Radio is the filled marker; any sex value other than "man" places it over the girl
		// circle.
		if (sex_zhi.equals("man")) {
			Radio.setPosition(boyRadio.getX(), 181);
		}else {
			Radio.setPosition(girlRadio.getX(), 181);
		}	

		Image shuxian = new Image(Assets.AllSetingAtals.findRegion("shuxian"));
		shuxian.setSize(2, 262);
		shuxian.setPosition(408, 5);
		
		old_pwd_label = new Label(OFCGame.myBundle.get("putOldPassword"),style3);
		new_pwd_label = new Label(OFCGame.myBundle.get("newPassword"),style3);
		newrePwd_label = new Label(OFCGame.myBundle.get("sureNewPassword"),style3);
			
		modifyPassword.setWidth(210);
		modifyPassword.setAlignment(1);
		modifyPassword.setPosition(442, 253);
		old_pwd_label.setSize(210,30);
		old_pwd_label.setAlignment(1);
		newrePwd_label.setSize(210, 30);
		newrePwd_label.setAlignment(1);
		new_pwd_label.setSize(210, 30);
		new_pwd_label.setAlignment(1);
		old_pwd_label.setPosition(442, 199);
		new_pwd_label.setPosition(442, 135);
		newrePwd_label.setPosition(442, 71);
		
		
		
		exchangePic.setPosition(0, 80);
		exchangeNickname.setPosition(345, 238);
		number.setPosition(200, 238);
		nickName.setPosition(205, 238);
		level.setPosition(205, 124);
		score.setPosition(205, 67);
		area_i.setPosition(205, 10);
		kuang1.setPosition(438,197);
		kuang2.setPosition(438, 133);
		kuang3.setPosition(438, 69);
		sure.setPosition(438, -5);
		bg.setPosition(152, 5);
		
		
		// Children draw in the order they are added, so bg goes first and everything else paints
		// over it.
		addActor(bg);
		addActor(area_i);
		addActor(exchangePic);
		addActor(exchangeNickname);
		addActor(nickName);
		addActor(level);
		addActor(boy);
		addActor(boyRadio);
		addActor(girl);
		addActor(girlRadio);
		addActor(Radio);
		addActor(shuxian);
		addActor(score);
		addActor(kuang1);
		addActor(kuang2);
		addActor(kuang3);
		addActor(modifyPassword);
		
		addActor(old_pwd_label);
		
		addActor(newrePwd_label);
		addActor(new_pwd_label);
		addActor(sure);
		
		
		// The avatar copy takes the drawable of the passed-in image; centerAvatar is kept so an
		// upload can refresh it too.
		Image touxiangkuang = new Image(Assets.AllSetingAtals.findRegion("touxiangKuang"));
		touxiangkuang.setPosition(0, 145);
		touxiang = new Image(avatar.getDrawable());
		touxiang.setSize(119, 120);
		touxiang.setPosition(2, 146);
		addActor(touxiangkuang);
		addActor(touxiang);
		// Added last, after any bind panel, so the spinner draws above every other child; it stays
		// hidden until a request starts.
		progress = new ConnectServerProgress();
		progress.setPosition(-75, -100);
		// Random-login accounts get the bind panel in place of the password form.
		if (game.isRandomLogin) {
			BandActor bindActor = new BandActor(this,game,progress,tips);
			bindActor.setPosition(410,84 );
			addActor(bindActor);
			modifyPassword.setVisible(false);
			kuang1.setVisible(false);
			kuang2.setVisible(false);
			kuang3.setVisible(false);
			old_pwd_label.setVisible(false);
			newrePwd_label.setVisible(false);
			new_pwd_label.setVisible(false);
			sure.setVisible(false);
			
		}
		// Input method 4 hides both the password form and the avatar button.
		if (Assets.selfInfo.getInputMethod() == 4) {
			kuang1.setVisible(false);
			kuang2.setVisible(false);
			kuang3.setVisible(false);
			modifyPassword.setVisible(false);
			old_pwd_label.setVisible(false);
			newrePwd_label.setVisible(false);
			new_pwd_label.setVisible(false);
			sure.setVisible(false);
			exchangePic.setVisible(false);
			}
		
		addActor(progress);
		progress.setVisible(false);
		
		setListener();
		// The radio listeners only move the marker and set sex on Assets.selfInfo; nothing is
		// posted to the server from them.
		boyRadio.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Radio.addAction(Actions.moveTo(boyRadio.getX(), 181));
				Assets.selfInfo.setSex("man");
			}
			
		});
		girlRadio.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				Radio.addAction(Actions.moveTo(girlRadio.getX(), 181));
				Assets.selfInfo.setSex("woman");
			}
			
		});
	}
	/**
	 * Refreshes only the score and level labels, formatting the score the same way the constructor
	 * does.
	 */
	public void reSetSelfInfo(int scor,int diamod,int lv) {
		score.setText(Util.addDouHao(scor+""));
			level.setText(lv+"");
		
	}
	public void setListener() {
		// Delegates picking to game.gameActivity; this class uploads only when updateTouxiang is
		// called.
		exchangePic.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				
				game.gameActivity.selectImage();
				
				super.clicked(event, x, y);
			}
			
		});
		// Sets the nickname flag and opens the socket-based nickname dialog rather than
		// showAlertDialog.
		exchangeNickname.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x,float y) {
				super.clicked(event, x, y);
				isPwd = false;
				isRepwd = false;
				isNickname = true;
				isMood = false;
				isSex = false;
				modifyNickName();
				
			}
			
		});
		// Each password label clears isNickname and isMood, sets isPwd and passes its own key to
		// showAlertDialog; only the retype label sets isRepwd, which keeps its text out of jsobj.
		old_pwd_label.addListener(new ClickListener(){

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				isPwd=true;
				isRepwd = false;
				isNickname = false;
				isMood = false;
				showAlertDialog(old_pwd_label,"oldpwd");
				}
			
		});
		newrePwd_label.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				isPwd=true;
				isRepwd = true;
				isNickname = false;
				isMood = false;
				showAlertDialog(newrePwd_label, "newrePwd");
				}
			
		});
		new_pwd_label.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				isPwd=true;
				isRepwd = false;
				isNickname = false;
				isMood = false;
				showAlertDialog(new_pwd_label,"newPwd");
				}
			
		});
		// An empty key makes postTo take the password-change path.
		sure.addListener(new ClickListener(){
			
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				postTo("");
				}
			
		});
	}
	
	/**
	 * Asks for a new nickname and sends it over the socket; the reply arrives through
	 * modifyNicknameSex, which hides the progress shown here.
	 */
	protected void modifyNickName() {
		
			Gdx.input.getTextInput(new Input.TextInputListener(){

				@Override
				public void canceled() {
					
				}
				
				@Override
				public void input(String msg) {
					// Blank input does nothing; otherwise spaces, & and = are removed, so " a b=c
					// " becomes "abc".
					msg = msg.trim();
				
					if (!msg.equals("")) {
						msg = msg.replace(" ","");
						msg = msg.replace("&","");
						msg = msg.replace("=","");
						// Over 15 characters is refused; 11 to 15 are accepted but cut to the
						// first 10, so a 12-character name sends its first 10.
						if (msg.length()>15) {
							OFCGame.showMessage(OFCGame.myBundle.get("notMoreThan"), getParent());
						}else {
							progress.setVisible(true);
							if (msg.length()>10) {
								msgStr = msg.substring(0,10);
							}else {
								msgStr = msg;
							}
							// socket command 28 with sub-type 1: change nickname
							JSONArray array = new JSONArray();
							array.put(28);
							array.put(1);
							array.put(msgStr);
							game.sokcetIoClient.emit(array.toString());
						}
						
					}
				}
				
			}, OFCGame.myBundle.get("inputNickname"), "", "");
			
	}
	/**
	 * Opens a text dialog for one field and records the answer under key; the hint text is set
	 * only for password fields.
	 */
	public void showAlertDialog(final Label label,final String key) {
		String info = "";
		if (isPwd) {
			info = OFCGame.myBundle.get("onlyEandD");
		}
		Gdx.input.getTextInput(new Input.TextInputListener(){

			@Override
			public void canceled() {
				
			}
			
			@Override
			public void input(String msg) {
				msg = msg.trim();
			
				if (!msg.equals("")) {
					msg = msg.replace(" ","");
					msg = msg.replace("&","");
					msg = msg.replace("=","");
					// Password entries shorter than 6 characters after cleaning are rejected with
					// a message and nothing is stored.
					if (isPwd&&msg.length()<6) {
						OFCGame.showMessage(OFCGame.myBundle.get("passwordErrorLength"), getParent());
					}else {
						if (isNickname&&msg.length()>10) {
							msgStr = msg.substring(0,9);
						}else {
							msgStr = msg;
						}
						if (isMood&&msg.length()>30) {
							msgStr = msg.substring(0,29);
						}else {
							msgStr = msg;
						}

						// The rest runs on the render thread, where isRepwd and isPwd are read at
						// that moment, not when the dialog closed.
						Gdx.app.postRunnable(new Runnable(){

							@Override
							public void run() {
								// The retype is never stored in jsobj, so it does not count toward
								// the two-key test; old and new passwords are stored here in plain
								// form, before hashing.
								if (!isRepwd) {
									try {
										jsobj.put(key, msgStr);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}
								System.out.println("ispwd:"+isPwd);
								// Password input is kept as lowercase MD5 hex in the matching
								// field and masked on the label; any other key is posted straight
								// away.
								if (isPwd) {
									msgStr = MD5.md5(msgStr).toLowerCase();
									if (key.equals("newPwd")) {
										newpwd = msgStr;
									}else if (key.equals("newrePwd")) {
										newrepwd = msgStr;
									}else if (key.equals("oldpwd")) {
										oldpwd = msgStr;
									}
									label.setText("******");
								}else {
									postTo(key);
								}
								
							}
							
						});
						
					}
					
				}
				
			}
			
		}, info, "", "");
	}
	/**
	 * An empty modify submits the password form; any other value is a jsobj key whose value is
	 * sent alone.
	 */
	public void postTo(String modify) {
		if (modify.equals("")) {
			postStr = "username="+GameCenterScreen.encodeParam(Assets.selfInfo.getName())+"&";
		
		// Only username and pwd present means nothing was edited. Example: entering just the old
		// password gives three keys and passes both checks while new and retype are empty; then
		// getString("newPwd") throws, is printed, and the jsobj.has test below reports no change.
		if (jsobj.length() == 2) {
			OFCGame.showMessage(OFCGame.myBundle.get("noChange"), getParent());
			return;
		}else {
			// The old password's hash is checked against the stored one only when a new password
			// was entered.
			if (!newpwd.equals("")&&!oldpwd.equals(Assets.selfInfo.getPwd())) {
				OFCGame.showMessage(OFCGame.myBundle.get("errorPassword"), getParent());
				return;
			}
			// Compares the hashes of new and retype, so a set new password with an empty retype
			// stops here.
			if (!newpwd.equals(newrepwd)) {
				OFCGame.showMessage(OFCGame.myBundle.get("differentPassword"), getParent());
				return;
			}
			try {
				// oldpwd is already hashed, while newPwd in jsobj is the plain entry, so it is
				// hashed here.
				String s ="pwd="+oldpwd+"&newpwd="+MD5.md5(jsobj.getString("newPwd")).toLowerCase();
				postStr +=s;
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		// The modifyPwd endpoint is called only when a new password is pending.
		if (jsobj.has("newPwd")) {
			httpReq("Pwd");
		} else {
			OFCGame.showMessage(OFCGame.myBundle.get("noChange"), getParent());
		}

		}else {
			// Single-field path: credentials come from Assets.selfInfo, and the key is lowercased
			// for the parameter name but kept as is for the endpoint, so key Nickname sends
			// nickname=... to modifyNickname.
			postStr = "username="+GameCenterScreen.encodeParam(Assets.selfInfo.getName())+
				"&pwd="+Assets.selfInfo.getPwd()+"&";
			try {
				postStr +=modify.toLowerCase()+"="+GameCenterScreen.encodeParam(jsobj.getString(modify));
				httpReq(modify);
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		System.out.println("发送"+modify);
		
	}
		/**
		 * Sends postStr as the query of a GET to the base URL plus "modify" plus the suffix, and
		 * parses the reply on the render thread; a network failure is only logged, and a reply
		 * that is not JSON is printed and dropped.
		 */
		public void httpReq(final String modify) {
			System.out.println("last url:"+ComInterFace.newcomIntefaceUrl+"modify"+modify);
			Net.HttpRequest hr = new Net.HttpRequest("GET");
			hr.setUrl(ComInterFace.newcomIntefaceUrl+"modify"+modify+"?"+postStr);
			Gdx.net.sendHttpRequest(hr, new Net.HttpResponseListener(){

				@Override
				public void handleHttpResponse(Net.HttpResponse httpResponse) {
					final String result = httpResponse.getResultAsString();
					Gdx.app.postRunnable(new Runnable(){

						@Override
						public void run() {
							 try {
								JSONObject object = new JSONObject(result);
								 updateSuceess(object,modify);
							} catch (JSONException e) {
								e.printStackTrace();
							}
							
						}
						
					});
					
				}

				@Override
				public void failed(Throwable arg0) {
					Gdx.app.log("ss", "失败");
				}

				@Override
				public void cancelled() {
					
				}
				
			} );
		}
		/**
		 * Status 1 applies every pending edit in jsobj through updateMsg; any other status shows
		 * the server's msg text.
		 */
		public void updateSuceess(JSONObject object,String modify) {
			
			if (object.optInt("status") == 1) {
				OFCGame.showMessage(OFCGame.myBundle.get("modifySuccessed"), getParent());
				updateMsg(jsobj);
			}else {
				OFCGame.showMessage(object.optString("msg"), getParent());
			}
			// Keys are cleared whether or not the server accepted them, and only after updateMsg
			// has read them, so the password path returns jsobj to its two-key state.
			if (modify.equals("Pwd")) {
				jsobj.remove("oldpwd");
				jsobj.remove("newPwd");
			}else {
				jsobj.remove(modify);
			}
		}
		
		Image touxiang;
		ConnectServerProgress progress;
		/**
		 * Shows the spinner and starts the upload of Assets.avatarBytes; showUploadResult hides it
		 * again on either outcome.
		 */
		public void updateTouxiang() {
			progress.setVisible(true);
			uploadAvatar(ComInterFace.newcomIntefaceUrl+"uploadAvatar");
			
		}
		/**
		 * Runs on a new thread because HttpURLConnection blocks; each scene2d or GL change is
		 * posted back to the render thread.
		 */
		private void uploadAvatar(final String actionUrl) {
			new Thread(new Runnable(){

				@Override
				public void run() {
					HttpURLConnection con = null;
					DataOutputStream ds = null;
					InputStream is = null;
					try {
						// The body is one multipart part named avatar with file name avatar.png,
						// framed by the "*****" boundary; credentials travel as request headers,
						// not as form fields.
						String end = "\r\n";
						String twoHyphens = "--";
						String boundary = "*****";
						URL url = new URL(actionUrl);
						con = (HttpURLConnection) url.openConnection();
						con.setDoInput(true);
						con.setDoOutput(true);
						con.setUseCaches(false);
						con.setRequestMethod("POST");
						con.setRequestProperty("Connection", "Keep-Alive");
						con.setRequestProperty("Charset", "UTF-8");
						con.setRequestProperty("Content-Type",
								"multipart/form-data;boundary=" + boundary);
						con.setRequestProperty("username", Assets.selfInfo.getName());
						con.setRequestProperty("pwd", Assets.selfInfo.getPwd());
						ds = new DataOutputStream(con.getOutputStream());
						ds.writeBytes(twoHyphens + boundary + end);
						ds.writeBytes("Content-Disposition: form-data; name=\""
								+ "avatar" + "\";" + "filename=\"avatar.png\"" + end);
						ds.writeBytes(end);
						InputStream fStream = new ByteArrayInputStream(Assets.avatarBytes);
						int bufferSize = 1024;
						byte[] buffer = new byte[bufferSize];
						int length = -1;
						// Copies the bytes in 1024-byte chunks.
						while ((length = fStream.read(buffer)) != -1) {
							ds.write(buffer, 0, length);
						}
						ds.writeBytes(end);
						ds.writeBytes(twoHyphens + boundary + twoHyphens + end);
						fStream.close();
						ds.flush();
						
						
						is = con.getInputStream();
						// Reads the reply one byte at a time and decodes it as UTF-8 JSON.
						int ch;
						ByteArrayOutputStream b = new ByteArrayOutputStream();
						while ((ch = is.read()) != -1) {
							b.write(ch);
						}
						
						JSONObject obj = new JSONObject(b.toString("UTF-8"));
						if(obj.getInt("status") == 1){
							final String avatarurl  = obj.getString("url");
							// The file name is the text after the last slash of the returned url,
							// so x/y/b.png gives b.png.
							String fileName = avatarurl.substring(avatarurl.lastIndexOf("/")+1);
							Util.writeFileToSD(fileName, Assets.avatarBytes, Assets.avatarBytes.length);
							Gdx.app.postRunnable(new Runnable(){

								@Override
								public void run() {
									// Two textures are made from the same pixmap: avatarTexture is
									// owned here and the other goes to Assets.selfInfo and
									// centerAvatar; the pixmap is disposed only after both exist.
									Pixmap p = new Pixmap(Assets.avatarBytes,0,Assets.avatarBytes.length);
									if (avatarTexture != null) {
										avatarTexture.dispose();
									}
									avatarTexture = new Texture(p,false);
									avatarTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
									touxiang.setDrawable(new TextureRegionDrawable(new TextureRegion(avatarTexture)));
									Assets.selfInfo.setAvatarImage(new Image(new Texture(p,false)));
									Assets.selfInfo.setAvatar(avatarurl);
									centerAvatar.setDrawable(Assets.selfInfo.getAvatarImage().getDrawable());
									p.dispose();
								
								}
								
							});
							// Posted after the avatar runnable, so the message and the hidden
							// spinner follow the texture swap on the render thread.
							showUploadResult("上传头像成功");
						}else {
							showUploadResult("上传头像失败");
						}					
					
					} catch (Exception e) {
						// Any exception, from connecting through JSON parsing, reports failure the
						// same way.
						e.printStackTrace();
						showUploadResult("上传头像失败");
					} finally {
						// Streams are closed before the connection is disconnected.
						try {
							if (ds != null) {
								ds.close();
							}
							if (is != null) {
								is.close();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
						if (con != null) {
							con.disconnect();
						}
						
						
					}
					
					
				}
				
			}).start();
			
	}
		/**
		 * Callable from any thread, since the message and the spinner update are posted to the
		 * render thread.
		 */
		private void showUploadResult(final String message) {
			Gdx.app.postRunnable(new Runnable(){

				@Override
				public void run() {
					OFCGame.showMessage(message, getParent());
					progress.setVisible(false);
				}
				
			});
		}
		/**
		 * Frees the three constructor fonts, the owned avatar texture and every font made by
		 * bitmapf.
		 */
		@Override
		public void dispose() {
			if (bitmapFont!=null) {
				bitmapFont.dispose();
			}
			if (bitmapFont2!=null) {
				bitmapFont2.dispose();
			}
			if (bitmapFont3!=null) {
				bitmapFont3.dispose();
			}
			if (avatarTexture!=null) {
				avatarTexture.dispose();
			}
			for (BitmapFont font:fontlist) {
				font.dispose();
			}
			System.gc();
		}
		/**
		 * Applies accepted edits to the labels and Assets.selfInfo; only keys present in json are
		 * applied.
		 */
		public void updateMsg(JSONObject json) {
			try {
				if (json.has("Nickname")) {
					bitmapf(nickName, json.getString("Nickname"), new Color(1, 251f/255f, 129f/255f, 1));
					
					Assets.selfInfo.setNickName(json.getString("Nickname"));
				}
				if (json.has("area")) {
					area_i.setDrawable(new TextureRegionDrawable(Assets.flagAtlas.findRegion(json.getString("area"))));
					Assets.selfInfo.setArea(json.optString("area"));
				}
				if (json.has("Sex")) {
					if (json.getString("Sex").equals("woman")) {
						Assets.selfInfo.setSex("woman");
					}else {
						Assets.selfInfo.setSex("man");
					}
				}
				// newPwd here is the plain entry, so it is hashed the same way postTo sends it
				// before the saved user info is updated.
				if (json.has("newPwd")) {
					Util.modifyUserInfo(game.userInfo, Assets.selfInfo.getName(),
							MD5.md5(json.getString("newPwd")).toLowerCase());
				}
				json.has("Mood");
				
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			
		}
		/**
		 * Builds a new font for the text plus the characters 1 and 2 and records it in fontlist so
		 * dispose frees it; each call adds one more font.
		 */
		public void bitmapf(Label label,String string,Color color) {
			BitmapFont bf1 = Assets.
					getFontByString(string+"12", 20);
			Label.LabelStyle style = new Label.LabelStyle(bf1, color);
			fontlist.add(bf1);
			label.setStyle(style);
			label.setText(string);
			
		}
		public String getSex_zhi() {
			return sex_zhi;
		}
		public void setSex_zhi(String sex_zhi) {
			this.sex_zhi = sex_zhi;
		}
		/**
		 * Handles the socket reply to modifyNickName: when element 1 equals 1, element 2 holds an
		 * object with the new nickname; other values are only printed.
		 */
		public void modifyNicknameSex(JSONArray cmdInfo) {
			try {
				int info = cmdInfo.getInt(1);
				if (info == 1) {
					JSONObject object = cmdInfo.getJSONObject(2);
					bitmapf(nickName, object.optString("nickname"), Color.YELLOW);
					Assets.selfInfo.setNickName(object.optString("nickname"));
					progress.setVisible(false);
				}else {
					System.out.println("修改了性别:"+cmdInfo.getString(2));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		
}
