/*
 * Help panel with two tabs, about and version, each filling a scroll pane with a text file fetched
 * by HTTP GET from ComInterFace.newcomIntefaceUrl plus "help/", game.laun and the file name. The
 * constructor's order matters: loadRes creates the buttons, table and scroll pane that initUI
 * fills and setListener wires, and initUI opens the about tab. Each tab's text is cached after its
 * first reply, and the tab's checked state decides whether a late reply is shown. close removes
 * the panel and disposes its fonts, after which pending text updates do nothing.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net.HttpRequest;
import com.badlogic.gdx.Net.HttpResponse;
import com.badlogic.gdx.Net.HttpResponseListener;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.ComInterFace;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Helper extends Group implements Disposable {
	Image bg, bg2;
	Label info;
	Table menuBar;
	ImageTextButton about, version;
	Group help;
	BitmapFont bf, btnfont;
	ScrollPane sp;
	String l_mxzzr, l_the0, l_the100, l_verinfo;
	OFCGame game;
	/**
	 * These must stay compile-time constants because showPage and reqTxt use them as case labels;
	 * they are also the page numbers passed to those methods.
	 */
	final int caseMxzzr = 0, caseVerinfo = 4;
	ImageButton back;

	public Helper(OFCGame game) {
		super();
		this.game = game;
		loadRes();
		initUI();
		setListener();
	}

	private void initUI() {
		menuBar.add(about);
		menuBar.add(version);
		back.setPosition(705, 400);
		addActor(back);
		showPage(caseMxzzr);
	}

	private void loadRes() {
		Image bgselect = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		bgselect.setSize(800, 480);
		Image bg = new Image(Assets.AllSetingAtals.findRegion("settingBg"));
		bg.setPosition((800 - bg.getWidth()) / 2, (480 - bg.getHeight()) / 2);
		addActor(bgselect);
		addActor(bg);
		back = new ImageButton(new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exit"))),
				new TextureRegionDrawable(new TextureRegion(Assets.AllSetingAtals.findRegion("exit"))));

		// Tab button font; showText also checks it against null to know the panel has not been
		// disposed.
		btnfont = Assets.getFontByString(OFCGame.myBundle.get("checkUpdate") + OFCGame.myBundle.get("version")
				+ OFCGame.myBundle.get("fankui") + OFCGame.myBundle.get("about")
				+ "SoundsetticheckUpdateSruengGameSelf检查更新确定声音设置游戏设置个人设置", 18);
		ImageTextButtonStyle btnStyle = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("soundSetting")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("soundSettingD")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("soundSettingD")), btnfont);
		about = new ImageTextButton(OFCGame.myBundle.get("about"), btnStyle);
		version = new ImageTextButton(OFCGame.myBundle.get("version"), btnStyle);
		version.padBottom(14);
		about.padBottom(14);
		ImageTextButtonStyle sayStl = new ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("sure")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("sureD")),
				new TextureRegionDrawable(Assets.AllSetingAtals.findRegion("sure")), btnfont);
		help = new Group();

		if (sp == null) {
			sp = new ScrollPane(help);
			sp.setWidth(670);
			sp.setHeight(305);
			sp.setPosition((800 - sp.getWidth()) / 2, 70);
			addActor(sp);
		}
		// Holds the two tab buttons, which initUI adds.
		menuBar = new Table();
		menuBar.setSize(721, 60);
		menuBar.setPosition(-151, 387);
		menuBar.defaults().pad(0).space(10);
		addActor(menuBar);
	}

	/**
	 * Unchecks both tabs, checks the chosen one, then loads its text; any other page number does
	 * nothing.
	 */
	private void showPage(int page) {
		switch (page) {
		case caseMxzzr:
			resetPage();
			about.setChecked(true);
			reqTxt(caseMxzzr);
			break;

		case caseVerinfo:
			resetPage();
			version.setChecked(true);
			reqTxt(caseVerinfo);
			break;
		default:
			break;
		}
	}

	private void reqTxt(final int which) {

		HttpRequest hr = new HttpRequest("GET");
		switch (which) {
		case caseMxzzr:
			// The URL is set before the cache check, but when text is cached no request is sent
			// and the cached copy is shown at once.
			hr.setUrl(ComInterFace.newcomIntefaceUrl + "help/" + game.laun + "/mxzzr.txt");
			if (l_mxzzr != null) {
				showText(l_mxzzr, false);
				return;
			}
			break;
		case caseVerinfo:
			hr.setUrl(ComInterFace.newcomIntefaceUrl + "help/" + game.laun + "/version.txt");
			if (l_verinfo != null) {
				showText(l_verinfo, true);
				return;
			}
			break;
		default:
			break;
		}

		// The body is read on the network thread, then stored and shown on the render thread. It
		// is cached whatever the status code; failed and cancelled leave the current text as it
		// is.
		Gdx.net.sendHttpRequest(hr, new HttpResponseListener() {

			@Override
			public void handleHttpResponse(HttpResponse httpResponse) {
				try {
					final String result = InputStreamTOString(httpResponse.getResultAsStream());
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if (which == caseMxzzr)
								l_mxzzr = result;
							else if (which == caseVerinfo)
								l_verinfo = result;
							// A reply is shown only if its tab is still checked, so switching tabs
							// while a request is pending caches the late text without showing it.
							if (which == caseVerinfo) {
								if (version.isChecked())
									showText(result, true);
							} else if (about.isChecked())
								showText(result, false);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			@Override
			public void failed(Throwable t) {

			}

			@Override
			public void cancelled() {
			}
		});
	}

	/**
	 * Posts to the render thread, so text coming from reqTxt's callback appears a frame later
	 * again.
	 */
	private void showText(final String txt, boolean isVerinfo) {
		Gdx.app.postRunnable(new Runnable() {
			public void run() {
				System.out.println("String txt:" + txt);
				// btnfont is null only after dispose, so updates arriving after close stop here.
				if (btnfont == null) {
					return;
				}
				// Each text gets a font built from that text; the previous font is disposed before
				// it is replaced.
				if (bf != null) {
					bf.dispose();
				}

				bf = Assets.getFontByString(txt, 20);

				LabelStyle style = new LabelStyle(bf, Color.WHITE);
				if (info != null) {
					info.remove();
				}
				// The label wraps at the scroll pane's width of 670, and help is sized to it so
				// the pane knows how far to scroll.
				info = new Label(txt, style);
				info.setWrap(true);
				info.setWidth(670);
				System.out.println("height:" + info.getHeight());
				help.clear();
				help.addActor(info);
				help.setSize(info.getWidth(), info.getHeight());
				if (sp != null) {
					sp.setWidget(help);
				} else {
					sp = new ScrollPane(help);
					sp.setWidth(670);
					sp.setHeight(315);
					sp.setPosition((800 - sp.getWidth()) / 2, 70);
					addActor(sp);
				}
			}
		});
	}

	private void setListener() {
		about.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showPage(caseMxzzr);
				super.clicked(event, x, y);
			}
		});
		version.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				showPage(caseVerinfo);
				super.clicked(event, x, y);
			}
		});
		back.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				close();
				super.clicked(event, x, y);
			}
		});

	}

	/**
	 * Clears the shared open flag and sends message 44 to the game's tips handler, then detaches
	 * the panel and disposes its fonts.
	 */
	public void close() {
		Assets.openHelper = false;
		game.gameTipsHandler.sendEmptyMessage(44);
		remove();
		dispose();
	}

	private void resetPage() {
		about.setChecked(false);
		version.setChecked(false);
	}

	/**
	 * Reads the stream as UTF-8. Every line in the result, the last one included, ends with "\n",
	 * and an empty stream gives an empty string.
	 */
	public String InputStreamTOString(InputStream inputStream) throws Exception {
		BufferedReader br = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		StringBuffer sb = new StringBuffer(); // StringBuffer为字符串变量（长度和内容可变），用于拼接读取的内容
		String line = null;
		while ((line = br.readLine()) != null) {
			sb.append(line + "\n"); // 每行末尾补回换行符
		}
		br.close();
		return sb.toString();
	}

	@Override
	public void dispose() {
		// The null checks and resets make a second call do nothing.
		if (bf != null) {
			bf.dispose();
			bf = null;
		}
		if (btnfont != null) {
			btnfont.dispose();
			btnfont = null;
		}
	}
}
