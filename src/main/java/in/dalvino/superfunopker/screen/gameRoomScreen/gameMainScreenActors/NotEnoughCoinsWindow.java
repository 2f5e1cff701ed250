/*
 * Shows a centered message window with two buttons, kept at scale zero until showLessText or
 * showMoreText scales it up over 0.2 seconds. The standy button only hides it again. The sure
 * button's caption and handler are swapped at runtime: showLessText points it at the shop,
 * addListener47 at emitting "[47]" and changing room, and showMoreText leaves it alone, so
 * whichever of the first two ran last decides its action.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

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
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.ShopView;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.util.Assets;

public class NotEnoughCoinsWindow extends Group implements Disposable {
	private ImageButton exit;
	private ShopView shopView;
	GameMainScreen gameMainScreen;
	private OFCGame game;
	private Image LanguageBg;
	BitmapFont bf;
	Label tips;
	private ImageTextButton sure, standy;
	/**
	 * Holds the current sure handler so each replacement can remove it first, leaving one sure
	 * handler attached.
	 */
	ClickListener listener;

	public NotEnoughCoinsWindow(final OFCGame game,
			GameMainScreen gameMainScreen) {

		this.gameMainScreen = gameMainScreen;
		this.game = game;
		// Backdrop and group are both 800 by 480, which puts the group's center at 400, 240.
		Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		bg.setSize(800, 480);
		setSize(800, 480);
		addActor(bg);

		LanguageBg = new Image(Assets.backToGame.findRegion("bg"));
		LanguageBg.setPosition((800 - LanguageBg.getWidth()) / 2,
				(480 - LanguageBg.getHeight()) / 2);
		addActor(LanguageBg);

		// Built from every bundle text the two labels show, plus a fixed Latin string.
		bf = Assets.getFontByString(OFCGame.myBundle.get("moreGold")
				+ OFCGame.myBundle.get("NotEnoughGold")
				+ OFCGame.myBundle.get("exitRoom")
				+ OFCGame.myBundle.get("remind")
				+ "RemindAfterthestartofthegameexitheroomwiloperatautomatically.",
				20);

		Label title = new Label(OFCGame.myBundle.get("remind"),
				new Label.LabelStyle(bf, Color.WHITE));
		title.setPosition((800 - title.getWidth()) / 2, 305);
		addActor(title);

		tips = new Label(OFCGame.myBundle.get("NotEnoughGold"), new Label.LabelStyle(
				bf, Color.WHITE));
		// Width is set before wrapping so the text breaks inside 400 pixels, centered at x = (800
		// - 400) / 2 = 200.
		tips.setWidth(400);
		// centered text
		tips.setAlignment(1);
		tips.setWrap(true);
		tips.setPosition((800 - tips.getWidth()) / 2, (480 - tips.getHeight())
				/ 2 + 15);
		addActor(tips);

		ImageTextButton.ImageTextButtonStyle imageTextBtnstyle = new ImageTextButton.ImageTextButtonStyle();
		imageTextBtnstyle.up = new TextureRegionDrawable(
				Assets.backToGame.findRegion("sure1"));
		imageTextBtnstyle.down = new TextureRegionDrawable(
				Assets.backToGame.findRegion("sure2"));
		// Built from both captions sure can carry, buy and joinHeighTabel, because its text is
		// switched later.
		imageTextBtnstyle.font = Assets.getFontByString(
				OFCGame.myBundle.get("joinHeighTabel")
						+ OFCGame.myBundle.get("buy")
						+ OFCGame.myBundle.get("cancel")
						+ "SortbycolorSurepointWaitStandupCancelwait0123456789",
				20);
		imageTextBtnstyle.fontColor = Color.WHITE;

		sure = new ImageTextButton(OFCGame.myBundle.get("buy"),
				imageTextBtnstyle);

		ImageTextButton.ImageTextButtonStyle imageTextBtnstyle2 = new ImageTextButton.ImageTextButtonStyle();
		imageTextBtnstyle2.up = new TextureRegionDrawable(
				Assets.backToGame.findRegion("cancel1"));
		imageTextBtnstyle2.down = new TextureRegionDrawable(
				Assets.backToGame.findRegion("cancel2"));
		imageTextBtnstyle2.font = Assets
				.getFontByString(
						OFCGame.myBundle.get("standBy")
								+ "SortbycolorSurepointWaitStandupCancelwait0123456789",
						20);
		imageTextBtnstyle2.fontColor = Color.WHITE;

		standy = new ImageTextButton(OFCGame.myBundle.get("standBy"),
				imageTextBtnstyle2);

		sure.setPosition(411, 165);
		standy.setPosition(227, 165);

		addActor(standy);
		addActor(sure);

		// Scaling runs around this origin, so the window grows from and shrinks to its center.
		setOrigin(400, 240);
		// hidden until one of the show methods scales it up
		addAction(Actions.scaleTo(0, 0));

		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				addAction(Actions.scaleTo(0, 0));
			}
		};
		sure.addListener(listener);

		standy.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				addAction(Actions.scaleTo(0, 0));
			}
		});

	}

	/**
	 * Does not show the window; a click hides it, emits "[47]" over the socket client and asks the
	 * game screen to change room.
	 */
	public void addListener47() {
		sure.setText(OFCGame.myBundle.get("joinHeighTabel"));
		sure.removeListener(listener);
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				addAction(Actions.scaleTo(0, 0));
				game.sokcetIoClient.emit("[47]");
				gameMainScreen.changeRoom();
			}
		};
		sure.addListener(listener);
	}

	public void dispose() {
		bf.dispose();
		sure.getStyle().font.dispose();
		standy.getStyle().font.dispose();
	}

	/**
	 * Also undoes any earlier addListener47.
	 */
	public void showLessText() {
		tips.setText(OFCGame.myBundle.get("NotEnoughGold"));
		addAction(Actions.scaleTo(1, 1, 0.2f));
		sure.setText(OFCGame.myBundle.get("buy"));
		sure.removeListener(listener);
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				addAction(Actions.scaleTo(0, 0));
				addAction(Actions.scaleTo(0, 0));
				goShop();
			}
		};
		sure.addListener(listener);

	}

	/**
	 * If the pay commodity setup fails, a toast is shown and no shop opens. Otherwise the earlier
	 * ShopView is disposed first, so at most one is held, and the new one goes on the game
	 * screen's stage rather than in this group.
	 */
	public void goShop() {
		if (!Constant.platformPayLogin.initPayCommodity()) {
			Constant.platformCommon.toast("初始化失败，请稍后再试！");
			return;
		}
		if (shopView != null) {
			shopView.dispose();
			shopView = null;
		}
		shopView = new ShopView(Assets.selfInfo);
		gameMainScreen.stage.addActor(shopView.getShow());
	}

	public void showMoreText() {
		tips.setText(OFCGame.myBundle.get("moreGold"));
		addAction(Actions.scaleTo(1, 1, 0.2f));
	}

	@Override
	public void act(float delta) {
		// Raising to the front each frame keeps the window above siblings added to the same parent
		// after it.
		toFront();
		super.act(delta);
	}

}
