/*
 * Shows a modal prompt over an 800x480 screen, with a title, a message, and sure and cancel
 * buttons. setText stores a command code, replaces the message label and scales the group up from
 * the centre. Releasing the sure button runs the action for that code: an exit message, the shop,
 * a socket emit, a screen switch, a language change, or a stored callback. Hiding is done by
 * scaling to zero, not by removal, so the same instance is reused for each prompt.
 */
package in.dalvino.superfunopker.commonActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.interfaces.CallBack;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameLoadingScreen.LoadingScreen;
import in.dalvino.superfunopker.screen.gameLoginScreen.LoginScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;

public class GameTips extends Group implements Disposable {
	
	/**
	 * Lets the anonymous listeners act on the dialog itself, since inside them this refers to the
	 * listener.
	 */
	private GameTips self = this;
	/**
	 * Command codes passed to setText and switched on in lis; they must stay distinct because each
	 * is a case label.
	 */
	public static final int EXITGAME = 1;
	public static final int PAY = 2;
	public static final int LEAVEROOM = 3;
	public static final int BACKCENTER = 4;
	public static final int ENGLISH = 5;
	public static final int CHINESE_JIANTI = 6;
	public static final int NOBAOMINGFEI= 7;
	public static final int CANCELBAOMING= 8;
	public static final int CHINESE_FANGTI = 10;
	public static final int GERMAN = 9;
	/** 绑定成功 */
	public static final int BindSuccess = 11;
	public static final int VersonLow = 12;
	/** 背景  */
    private Image bg;
    
    /** 文本框  */
    private Image tipsbg;
    
    /** 确定文本  */
    private ImageTextButton ok;
    
    /** 取消文本  */
    private ImageTextButton cancel;
    
    BitmapFont bf;
    
    /** 文本*/
    private Label label;
    
    /**
     * Command from the last setText call, read when the sure button is released.
     */
    private int cmd;
    
    private OFCGame  game;
    
    /**
     * Once showBindGameTips sets this, every later setText call returns at once, so the shown text
     * and command are frozen.
     */
    private boolean isBind = false;
    
    /**
     * Only the CANCELBAOMING command invokes this; a later two-argument setText leaves it in
     * place.
     */
    private CallBack callback;
    
    public GameTips(OFCGame game)
    {
        this.game = game;
        
        // 添加背景
        bg = new Image(Assets.gameMainScreenAtas_OFC.findRegion("select"));
        bg.setSize(800, 480);
        addActor(bg);
        
        
        //添加黑框        
        tipsbg = new Image(Assets.backToGame.findRegion("bg"));
        // Centres the frame using its natural size; for example, a width of 500 gives x = 150.
        tipsbg.setPosition((800 - tipsbg.getWidth()) / 2, (480 - tipsbg.getHeight()) / 2);
        addActor(tipsbg);
        
        //添加说明文本
        bf = Assets.getFontByString(OFCGame.myBundle.get("changeLanguage") + OFCGame.myBundle.get("remind") + "Remind", 20); 
        Label title = new Label(OFCGame.myBundle.get("remind"), new Label.LabelStyle(bf, Color.WHITE));
        title.setPosition((800 -title.getWidth())/2, 305);
        addActor(title);
        
        // 添加确定按钮
        ImageTextButton.ImageTextButtonStyle imageTextBtnstyle = new ImageTextButton.ImageTextButtonStyle();
        imageTextBtnstyle.up = new TextureRegionDrawable(Assets.backToGame.findRegion("cancel1"));
        imageTextBtnstyle.down = new TextureRegionDrawable(Assets.backToGame.findRegion("cancel2"));
        imageTextBtnstyle.font = Assets.getFontByString(OFCGame.myBundle.get("sure") + "SortbycolorSurepointWaitStandupCancelwait" + "0123456789", 20); 
        imageTextBtnstyle.fontColor = Color.WHITE;
        ok = new ImageTextButton(OFCGame.myBundle.get("sure"), imageTextBtnstyle);
          
        // 添加取消按钮
        ImageTextButton.ImageTextButtonStyle imageTextBtnstyle2 = new ImageTextButton.ImageTextButtonStyle();
        imageTextBtnstyle2.up = new TextureRegionDrawable(Assets.backToGame.findRegion("sure1"));
        imageTextBtnstyle2.down = new TextureRegionDrawable(Assets.backToGame.findRegion("sure2"));
        imageTextBtnstyle2.font = Assets.getFontByString(OFCGame.myBundle.get("cancel") + "SortbycolorSurepointWaitStandupCancelwait" + "0123456789", 20);  
        imageTextBtnstyle2.fontColor = Color.WHITE;
        cancel = new ImageTextButton(OFCGame.myBundle.get("cancel"), imageTextBtnstyle2);
          
        ok.setPosition(413, 165);
        cancel.setPosition(227, 165);
        
        addActor(ok);
        addActor(cancel);
        
        // Cancel only shrinks the group to zero scale over 0.1 s; the dialog stays attached, so
        // the next setText can scale it back up.
        cancel.addListener(new ClickListener() {
			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				self.clearActions();
				self.addAction(Actions.scaleTo(0, 0, 0.1f));
				super.touchUp(event, x, y, pointer, button);
			}
		});
        
        // Puts the origin at the centre of 800x480, so the scale animations grow and shrink from
        // the middle.
        setOrigin(400, 240);
    }
    
    @Override
    public void dispose() {
    	bf.dispose();
    	if(label != null)
    		label.getStyle().font.dispose();
    }
    
    /**
     * Centres sure alone and locks the text; call setText before this, because later calls are
     * ignored.
     */
    public void showBindGameTips(){
    	isBind = true;
    	ok.setPosition((800 - ok.getWidth())/2, 165);
    	cancel.setVisible(false);
    }
    
    /**
     * Same single-button layout, but setText keeps working afterwards.
     */
    public void showVersionLowTips(){
        ok.setPosition((800 - ok.getWidth())/2, 165);
        cancel.setVisible(false);
    }
    
    @Override
    public void act(float delta) {
    	// Reasserted every frame; an index past the sibling count puts the dialog last, so it is
    	// drawn on top.
    	setZIndex(80);
    	super.act(delta);
    }
    public void setText(String text, int cmd){
    	if(isBind)
    		return;
    	
    	// Removes the previous label and frees its font, so the dialog only ever holds one message
    	// font.
    	if(label != null){
    		label.remove();
    		label.getStyle().font.dispose();
    		label = null;
    	}
    		
    	this.cmd = cmd;
    	label = new Label(text, new Label.LabelStyle(Assets.getFontByString(text +"0asdf", 20), Color.WHITE));
    	label.setHeight(50);
    	// Labels wider than 640 are capped and wrapped; a natural width of 700 becomes 640 at x =
    	// 80.
    	if(label.getWidth() > 640){
	    	label.setWidth(640);
	    	label.setWrap(true);
    	}
    	
    	// Centres the label and raises it by 15 px; a width of 400 and height of 50 give (200,
    	// 230).
    	label.setPosition((800 - label.getWidth())/2, (480 - label.getHeight())/2 + 15);
    	addActor(label);
    	// Cancels any shrink still running from a button press, so the scale-in is not overridden.
    	clearActions();
    	addAction(Actions.scaleTo(1, 1, 0.1f));
    	// Removing before adding keeps lis attached to the sure button only once across repeated
    	// calls.
    	ok.removeListener(lis);
    	ok.addListener(lis);
    	setZIndex(80);
    }
    
    /**
     * The callback is stored even when isBind makes setText return early.
     */
    public void setText(String text, int cmd, CallBack cb){
    	setText(text, cmd);
    	callback = cb;
    }
    
    ClickListener lis = new ClickListener() {
		
		@Override
		public void touchUp(InputEvent event, float x, float y, int pointer,
				int button) {
			// A release outside the button runs no command; it only lets ClickListener reset its
			// pressed state.
			if (!isOver(event.getListenerActor(), x, y)) {
				super.touchUp(event, x, y, pointer, button);
				return;
			}
			self.clearActions();
			// EXITGAME leaves the dialog visible; every other command shrinks it.
			if(cmd != EXITGAME)
				self.addAction(Actions.scaleTo(0, 0, 0.1f));
			
			switch (cmd) {
			case EXITGAME:
				game.gameTipsHandler.sendEmptyMessage(1);
				break;
			case PAY:
				// Creates the centre screen lazily before opening the shop; NOBAOMINGFEI repeats
				// this path.
				if(game.gameCenterScreen == null)
					game.gameCenterScreen = new GameCenterScreen(game);
				game.gameCenterScreen.goShop();
				break;
			case LEAVEROOM:
				game.sokcetIoClient.emit("[30]");
				System.out.println("send 30");
				break;
			case BACKCENTER:
				game.setScreen(game.gameCenterScreen);
				break;
			case ENGLISH: {
				// The language code is written and flushed before changeLan rebuilds the screens.
				game.userInfo.putString("language", "en");
				game.userInfo.flush();
				changeLan();
				break;
			}
			case CHINESE_JIANTI:{
				System.out.println("改成简体");
				game.userInfo.putString("language", "zh_JT");
				game.userInfo.flush();
				changeLan();
			}
				break;
			case NOBAOMINGFEI:
				if(game.gameCenterScreen == null)
					game.gameCenterScreen = new GameCenterScreen(game);
				game.gameCenterScreen.goShop();
				break;
			case CANCELBAOMING:
				if(callback != null){
					callback.callback();
				}
				break;
			case CHINESE_FANGTI: {
				System.out.println("改成繁体");
				game.userInfo.putString("language", "zh_FT");
				game.userInfo.flush();
				changeLan();
			}
			    break;
			case GERMAN:{
				game.userInfo.putString("language", "de");
				game.userInfo.flush();
				changeLan();
			}
				break;
			case BindSuccess:
				// Replaces the login screen with a new one, then emits "[29]".
				game.loginScreen.dispose();
				game.loginScreen = null;
				game.loginScreen = new LoginScreen(game);
				game.sokcetIoClient.emit("[29]");
				break;
			}
			super.touchUp(event, x, y, pointer, button);
		}
	};
	/**
	 * Shows a new LoadingScreen and calls its changeLan, then disposes and recreates the login
	 * screen, and the centre screen too when SettingP.isLogin is set. Both must be non-null here,
	 * because dispose is called on them.
	 */
	private void changeLan() {
		LoadingScreen load = new LoadingScreen(game);
		game.setScreen(load);
		load.changeLan();
		if(SettingP.isLogin){
			game.loginScreen.dispose();
			game.gameCenterScreen.dispose();
			game.loginScreen = null;
			game.gameCenterScreen = null;
			game.loginScreen = new LoginScreen(game);
			game.gameCenterScreen = new GameCenterScreen(game);
		}else{
			game.loginScreen.dispose();
			game.loginScreen = null;
			game.loginScreen = new LoginScreen(game);
		}
	}
}
