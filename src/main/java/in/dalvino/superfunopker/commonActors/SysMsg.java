/*
 * A scrolling marquee of system messages inside an untitled Window. Each act moves every label 2
 * px left, drops labels whose right edge has passed x = -100, and every 30 s appends the next
 * message from the comma-separated bundle entry "sysmsg1", wrapping back to the first. Each label
 * owns its own font, which is freed when the label leaves. An optional actor fades in when a
 * message is added and fades out once none remain.
 */
package in.dalvino.superfunopker.commonActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Timer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class SysMsg extends Window implements Disposable {
	/** 是否显示  */
	private boolean isShow = false;
	
	/** 消息列表  */
	private List<Label> sysMsgList = new ArrayList<Label>();

	private String[] msgs = OFCGame.myBundle.get("sysmsg1").split(",");
	
	private int msgIndex = 0;
	
	private float stateTime = 0;
	
	Timer timer;
	
	private Actor actor;
	
	public SysMsg(OFCGame game) {
		// The window's default BitmapFont is freed in dispose through titleFont.
		super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
		timer = new Timer();
	}
	
	public SysMsg(OFCGame game, Actor actor) {
		super("", new Window.WindowStyle(new BitmapFont(), Color.BLACK, null));
		this.actor = actor;
		timer = new Timer();
	}
	
	public void sysMsg(JSONArray info) {
		try {
			// Only element 1 of the array is shown; a JSONException is printed and the message is
			// skipped.
			addSysMsg(info.getString(1));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addSysMsg(String msg){
		BitmapFont bf = Assets.getFontByString(msg + "012345", 18);  
		Label sysMsg = new Label(msg, new Label.LabelStyle(bf, Color.YELLOW)); 
		// A new label starts at x = 500 if the previous one ends before 450; otherwise it follows
		// 40 px after it. A previous label at x 300 with width 200 ends at 500, so the new one
		// goes to 540.
		if(sysMsgList.size() > 0){
			Label sm = sysMsgList.get(sysMsgList.size() - 1);
			if(sm.getX() + sm.getWidth() < 450)
				sysMsg.setPosition(500, 2);
			else 
				sysMsg.setPosition(sm.getX() + sm.getWidth() + 40, 2);
		}
		else
			sysMsg.setPosition(500, 2);
		addActor(sysMsg);
		sysMsgList.add(sysMsg);
		if(actor != null)
			actor.addAction(Actions.alpha(1,0.2f));
	}
	
	@Override
	public void act(float delta) {
		 
		stateTime += delta;
		// Automatic messages are added about every 30 seconds of accumulated delta.
		if(stateTime >= 30){
			stateTime = 0;
			if(!isShow){
				if(msgIndex == msgs.length)
					msgIndex = 0;
				addSysMsg(msgs[msgIndex]);
				msgIndex++;
			}
		}
		
		removeSysMsg();
		showSysMsg();
		super.act(delta);
	}
	
	private void removeSysMsg(){
		for(int i = 0; i < sysMsgList.size();i++){
			Label  sysMsg  = sysMsgList.get(i);
			// The i-- after removal keeps the next label, which shifts into slot i, from being
			// skipped.
			if(sysMsg.getX() + sysMsg.getWidth() < -100){
				sysMsg.remove();
				sysMsg.getStyle().font.dispose(); 
				sysMsgList.remove(i);
				i--;
			}
		}
		if(sysMsgList.size() == 0 && actor != null){
			actor.addAction(Actions.alpha(0,0.2f));
		}
			
	}
	
	public void show(){
		showSysMsg();
	}
	
	/**
	 * Frees every label's font and empties the list; the 30 s timer keeps running and later adds
	 * new messages.
	 */
	public void hide(){
		if(actor != null)
			actor.addAction(Actions.alpha(0,0.3f));
		for(int i = 0; i < sysMsgList.size();i++){
			sysMsgList.get(i).remove();
			sysMsgList.get(i).getStyle().font.dispose();
		}
		
		sysMsgList.clear();
		
		isShow = false;
	}
	
	private void showSysMsg(){
		for(int i = 0; i < sysMsgList.size();i++){
			Label  sysMsg  = sysMsgList.get(i);
			float x = sysMsg.getX();
			// Moves 2 px per act call, not scaled by delta, so the scroll speed follows the frame
			// rate.
			sysMsg.setPosition(x - 2, 2);
		} 
	}

	@Override
	public void dispose() {
		for(int i = 0; i < sysMsgList.size();i++){
			Label  sysMsg  = sysMsgList.get(i); 
			sysMsg.getStyle().font.dispose();
		}
		getStyle().titleFont.dispose();
	}
}
