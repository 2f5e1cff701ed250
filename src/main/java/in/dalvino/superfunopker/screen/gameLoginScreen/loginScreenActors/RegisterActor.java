/*
 * Builds the sign-up dialog as a scene2d group laid out in an 800 by 480 area. Tapping one of the
 * three labels opens a platform text-input prompt, and its callback checks the entry and stores it
 * in nameStr, pwdStr or rePwdStr. The register button checks those three fields again and, if they
 * pass, shows the loading page and emits a JSON array through the game's socket client. The group
 * starts at scale 0 around its centre, the exit button scales it back to 0, and dispose frees the
 * three fonts it creates.
 */
package in.dalvino.superfunopker.screen.gameLoginScreen.loginScreenActors;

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
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.commonActors.Loading;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.MD5;

import java.util.regex.Pattern;

import org.json.JSONArray;

public class RegisterActor extends Group {
	// 用户名密码
	String nameStr = "用户名";
	/**
	 * pwdStr and rePwdStr hold the lowercased MD5.md5 result once a valid entry is made; until
	 * then they keep these initial strings, which the register check treats, like the empty
	 * string, as not entered.
	 */
	private String pwdStr = "密码";
	private String rePwdStr = "确认密码";
	/**
	 * The character string given here covers the ASCII letters and digits that the username
	 * pattern allows, plus the bundle texts drawn with this font.
	 */
	BitmapFont saveFont = Assets.getFontByString(
			"确认用户名密码0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ.@,*+-=`~:"
					+ OFCGame.myBundle.get("enterpasswordmore")
					+ OFCGame.myBundle.get("enterpassword")
					+ OFCGame.myBundle.get("inputUsername")
					+ "sgsg"
					+ OFCGame.myBundle.get("savePassword"), 20);
	BitmapFont font = Assets.getFontByString(
			OFCGame.myBundle.get("signup") + "Sign upLoginsfasd", 22);
	Label title = new Label(OFCGame.myBundle.get("signup"), new Label.LabelStyle(font, Color.WHITE));
	// 用户名
	public Label username = new Label(OFCGame.myBundle.get("inputUsername"), new Label.LabelStyle(
			saveFont, Color.GRAY));
	// 密码
	public Label pwd = new Label(OFCGame.myBundle.get("enterpassword"), new Label.LabelStyle(saveFont,
			Color.GRAY));
	public Label rePwd = new Label(OFCGame.myBundle.get("enterpasswordmore"),
			new Label.LabelStyle(saveFont, Color.GRAY));

	Image bg;
	BitmapFont btnFont;
	ImageTextButton registerBtn;
	ImageButton exitBtn;
	Image gou;
	Image bugou;
	Label savepassword;

	public RegisterActor(final OFCGame game, final Loading loadingPage) {
		username.setSize(250, 50);
		username.setPosition(310, 320);
		pwd.setPosition(310, 245);
		pwd.setSize(250, 50);
		// Centres the title across the 800-wide area: a title 120 wide gets x = (800 - 120) / 2 =
		// 340.
		title.setPosition((800 - title.getWidth()) / 2, 407);
		rePwd.setPosition(310, 177);
		rePwd.setSize(250, 50);

		bg = new Image(Assets.LoginFrameAtlas.findRegion("frameBg"));

		btnFont = Assets.getFontByString(
				OFCGame.myBundle.get("signup") + "RegistLoginsfasd", 20);
		ImageTextButton.ImageTextButtonStyle btnstyle = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("regist1")),
				new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("regist2")),
				new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("regist1")), btnFont);

		registerBtn = new ImageTextButton(OFCGame.myBundle.get("signup"), btnstyle);
		exitBtn = new ImageButton(
				new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("exitU")),
				new TextureRegionDrawable(Assets.LoginFrameAtlas.findRegion("exitD")));
		gou = new Image(Assets.LoginFrameAtlas.findRegion("gouD"));
		bugou = new Image(Assets.LoginFrameAtlas.findRegion("gouU"));
		savepassword = new Label(OFCGame.myBundle.get("savePassword"),
				new Label.LabelStyle(saveFont, Color.GRAY));
		// Centres the frame background in the 800 by 480 area; the same formula centres the
		// register button horizontally below.
		bg.setPosition((800 - bg.getWidth()) / 2, (480 - bg.getHeight()) / 2);
		exitBtn.setPosition(540, 396);
		registerBtn.setPosition((800 - registerBtn.getWidth()) / 2, 70);
		gou.setPosition(237, 133);
		bugou.setPosition(237, 133);
		savepassword.setPosition(267, 135);
		// The select image is stretched to the whole 800 by 480 area and added first, so it is
		// drawn beneath every other child; children draw in the order they are added, which also
		// puts gou over bugou at the same spot.
		Image select=new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		select.setSize(800, 480);
		addActor(select);
		addActor(bg);
		addActor(title);
		addActor(exitBtn);
		addActor(registerBtn);
		addActor(bugou);
		addActor(gou);
		addActor(username);
		addActor(pwd);
		addActor(rePwd);
		addActor(savepassword);

		exitBtn.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// Shrinks the whole dialog, not just the button, to scale 0 over 0.2 seconds about
				// the origin set at the end of the constructor.
				addAction(Actions.scaleTo(0, 0, 0.2f));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		username.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.input.getTextInput(new Input.TextInputListener() {
					@Override
					public void input(String str) {
						// Input is trimmed first, and an empty result is ignored without a
						// message, so nameStr keeps its old value.
						str = str.trim();
						if (!str.equals("")) {
							if (str.length() > 15) {
								OFCGame.showMessage(OFCGame.myBundle.get("usernameLength"), getParent());
								return;
							} else {
								// The pattern needs 6 to 15 letters or digits: "ab12" is too short
								// and "abc_123" has an underscore, so both show the onlyEandD
								// message and leave nameStr unchanged.
								boolean b = Pattern.matches("[a-zA-Z0-9]{6,15}", str);
								if (!b) {
									OFCGame.showMessage(OFCGame.myBundle.get("onlyEandD"), getParent());
									return;
								} else {
									nameStr = str;
									username.setText(str);
									return;
								}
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
		pwd.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.input.getTextInput(new Input.TextInputListener() {
					@Override
					public void input(String str) {
						str = str.trim();
						if (!str.equals("")) {
							if (str.length() < 6) {
								OFCGame.showMessage(OFCGame.myBundle.get("passwordLength"), getParent());
								return;
							} else {
								// Only the lowercased hash is kept; the label shows a fixed mask
								// and turns white to mark the field as filled.
								pwdStr = MD5.md5(str).toLowerCase();
								pwd.setText("******");
								pwd.setColor(Color.WHITE);
								return;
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
		rePwd.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				Gdx.input.getTextInput(new Input.TextInputListener() {
					@Override
					public void input(String str) {
						str = str.trim();
						if (!str.equals("")) {
							if (str.length() < 6) {
								OFCGame.showMessage(OFCGame.myBundle.get("passwordLength"), getParent());
								return;
							}
							// The confirmation is hashed the same way and compared with the
							// current pwdStr, so the password has to be entered before a matching
							// confirmation can be stored.
							if (!MD5.md5(str).toLowerCase().equals(pwdStr)) {
								OFCGame.showMessage(OFCGame.myBundle.get("notsame"), getParent());
							} else {
								rePwdStr = MD5.md5(str).toLowerCase();
								rePwd.setText("******");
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
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
				// A release outside the button cancels the click: the listener is reset through
				// super.touchUp and nothing is sent.
				if (!isOver(event.getListenerActor(), x, y)) {
					super.touchUp(event, x, y, pointer, button);
					return;
				}
				// Any field still at its initial string or empty blocks the request with a single
				// prompt message.
				if ((nameStr.equals("用户名") || pwdStr.equals("密码")) || nameStr.equals("") || pwdStr.equals("")
						|| rePwdStr.equals("") || rePwdStr.equals("确认密码")) {
					OFCGame.showMessage(OFCGame.myBundle.get("pleaseEnterNameAndPassword"), getParent());
					super.touchUp(event, x, y, pointer, button);
				} else {
					// Checked again here because the password can be re-entered after it was
					// confirmed, leaving rePwdStr holding the hash of the older password.
					if (!pwdStr.equals(rePwdStr)) {
						OFCGame.showMessage(OFCGame.myBundle.get("notsame"), getParent());
						super.touchUp(event, x, y, pointer, button);
					} else {
						loadingPage.setMsg(OFCGame.myBundle.get("registing"));
						loadingPage.show();
						// The array holds, in order, 20, the username, the password hash, "ofc", 0
						// and the game version; it is sent as one JSON string.
						JSONArray array = new JSONArray();
						array.put(20);
						array.put(nameStr);
						array.put(pwdStr);
						array.put("ofc");
						array.put(0);
						array.put(game.version);

						game.sokcetIoClient.emit(array.toString());
						super.touchUp(event, x, y, pointer, button);
					}
				}
			}
		});
		// The origin is the centre of the 800 by 480 area, so scale actions grow and shrink the
		// dialog about its middle; scale 0 keeps it unseen until something scales it up.
		this.setOrigin(400, 240);
		this.setScale(0);
	}

	/**
	 * 释放字体资源
	 */
	public void dispose() {
		// The fonts are created in field initialisers and the constructor, so this frees all
		// three; the labels and button that use them should not be drawn afterwards.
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
	 * Only the label texts are emptied; nameStr, pwdStr and rePwdStr keep their values.
	 */
	public void clearInfo() {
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
}
