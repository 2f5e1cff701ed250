/*
 * Shows a centred "band" title with a registration button and a hidden Facebook button. Both
 * buttons open the same registration panel, which is created once on first use and only made
 * visible again on later clicks.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.commonActors.ConnectServerProgress;
import in.dalvino.superfunopker.commonActors.GameTips;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

/**
 * 绑定按钮
 *
 */
public class BandActor extends Group {

    /**
     * Built lazily by initRegist and reused afterwards.
     */
    BindRegistorActor registerActor;
    /** 标题文字 */
    BitmapFont font = Assets.getFontByString(OFCGame.myBundle.get("band") + OFCGame.myBundle.get("registration") + "0123456789", 20);

    Label title = new Label(OFCGame.myBundle.get("band"), new Label.LabelStyle(font, Color.WHITE));
    /** 绑定facebook */
    ImageButton facebook;
    /** 绑定注册账号 */
    ImageTextButton regist;
    
    /**
     * The progress indicator, tips and game objects are passed through to the registration panel;
     * selfInfoActor is the group it is added to.
     */
    public BandActor(final SelfInfoActor selfInfoActor, final OFCGame game, final ConnectServerProgress progress, final GameTips gameTips) {

        ImageTextButton.ImageTextButtonStyle registStyle=new ImageTextButton.ImageTextButtonStyle(new TextureRegionDrawable(Assets.loginAtlas.findRegion("registration")),
        		new TextureRegionDrawable(Assets.loginAtlas.findRegion("registrationD")),new TextureRegionDrawable(Assets.loginAtlas.findRegion("registration")),font);
        facebook = new ImageButton(new TextureRegionDrawable(Assets.loginAtlas.findRegion("facebook")), new TextureRegionDrawable(Assets.loginAtlas.findRegion("facebookD")));
        regist =new ImageTextButton(OFCGame.myBundle.get("registration"),registStyle);
        
        facebook.setPosition(0, 70);
        // Gives the title a fixed 246px width, so that centre alignment places its text in the
        // middle of that span.
        title.setWidth(246);
        // 居中
        title.setAlignment(1);
        title.setPosition(0, 70);
        addActor(regist);
        addActor(facebook);
        addActor(title);
        facebook.setVisible(false);
        regist.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		super.clicked(event, x, y);
        		initRegist(selfInfoActor,game,progress, gameTips);
        	}
        });
        
        // Goes to the same registration panel as regist, even though this button starts hidden.
        facebook.addListener(new ClickListener(){
        	@Override
        	public void clicked(InputEvent event, float x, float y) {
        		super.clicked(event, x, y);
        		initRegist(selfInfoActor,game,progress, gameTips);
        	}
        });
    };
    
    /**
     * The first call creates the panel at (-75, -100) in the given group. Later calls ignore the
     * group argument and just show the existing panel again.
     */
    public void initRegist(Group group, OFCGame game,ConnectServerProgress progress, GameTips gameTips){
    	if(registerActor==null){
    		registerActor = new BindRegistorActor(game,progress, gameTips);
    		registerActor.setPosition(-75, -100);
    		group.addActor(registerActor);
    	}
    	registerActor.setVisible(true);
    }
}
