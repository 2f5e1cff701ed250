/*
 * Shows a full-screen confirmation dialog for leaving the room: an 800x480 backdrop, a centered
 * box with a title and a tip line, and confirm and cancel buttons. Confirm sends the exit message
 * over the game's socket client, and cancel hides the dialog by shrinking it to scale 0. Callers
 * choose the tip text with sendNoReadyExit or sendPlayingExit.
 */
package in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton.ImageTextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

/**
 * 提示发送退出房间包
 */
public class ExitRoom extends Group implements Disposable {

	private OFCGame game;
	private Image exitBg;
	/**
	 * Font for the title and tip, built from the title and both tip texts the tip label switches
	 * between; dispose() releases it.
	 */
	BitmapFont bf;
	Label tips;
	private ImageTextButton gameCenter;
	private ImageTextButton cancle;

	public ExitRoom(final OFCGame game) {
		this.game = game;
		Image bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
		bg.setSize(800, 480);
		this.setSize(800, 480);
		this.addActor(bg);
		// A centered origin makes scaling grow and shrink from the middle of the screen; the
		// instant scale to 0 keeps the dialog hidden until DeskInfo.showExit scales it up.
		this.setOrigin(400, 240);
		this.addAction(Actions.scaleTo(0, 0));
		exitBg = new Image(Assets.backToGame.findRegion("bg"));
	
		// Centers the box in the 800x480 area: for example, a 400x200 image sits at (200, 140).
		exitBg.setPosition((800-exitBg.getWidth())/2, (480-exitBg.getHeight())/2);
		this.addActor(exitBg);
		bf = Assets.getFontByString(OFCGame.myBundle.get("noReadyExit")+OFCGame.myBundle.get("exitRoom")+OFCGame.myBundle.get("remind")+"RemindAfterthestartofthegameexitheroomwiloperatautomatically.",20);
		Label title = new Label(OFCGame.myBundle.get("remind"), new Label.LabelStyle(bf, Color.WHITE));
		title.setPosition((800-title.getWidth())/2, 305);
		this.addActor(title);
		tips = new Label(OFCGame.myBundle.get("exitRoom"), new Label.LabelStyle(bf, Color.WHITE));
		// The tip spans the full 800 width with center alignment and sits 15 units above the
		// vertical center.
		tips.setWidth(bg.getWidth());
		tips.setAlignment(Align.center);
		tips.setPosition((800-tips.getWidth())/2, (480f-tips.getHeight())/2+15f);
		this.addActor(tips);
		ImageTextButtonStyle imageTextBtnstyle = new ImageTextButtonStyle();
		imageTextBtnstyle.up = new TextureRegionDrawable(Assets.backToGame.findRegion("cancel1"));
		imageTextBtnstyle.down = new TextureRegionDrawable(Assets.backToGame.findRegion("cancel2"));
		imageTextBtnstyle.font = Assets.getFontByString(OFCGame.myBundle.get("sure")+OFCGame.myBundle.get("cancel")+"SortbycolorSurepointWaitStandupCancelwait0123456789", 20);
		imageTextBtnstyle.fontColor = Color.WHITE;
		gameCenter = new ImageTextButton(OFCGame.myBundle.get("sure"), imageTextBtnstyle);
		ImageTextButtonStyle imageTextBtnstyle2 = new ImageTextButtonStyle();
		imageTextBtnstyle2.up = new TextureRegionDrawable(Assets.backToGame.findRegion("sure1"));
		imageTextBtnstyle2.down = new TextureRegionDrawable(Assets.backToGame.findRegion("sure2"));
		imageTextBtnstyle2.font = Assets.getFontByString(OFCGame.myBundle.get("cancel")+"SortbycolorSurepointWaitStandupCancelwait0123456789", 20);
		imageTextBtnstyle2.fontColor = Color.WHITE;
		cancle = new ImageTextButton(OFCGame.myBundle.get("cancel"), imageTextBtnstyle2);
		// Confirm sits right of center at x=413 and cancel left of center at x=227, both at y=165.
		gameCenter.setPosition(413, 165);
		cancle.setPosition(227, 165);
		this.addActor(gameCenter);
		this.addActor(cancle);
		
		// Overriding touchUp runs this on a release that follows a press on the button, if the
		// pointer is still over it.
		cancle.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				// Hides the dialog at once by collapsing it to scale 0, with no animation.
				if (isOver(event.getListenerActor(), x, y)) ExitRoom.this.addAction(Actions.scaleTo(0, 0));
				super.touchUp(event, x, y, pointer, button);
			}
		});
		gameCenter.addListener(new ClickListener(){
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				if (isOver(event.getListenerActor(), x, y)) {
					System.out.println("发送30退出房间");
					// This handler only sends the message and does not hide the dialog.
					ExitRoom.this.game.sokcetIoClient.emit("[30]");
				}
				super.touchUp(event, x, y, pointer, button);
			}
		});
	}
	public void sendNoReadyExit(){
		// Switches the tip to the not-ready message; the shared font was built with this text
		// included.
		tips.setText(OFCGame.myBundle.get("noReadyExit"));
	}
	public void sendPlayingExit(){
		// Restores the in-game exit message, which is also the tip's initial text.
		tips.setText(OFCGame.myBundle.get("exitRoom"));
	}
	@Override
	public void dispose() {
		bf.dispose();
	}
	@Override
	public void act(float delta) {
		// Raising the dialog to the front every frame keeps it above actors added to the same
		// parent later; its own actions advance afterward.
		this.toFront();
		super.act(delta);
	}

}
