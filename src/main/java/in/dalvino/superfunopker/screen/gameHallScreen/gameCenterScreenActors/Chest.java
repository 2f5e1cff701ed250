/*
 * Shows a chest image with a countdown label and an alert image, refreshing the label about once
 * per second from SettingP.onlineTime until setNoTime is called. act accumulates frame time and
 * calls showTime each time a full second passes. showTime writes the seconds as mm:ss, or clears
 * the label and reveals the alert image once the value is negative. setTime hides the alert again.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;

public class Chest extends Group implements Disposable {

	/**
	 * Once setNoTime sets this, the shown code never clears it, so updates stop for good.
	 */
	boolean isOver = false;
	Action complexAction;
	float stateTime;
	OFCGame game;
	Image chest;
	Image chestLight;
	BitmapFont bf;
	Label info ;
	public Chest(OFCGame game,Stage stage) {
		 this.game = game;
		   chest = new Image(Assets.gameCenterAtlas.findRegion("chestBtn"));
		   chestLight = new Image(Assets.gameCenterAtlas.findRegion("gangTanHao"));
		   chestLight.setPosition(23, 23);
		   chestLight.setOrigin(chestLight.getWidth()/2, chestLight.getHeight()/2+10);
		   chestLight.setVisible(false);
		   chest.setPosition(5, 10);
           bf = Assets.getFontByString("1234567890abcdfg:", 16);
           Label.LabelStyle style = new Label.LabelStyle(bf,Color.YELLOW);
           info = new Label("", style);
           info.setWidth(88);
           info.setAlignment(1);
           info.setPosition(-23 , 7);
           
           
		addActor(chest);
		addActor(chestLight);
		addActor(info);
	}
	@Override
	public void act(float delta) {
		super.act(delta);
		if(!isOver){
			stateTime += delta;
			if(stateTime >= 1f){
				// Resetting to zero drops the overshoot, so ticks can drift slightly later than
				// real seconds.
				stateTime = 0f;
				showTime();
			}
		}
	}
	
   public void setTime(){
	   chestLight.setVisible(false);
   }
  
   public void showTime(){
	   if(SettingP.onlineTime < 0){
		   info.setText("");
		   chestLight.setVisible(true);
	   }else {
	   // For example, 125 gives "02:05" and 45 gives "00:45". Minutes of 10 or more are not
	   // padded, so 6000 gives "100:00".
	   int min = SettingP.onlineTime/60;
	   if(min > 0){
		   int sec = SettingP.onlineTime%60;
		   info.setText((min >= 10? min : "0"+min) +":"+(sec>=10? sec :"0"+sec));
	   }else {
		int sec = SettingP.onlineTime;
		info.setText("00:"+(sec>=10? sec :"0"+sec));
	   }
	   }
   }
   
  public void setNoTime(){
	  isOver = true;
	  chestLight.setVisible(false);
  }
	@Override
	public void dispose() {
		bf.dispose();
	}

}
