/*
 * A tab page that lists entries from a JSON array. Each entry becomes a row showing its id, its
 * room name, a time made of up to three numbers, and an amount. Below the list is a button that
 * emits "[95]" on the game's socket client. setInfo is the entry point. If the array is empty, it
 * shows one centred message drawn with bigBf. Otherwise it calls loadRes to build the 16-size font
 * bf, and then initUI, whose labels and button all draw with that font. clearInfo and dispose
 * release the fonts.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;

import org.json.JSONArray;
import org.json.JSONObject;

public class SuiLvActor extends BaseTabPage{
	private BitmapFont bf;
	/**
	 * Filled by initUI with the four header labels, one per column.
	 */
	private Label[]titles=new Label[4];
	private TextureAtlas atlas=Assets.taxRateAtlas;
	/**
	 * Glyphs come only from the "noTax" bundle text at size 25, so this font can draw only that
	 * message.
	 */
	private BitmapFont bigBf=Assets.getFontByString(OFCGame.myBundle.get("noTax"), 25);
	private ScrollPane sp;
	private Group info;
	private ImageTextButton get;
	public SuiLvActor(int tabCouct,OFCGame game,String[] tabTitles) {
		super(tabCouct,game,tabTitles);
		
	}
	/**
	 * Clears the content area first, so each call replaces the previous list. loadRes must run
	 * before initUI because bf is still null until loadRes assigns it.
	 */
	public void setInfo(JSONArray arrInfo){
		getContext().clear();
		if(arrInfo.length()==0){
			Label l=new Label(OFCGame.myBundle.get("noTax"), new Label.LabelStyle(bigBf, Color.WHITE));
			// The message label takes the whole content area, and Align.center centres the text
			// inside it.
			l.setSize(getContext().getWidth(), getContext().getHeight());
			l.setAlignment(Align.center);
			setContext(l);
		}else{
			loadRes(arrInfo);
			initUI(arrInfo);
		}
		
	}

	private void initUI(JSONArray arrInfo) {
		sp=new ScrollPane(null,new ScrollPane.ScrollPaneStyle(null, null, null, null, new TextureRegionDrawable(atlas.findRegion("scrollBar"))));
		info=new Group();
		info.setSize(getContext().getWidth(), getContext().getHeight());
		Image title=new Image(atlas.findRegion("title"));

		// The pane's height is the content height minus the header image. Since scene2d's y axis
		// points up, the header sits at the top of info and the pane fills the space below it.
		sp.setSize(getContext().getWidth(), getContext().getHeight()-title.getHeight());
		title.setPosition(0, info.getHeight()-title.getHeight());
		info.addActor(title);
		info.addActor(sp);
		
		String[] titles=new String[]{
				OFCGame.myBundle.get("id"),
				OFCGame.myBundle.get("roomN"),
				OFCGame.myBundle.get("lastRevieveTime"),
				OFCGame.myBundle.get("recieveMoney")
		};
		float x=0;
		
		Label.LabelStyle style=new Label.LabelStyle(bf, Color.WHITE);
		for(int i=0;i<4;i++){
			Label l=new Label(titles[i], style);
			// Each header cell is a quarter of the header width, and x advances by that width, so
			// the four cells tile the header exactly.
			l.setSize(title.getWidth()/4, title.getHeight());
			l.setPosition(x, title.getY()+2);
			l.setAlignment(Align.center);
			x+=l.getWidth();
			info.addActor(l);
			this.titles[i]=l;
		}
		
		Group g=new Group();
		
		for(int i=0;i<arrInfo.length();i++){
			JSONObject obj=arrInfo.optJSONObject(i);
			
			System.out.println(obj.toString());
			String id=obj.optString("id");
			String roomName=obj.optString("roomName");
			JSONArray noReceiveTime=obj.optJSONArray("noReceiveTime");
			// The noReceiveTime numbers get these prefixes in order; for example, [1,5,30] gives
			// "D:1 H:5 M:30 ". The loop expects at most three numbers.
			String[] dateStrs=new String[]{"D:","H:","M:"};
			String dateStr="";
			for(int j=0;j<noReceiveTime.length();j++){
				dateStr+=dateStrs[j]+noReceiveTime.optInt(j)+" ";
			}
			String allTaxRate=obj.optString("allTaxRate");
			// Even-indexed rows get the striped background, so stripes alternate.
			Group msgGroup=bulidOneMsg(i%2==0, id,roomName,dateStr,allTaxRate);
			// With y pointing up, row 0 sits lowest and each later row is 60 units higher.
			msgGroup.setPosition(0, i*60);
			g.addActor(msgGroup);
		}
		g.setHeight(arrInfo.length()*60);
		// If the rows are shorter than the pane, every row is shifted up by the gap so the list
		// hugs the pane's top. For example, a pane of height 400 with 3 rows (height 180) shifts
		// each row up by 220.
		if(g.getHeight()<sp.getHeight()){
			float y=sp.getHeight()-g.getHeight();
			for(Actor child:g.getChildren()){
				child.setPosition(child.getX(), child.getY()+y);
			}
		}
		sp.setWidget(g);
		
		setContext(info);
		
		TextureRegionDrawable trd=new TextureRegionDrawable(Assets.buildeRoomAtals.findRegion("sure"));
		TextureRegionDrawable trd_d=new TextureRegionDrawable(Assets.buildeRoomAtals.findRegion("sureD"));
		// The button text draws with bf, which is why loadRes puts "oneKeyRecieve" into its glyph
		// set.
		get=new ImageTextButton(OFCGame.myBundle.get("oneKeyRecieve"), new ImageTextButton.ImageTextButtonStyle(trd, trd_d, trd, bf));
		get.getLabel().setColor(Color.BLACK);
		// The button is added to the page itself, not to info, so clearInfo has to remove it
		// separately.
		get.setPosition(600, 30);
		addActor(get);
		get.addListener(new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				game.sokcetIoClient.emit("[95]");
				super.clicked(event, x, y);
			}
		});
	}

	/**
	 * Needs a prior non-empty setInfo, since info, get and bf are only created on that path.
	 */
	public void clearInfo() {
		info.clear();
		get.remove();
		bf.dispose();
		
	}

	/**
	 * Builds one 690x60 row. Each message gets a 172.5-wide centred cell, so four messages fill
	 * the row exactly (4 × 172.5 = 690).
	 */
	private Group bulidOneMsg(boolean isShowBg,String... msgs){
		Group g=new Group();
		g.setSize(690, 60);
		if(isShowBg){
			Image bg=new Image(atlas.findRegion("fenge"));
			g.addActor(bg);
		}
		float x=0;
		for(int i=0;i<msgs.length;i++){
			Label.LabelStyle style=new Label.LabelStyle(bf, Color.WHITE);
			Label l=new Label(msgs[i], style);
			l.setSize(172.5f, 60);
			l.setPosition(x, 0);
			l.setAlignment(Align.center);
			g.addActor(l);
			x+=l.getWidth();
		}
		return g;
	}
	/**
	 * Concatenates the string form of every array element with the bundle texts and a fixed
	 * character set. The font is then generated at size 16 with glyphs for everything the rows and
	 * headers display.
	 */
	private void loadRes(JSONArray arrInfo){
		String str="";
		for(int i=0;i<arrInfo.length();i++){
			str+=arrInfo.optString(i);
		}
		bf=Assets.getFontByString(new StringBuilder().append(OFCGame.myBundle.get("oneKeyRecieve")).append(OFCGame.myBundle.get("id")).append(OFCGame.myBundle.get("roomN")).append(OFCGame.myBundle.get("lastRevieveTime")).append(OFCGame.myBundle.get("recieveMoney")).append("ID房间名上次领取的时间可领取金额").append("012345678-_:天时分dhm一键领取HMD").append(str).toString(), 16);
	}
	/**
	 * The null checks cover the case where bf was never created, because setInfo only ever
	 * received an empty array.
	 */
	@Override
	public void dispose() {
		if(bf!=null)bf.dispose();
		if(this.bigBf!=null)bigBf.dispose();
		super.dispose();
	}
}
