/*
 * Builds a shop panel as a scene2d group: a background with a close button, the user's name and
 * score, and a horizontally scrolling row of purchase cards made from the global commodity list.
 * The constructor loads textures and the font, then lays out the fixed widgets, then the cards.
 * That order matters because the cards center themselves on the root size set from the background,
 * and every style uses the loaded font. Item icons arrive asynchronously and are cached in a
 * static map keyed by URL. One click listener either closes the panel or starts a payment for the
 * clicked item.
 */
package in.dalvino.superfunopker.screen.gameHallScreen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton.ImageButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.player.User;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import mt.abc.game.model.Commodity;
import mt.abc.game.platform.PlatformTools;
import mt.abc.game.platform.PlatformTools.IByteDataCallBack;

public class ShopView implements Disposable {

	/**
	 * Shared by every ShopView instance. dispose() leaves these textures untouched, so a URL
	 * fetched once is reused by later panels without another request.
	 */
	private static Map<String, Texture> mapShopPic = new HashMap<String, Texture>();
	private ImageButton btnClose;
	private HorizontalGroup grpContent;
	private Group rootGroup = new Group();
	private Texture ttureBg, ttureBtn1, ttureBtn2, ttureClose1, ttureClose2, ttureShopItem;
	private BitmapFont btmFont;
	private User beanUser;
	private Label labScore;

	/**
	 * Serves both the close button and every price button, telling them apart by actor identity.
	 * Price buttons carry their commodity id as the actor name, which is passed to the payment
	 * call together with the user name.
	 */
	private ClickListener listener = new ClickListener() {
		public void clicked(InputEvent event, float x, float y) {
			super.clicked(event, x, y);
			Util.playSound(Assets.btnClicked);
			Actor listenerActor = event.getListenerActor();
			if (listenerActor == btnClose) {
				dispose();
			} else {
				String id = listenerActor.getName();
				Constant.platformPayLogin.showPay(id, beanUser.getName());
			}
		};
	};

	/**
	 * initAssets must run first because initWidget and initShopItem build styles from its textures
	 * and font.
	 */
	public ShopView(User beanUser) {
		this.beanUser = beanUser;
		initAssets();
		initWidget();
		initShopItem();
	}

	private void initShopItem() {
		ArrayList<Commodity> listCommodities = Constant.listCommodities;
		// With no commodities, no scroll pane is added, grpContent stays null, and the panel shows
		// only the background, the close button, the name and the score.
		if (listCommodities == null || listCommodities.size() == 0) {
			return;
		}
		grpContent = new HorizontalGroup();
		grpContent.setHeight(340F);
		grpContent.padLeft(30F).padRight(30F);
		grpContent.space(15F);
		ScrollPane scrollPane = new ScrollPane(grpContent);
		scrollPane.setSize(800F, grpContent.getHeight());
		// Centers the 800-wide pane on the root. For a root 960 wide, x = 480 - 400 = 80.
		scrollPane.setPosition(rootGroup.getWidth() / 2 - scrollPane.getWidth() / 2, 60F);
		// Only vertical scrolling is disabled, so the row of cards scrolls sideways.
		scrollPane.setScrollingDisabled(false, true);
		rootGroup.addActor(scrollPane);

		TextureRegionDrawable drawableUp = new TextureRegionDrawable(new TextureRegion(ttureBtn1));
		TextureRegionDrawable drawableDown = new TextureRegionDrawable(new TextureRegion(ttureBtn2));
		TextButtonStyle textButtonStyle = new TextButtonStyle(drawableUp, drawableDown, null, btmFont);
		textButtonStyle.fontColor = Color.BLACK;

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(ttureShopItem));
		LabelStyle styleName = new LabelStyle(btmFont, Color.WHITE);
		LabelStyle styleDesc = new LabelStyle(btmFont, Color.YELLOW);
		for (Commodity element : listCommodities) {
			Table table = new Table();
			table.setBackground(drawable);
			Label labName = new Label(element.getName(), styleName);
			Label labDesc = new Label(element.getName(), styleName);
			Image imgShopItem = new Image();
			// The image is added empty and gets its drawable when downPic resolves the icon,
			// either at once from the cache or later.
			downPic(imgShopItem, in.dalvino.superfunopker.util.ComInterFace.host("http://pay.shop.example:8081/ofc/") + element.getIcon());
			imgShopItem.setSize(200F, 190F);
			// The label is the stored price divided by 100, and the button's name keys the
			// purchase in the listener.
			TextButton textButton = new TextButton("￥" + element.getPrice() / 100, textButtonStyle);
			textButton.setName(element.get_id());
			textButton.addListener(listener);
			table.add(labName).padBottom(5F).row();
			table.add(imgShopItem).padTop(15F).row();
			table.add(textButton);
			grpContent.addActor(table);
		}
		// Sizing the group to its preferred width gives the scroll pane the full extent of the row
		// to scroll across.
		grpContent.setWidth(grpContent.getPrefWidth());
		scrollPane.setWidget(grpContent);
	}

	/**
	 * Decodes the encoded image bytes into a Pixmap and uploads it to a texture. The pixmap is
	 * disposed once the texture has been created from it.
	 */
	public Texture transformTexture(byte[] bytes) {
		Pixmap pixmap = new Pixmap(bytes, 0, bytes.length);
		Texture texture = new Texture(pixmap);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		pixmap.dispose();
		return texture;
	}

	/**
	 * A cache hit sets the drawable synchronously. A miss requests the bytes and applies them in a
	 * callback.
	 */
	private void downPic(final Image imgPic, final String url) {
		if (mapShopPic.containsKey(url)) {
			Texture texture = mapShopPic.get(url);
			TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(texture));
			imgPic.setDrawable(drawable);
		} else {
			PlatformTools.getLocalImage(url, new IByteDataCallBack() {
				@Override
				public void readyBtype(final byte[] bytes, final int byteLength) {
					// Texture creation needs the GL context, so decoding is moved onto the render
					// thread.
					Gdx.app.postRunnable(new Runnable() {
						public void run() {
							if (bytes != null) {
								// The cache is checked again because two misses for the same URL
								// can both be waiting. The later one reuses the first texture
								// instead of decoding again. Null bytes leave the image empty.
								Texture downloadedTexture = mapShopPic.containsKey(url) ? mapShopPic.get(url) : transformTexture(bytes);
								downloadedTexture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
								TextureRegionDrawable drawableTmp = new TextureRegionDrawable(new TextureRegion(downloadedTexture));
								imgPic.setDrawable(drawableTmp);
								mapShopPic.put(url, downloadedTexture);
							}
						}
					});
				}
			});
		}
	}

	private void initWidget() {
		Image imgBg = new Image(ttureBg);
		// The root takes the background image's size, which later positioning relies on.
		rootGroup.setSize(imgBg.getWidth(), imgBg.getHeight());
		rootGroup.addActor(imgBg);
		Image imageClose1 = new Image(ttureClose1);
		Image imageClose2 = new Image(ttureClose2);
		btnClose = new ImageButton(new ImageButtonStyle(imageClose1.getDrawable(), imageClose2.getDrawable(), null, null, null, null));
		// Fixed coordinates are in the background's local space.
		btnClose.setPosition(730F, 420F);
		btnClose.addListener(listener);
		rootGroup.addActor(btnClose);

		Label labName = new Label(beanUser.getName(), new LabelStyle(btmFont, Color.WHITE));
		labScore = new Label(Util.addDouHao(beanUser.getScore() + ""), new LabelStyle(btmFont, Color.YELLOW));
		labName.setPosition(72F, 18F);
		labScore.setPosition(333F, labName.getY());
		rootGroup.addActor(labName);
		rootGroup.addActor(labScore);
	}

	/**
	 * Reads the user's current score again and reformats it the same way as initWidget does. It is
	 * only valid after the constructor has set labScore.
	 */
	public void updateScore() {
		labScore.setText(Util.addDouHao(beanUser.getScore() + ""));
	}

	private void initAssets() {
		ttureShopItem = findTexture("data/shop/shopitme.png");
		// The font is requested from a string containing the user's name plus the digits, symbols
		// and words the panel displays, at size 20.
		btmFont = Assets.getFontByString(beanUser.getName() + "1324, .￥ 657980 万游戏币 元购买 RMB ", 20);
		ttureBg = findTexture("data/shop/shop_bg.jpg");
		ttureBtn1 = findTexture("data/shop/btn1.png");
		ttureBtn2 = findTexture("data/shop/btn2.png");
		ttureClose1 = findTexture("data/shop/close1.png");
		ttureClose2 = findTexture("data/shop/close2.png");
	}

	private Texture findTexture(String path) {
		Texture texture = new Texture(path);
		texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		return texture;
	}

	/**
	 * The caller adds this group to a stage. dispose() detaches it again.
	 */
	public Group getShow() {
		return rootGroup;
	}

	@Override
	public void dispose() {
		// Detaches the panel before freeing its resources. Each field is nulled after disposal, so
		// a second call, such as a repeated close click, skips what was already freed.
		rootGroup.remove();
		if (btmFont != null) {
			btmFont.dispose();
			btmFont = null;
		}
		if (ttureBg != null) {
			ttureBg.dispose();
			ttureBg = null;
		}
		if (ttureBtn1 != null) {
			ttureBtn1.dispose();
			ttureBtn1 = null;
		}
		if (ttureBtn2 != null) {
			ttureBtn2.dispose();
			ttureBtn2 = null;
		}
		if (ttureClose1 != null) {
			ttureClose1.dispose();
			ttureClose1 = null;
		}
		if (ttureClose2 != null) {
			ttureClose2.dispose();
			ttureClose2 = null;
		}
		if (ttureShopItem != null) {
			ttureShopItem.dispose();
			ttureShopItem = null;
		}
	}

}
