/*
 * A full-screen loading overlay with a simulated progress bar. show starts a timer in act: every
 * 0.1 s, while percent is below 0.9, the bar's x-scale animates 0.05 further. complete stops the
 * timer and fills the bar. hide resets every counter and hides the overlay. The overlay brings
 * itself to the front each frame.
 */
package in.dalvino.superfunopker.commonActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.util.Assets;

public class Loading extends Group implements Disposable{
	float percent = 0;
	float stateTime = 0;
	boolean isShow = false;
	String msgText = "Loading:Image Resource(3,214k)";
	int count = 0;
	
	Image proBarCao2;
	Image proBar2;
	BitmapFont bf;
	BitmapFont bf2;
	Label msgLabel;
	Label percent2;
	public Loading(){		
		Image loadBg = new Image(Assets.loadingBg);
		proBarCao2 = new Image(Assets.loginAtlas.findRegion("loadingCao"));
		// The 5 px left and right borders keep the bar ends undistorted when it is stretched.
		proBar2 = new Image(new NinePatch(Assets.loginAtlas.findRegion("loadingTiao"), 5, 5, 0, 0));
		proBarCao2.setPosition((800 - proBarCao2.getWidth())/2, 43);
		proBar2.setSize(406, 16);
		// Centres the 406 px bar at x = (800 - 406) / 2 = 197.
		proBar2.setPosition((800 - proBar2.getWidth())/2, 43);
		addActor(loadBg);
		addActor(proBarCao2);
		
		// Progress is expressed as x-scale from the left edge, starting empty; the width itself
		// stays 406.
		proBar2.addAction(Actions.scaleTo(0, 1));
		
		bf = Assets.getFontByString("正在进比赛正在开始入房间正在帮您登陆中正在匹配下一桌Enteringt"
				+ "Cheroom"
				+ "IsItis"
				+ "matchingtheCompetitionis"
				+ "abouttobegin."
				+ "nexttable"
				+ "thelogoutsgsdggislogging in ,please wait"
				+ "正在登录中"
				+ "正在注销中"
				+ "01678sf"
				+ "9sagsg"
				+ "234g"
				+ "5512345678905%.", 16);
		bf2 = Assets.getFontByString("0123456789%.", 16);
		msgLabel = new Label("正在登录中..", new Label.LabelStyle(bf, new Color(0x2d/255f, 0x83/255f, 0x3c/255f, 1)));
		percent2 = new Label("0.0%", new Label.LabelStyle(bf2, new Color(0x87/255f, 0xce/255f, 0x9a/255f, 1))); 
		msgLabel.setWidth(800);
		msgLabel.setAlignment(Align.center);
		msgLabel.setPosition((800 - msgLabel.getWidth()) / 2, 15);
		addActor(msgLabel);
		addActor(proBar2);
		addActor(percent2);
		percent2.setPosition(516, 91);
		percent2.setVisible(false);
		
		setVisible(false);
	}
	
	/**
	 * Frees the old message font and builds one from msg alone; the colour also switches from the
	 * constructor's green to white.
	 */
	public void setMsg(String msg){
		
		if(bf != null){
			bf.dispose();
			bf = null;
		}		
		bf = Assets.getFontByString(msg, 16);
		msgLabel.setStyle(new Label.LabelStyle(bf, Color.WHITE));
		msgLabel.setText(msg);
	}
	 
	@Override
	public void act(float delta) {
		if(isShow){
			stateTime += delta;
			// Steps of 0.05 stop once percent reaches about 0.9, which takes roughly 18 ticks, or
			// about 1.8 s.
			if(stateTime >= 0.1 && percent < 0.9){
				stateTime = 0;
				
				++count;
				percent2.setText(count+"%");
				percent += 0.05;
				proBar2.addAction(Actions.scaleTo(percent, 1, 0.2f));
			}
		}
		else{
			percent2.setText((int)proBar2.getWidth()/3.26+"%");
		}
		// Runs every frame, so the overlay stays above siblings that are added later.
		toFront();
 		super.act(delta);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		super.draw(batch, parentAlpha);
	}
	 
	/**
	 * Resets only count; percent and stateTime are cleared by hide, so call hide before showing
	 * again to restart from empty.
	 */
	public void show(){ 
		this.toFront();
		this.isShow = true;
		count = 0;
		setVisible(true);
	}
	
	public void otherLogin(){
		this.show();
	}
	
	public void hide(){
		this.toBack();
		count = 0;
		stateTime = 0;
		percent = 0;
		proBar2.clearActions();
		proBar2.addAction(Actions.scaleTo(0, 1));
		percent2.setText("0.0%");
		setVisible(false);
	}
	
	/**
	 * The 0.3 s scale to 1 fills the bar from wherever the timer left it.
	 */
	public void complete(){
		isShow = false;
		proBar2.addAction(Actions.scaleTo(1, 1, 0.3f));
	}

	@Override
	public void dispose() {
		if(bf != null){
			bf.dispose();
		}
		if(bf2 != null){
			bf2.dispose();
		}
	}

}
