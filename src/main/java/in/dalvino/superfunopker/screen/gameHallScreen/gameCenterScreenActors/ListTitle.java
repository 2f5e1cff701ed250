/*
 * Builds the six-column header row that sits above a room list on the game-center screen. The
 * constructor's type argument picks one of three layouts: 1 sorts the screen's roomLists1–3, 2
 * sorts roomLists4 of TounamentRoom, and any other value sorts roomLists5 of PrivateRoom. Each
 * header is an ImageTextButton that carries an arrow image and, for the first five, a divider
 * line. Clicking a header sorts the matching screen list in place by a field key and asks the
 * screen to lay out its scroll pane again. It then records the key and direction in the screen's
 * shared rankingByType and isTodown fields, which decide whether the next click reverses the order
 * or starts it fresh.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.room.PrivateRoom;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import in.dalvino.superfunopker.screen.gameHallScreen.room.TounamentRoom;
import in.dalvino.superfunopker.util.Assets;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A Group sized 762 by 26 whose children are the six header buttons. The arrow, line and button
 * fields are public, so code outside this class can change their images, visibility or checked
 * state directly.
 */
public class ListTitle extends Group{
	/**
	 * Read inside the click listeners for roomType at click time, so the list chosen in layout 1
	 * follows the current room type rather than the one at construction.
	 */
	OFCGame game;
	/**
	 * Owner of the lists being sorted and of the shared sort state rankingByType and isTodown.
	 * Every listener reads that state first and writes it back at the end.
	 */
	GameCenterScreen centerScreen;
	/**
	 * One font shared by every header label through the single button style.
	 */
	BitmapFont bf;
	/**
	 * Sort-direction arrows, one per column. Each is a child of its own button at local (110, 9)
	 * and switches between the jiantouD and jiantouU atlas regions.
	 */
	public Image jiantou1;
	public Image jiantou2;
	public Image jiantou3;
	public Image jiantou4;
	public Image jiantou5;
	public Image jiantou6;
	/**
	 * Divider images: five for six columns. Each sits at local x 127 inside buttons one to five,
	 * so no divider follows the last column.
	 */
	public Image line1;
	public Image line2;
	public Image line3;
	public Image line4;
	public Image line5;
	/**
	 * Column header buttons. The bundle label each shows and the key it sorts by depend on the
	 * layout type.
	 */
	public ImageTextButton imageTextButton1;
	public ImageTextButton imageTextButton2;
	public ImageTextButton imageTextButton3;
	public ImageTextButton imageTextButton4;
	public ImageTextButton imageTextButton5;
	public ImageTextButton imageTextButton6;
	
	/**
	 * Needs Assets.gameCenterAtlas loaded and OFCGame.myBundle set before construction. Arrows and
	 * lines are made before the branch, and all six buttons are made in every branch. This lets
	 * reSetjiaotou and the init methods touch all six whatever type was passed.
	 */
	public ListTitle(int type,OFCGame game,GameCenterScreen centerScreen){
		this.game = game;
		this.centerScreen = centerScreen;
		// 762 is six columns of 127: the buttons sit at x 0, 127, 254, 381, 508 and 635, and 635 +
		// 127 = 762.
		setSize(762, 26);
		// The font is requested from Assets with size 16 and a string joined from several bundle
		// labels and fixed literal words. The header texts themselves are looked up again
		// separately when the buttons are created.
		bf = Assets.getFontByString((OFCGame.myBundle.get("levelUpSpeed")+OFCGame.myBundle.get("register")
				+OFCGame.myBundle.get("matchID")+OFCGame.myBundle.get("buyIn")+OFCGame.myBundle.get("creator")
				+OFCGame.myBundle.get("pool")+OFCGame.myBundle.get("roomname")+OFCGame.myBundle.get("joinRoom")
				+OFCGame.myBundle.get("players")+OFCGame.myBundle.get("stakes")+OFCGame.myBundle.get("type")+
				OFCGame.myBundle.get("entry")+"ID"+"Type"+"Entry"+"Fe"+"RoomCreater"+"Namee"+
				"StakePassword"+"required"+"sPlayersJion"+"this"),16
				);
		// The up state uses titleTouming; down and checked both use titleYellow, so the checked
		// column keeps the pressed look after release. This single style object is shared by all
		// six buttons.
		ImageTextButton.ImageTextButtonStyle btnstyle = new ImageTextButton.ImageTextButtonStyle(
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("titleTouming")),
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("titleYellow")),
				new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("titleYellow")), bf);
		// Each arrow and line needs its own Image, because a scene2d actor can have only one
		// parent; adding one shared Image to six buttons would leave it only in the last.
		jiantou1 = new Image(Assets.gameCenterAtlas.findRegion("jiantouD"));
		jiantou2 = new Image(Assets.gameCenterAtlas.findRegion("jiantouD"));
		jiantou3 = new Image(Assets.gameCenterAtlas.findRegion("jiantouD"));
		jiantou4 = new Image(Assets.gameCenterAtlas.findRegion("jiantouD"));
		jiantou5 = new Image(Assets.gameCenterAtlas.findRegion("jiantouD"));
		jiantou6 = new Image(Assets.gameCenterAtlas.findRegion("jiantouD"));
		line1 = new Image(Assets.gameCenterAtlas.findRegion("line"));
		line2 = new Image(Assets.gameCenterAtlas.findRegion("line"));
		line3 = new Image(Assets.gameCenterAtlas.findRegion("line"));
		line4 = new Image(Assets.gameCenterAtlas.findRegion("line"));
		line5 = new Image(Assets.gameCenterAtlas.findRegion("line"));
		
		// Every arrow gets the same position because each lives inside a different button; (110,
		// 9) is relative to that button, not to this group.
		jiantou1.setPosition(110, 9);
		jiantou2.setPosition(110, 9);
		jiantou3.setPosition(110, 9);
		jiantou4.setPosition(110, 9);
		jiantou5.setPosition(110, 9);
		jiantou6.setPosition(110, 9);
		// The line at local x 127 lands on the column boundary. For the first button, at x 0, the
		// divider is at 127 in group space, where the second button starts.
		line1.setPosition(127, 3);
		line2.setPosition(127, 3);
		line3.setPosition(127, 3);
		line4.setPosition(127, 3);
		line5.setPosition(127, 3);

		// Layout 1 gives all six columns a listener. Which of roomLists1–3 is sorted is decided at
		// click time from game.roomType.
		if(type==1){//现金赛列表
			imageTextButton1 = new ImageTextButton(OFCGame.myBundle.get("id"), btnstyle);
			imageTextButton2 = new ImageTextButton(OFCGame.myBundle.get("type"), btnstyle);
			imageTextButton3 = new ImageTextButton(OFCGame.myBundle.get("entry"), btnstyle);
			imageTextButton4 = new ImageTextButton(OFCGame.myBundle.get("stakes"), btnstyle);
			imageTextButton5 = new ImageTextButton(OFCGame.myBundle.get("players"), btnstyle);
			imageTextButton6 = new ImageTextButton(OFCGame.myBundle.get("joinRoom"), btnstyle);
			// Arrows and lines become children of the buttons, so they move with the positions set
			// below.
			imageTextButton1.addActor(jiantou1);
			imageTextButton2.addActor(jiantou2);
			imageTextButton3.addActor(jiantou3);
			imageTextButton4.addActor(jiantou4);
			imageTextButton5.addActor(jiantou5);
			imageTextButton6.addActor(jiantou6);
			imageTextButton1.addActor(line1);
			imageTextButton2.addActor(line2);
			imageTextButton3.addActor(line3);
			imageTextButton4.addActor(line4);
			imageTextButton5.addActor(line5);
			// Columns step by 127 from x 0. The y of 3 lifts every button by the same amount
			// inside the 26-high row.
			imageTextButton1.setPosition(0, 3);
			imageTextButton2.setPosition(127, 3);
			imageTextButton3.setPosition(254, 3);
			imageTextButton4.setPosition(381, 3);
			imageTextButton5.setPosition(508, 3);
			imageTextButton6.setPosition(635, 3);
			addActor(imageTextButton1);
			addActor(imageTextButton2);
			addActor(imageTextButton3);
			addActor(imageTextButton4);
			addActor(imageTextButton5);
			addActor(imageTextButton6);
			// Must run after the buttons exist, because it unchecks all six. It starts every
			// column unchecked and showing the jiantouD image.
			reSetjiaotou();
			// Every listener follows the same order: reset all columns, choose a direction from
			// the shared state, set this column's arrow, sort and relayout, then store this
			// column's key and check its button.
			imageTextButton1.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					// Resetting first returns the other columns to unchecked with jiantouD, so
					// only the clicked column ends up checked.
					reSetjiaotou();
					// A click on a column other than the last sorted one starts ascending
					// (isTodown false); a repeat click on the same column flips the direction.
					// Example: after an ascending sort by id, a second click here sets isTodown
					// true and sorts big to small. A following click on the type header resets to
					// ascending.
					if(!ListTitle.this.centerScreen.rankingByType.equals("id")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						// The same as negating isTodown.
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					// isTodown true means descending and shows jiantouD; false means ascending and
					// shows jiantouU.
					if(ListTitle.this.centerScreen.isTodown){
						jiantou1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						// roomType 1 and 2 pick roomLists1 and roomLists2, each with its own
						// layout method. Any other value, including 0 or a negative, falls through
						// to roomLists3.
						if(game.roomType==1){
							// The list is sorted in place before the relayout call, so the
							// relayout sees the new order. Swapping these two steps would display
							// the old order.
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists1,"id");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists2,"id");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else {
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists3,"id");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}else{
						// Ascending branch: the same three-way room-type choice, using the
						// small-to-big comparator.
						jiantou1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						if(game.roomType==1){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists1,"id");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists2,"id");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else{
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists3,"id");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}
					// Stored only after the direction check above, so the next click compares
					// against this column. Assigning it before the check would make a first click
					// on a new column flip the direction instead of starting ascending.
					ListTitle.this.centerScreen.rankingByType="id";
					// Arrows are only ever made visible in this class; reSetjiaotou changes their
					// image but not their visibility.
					jiantou1.setVisible(true);
					// Set after reSetjiaotou unchecked every button, so the clicked header ends
					// checked whatever the button's own click handling toggled it to.
					imageTextButton1.setChecked(true);
				}
			});
			// Same sequence as the first column, keyed by "type" for both the sort and the stored
			// state.
			imageTextButton2.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("type")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						if(game.roomType==1){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists1,"type");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists2,"type");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else {
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists3,"type");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}else{
						jiantou2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						if(game.roomType==1){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists1,"type");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists2,"type");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else{
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists3,"type");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}
					
					ListTitle.this.centerScreen.rankingByType="type";
					jiantou2.setVisible(true);
					imageTextButton2.setChecked(true);
				}
			});
			// Same sequence, keyed by "entry".
			imageTextButton3.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("entry")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						if(game.roomType==1){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists1,"entry");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists2,"entry");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else {
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists3,"entry");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}else{
						jiantou3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						if(game.roomType==1){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists1,"entry");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists2,"entry");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else{
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists3,"entry");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}
					
					ListTitle.this.centerScreen.rankingByType="entry";
					jiantou3.setVisible(true);
					imageTextButton3.setChecked(true);
				}
			});
			// Same sequence, keyed by "stakes".
			imageTextButton4.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("stakes")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou4.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						if(game.roomType==1){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists1,"stakes");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists2,"stakes");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else {
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists3,"stakes");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}else{
						jiantou4.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						if(game.roomType==1){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists1,"stakes");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists2,"stakes");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else{
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists3,"stakes");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}
					
					ListTitle.this.centerScreen.rankingByType="stakes";
					jiantou4.setVisible(true);
					imageTextButton4.setChecked(true);
				}
			});
			imageTextButton5.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					// This column sorts by, and stores, the key "playingUser" under the players
					// header. The stored key and the sort key must stay the same string for the
					// repeat-click toggle to work.
					if(!ListTitle.this.centerScreen.rankingByType.equals("playingUser")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou5.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						if(game.roomType==1){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists1,"playingUser");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists2,"playingUser");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else {
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists3,"playingUser");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}else{
						jiantou5.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						if(game.roomType==1){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists1,"playingUser");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists2,"playingUser");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else{
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists3,"playingUser");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}
					
					ListTitle.this.centerScreen.rankingByType="playingUser";
					jiantou5.setVisible(true);
					imageTextButton5.setChecked(true);
				}
			});
			// Keyed by "joinRoom", the same key the last column uses in the other two layouts.
			imageTextButton6.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("joinRoom")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou6.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						if(game.roomType==1){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists1,"joinRoom");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists2,"joinRoom");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else {
							paixu_bigToSmall(ListTitle.this.centerScreen.roomLists3,"joinRoom");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}else{
						jiantou6.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						if(game.roomType==1){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists1,"joinRoom");
							ListTitle.this.centerScreen.layoutScrollPane1();
						}else if(game.roomType==2){
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists2,"joinRoom");
							ListTitle.this.centerScreen.layoutScrollPane2();
						}else {
							paixu_smallToBig(ListTitle.this.centerScreen.roomLists3,"joinRoom");
							ListTitle.this.centerScreen.layoutScrollPane3();
						}
					}
					
					ListTitle.this.centerScreen.rankingByType="joinRoom";
					jiantou6.setVisible(true);
					imageTextButton6.setChecked(true);
				}
			});
		}else if(type==2){//捷径赛列表

			// Layout 2 sorts only roomLists4 through the T variants of the sort methods and always
			// calls layoutScrollPane4. It does not read game.roomType.
			imageTextButton1 = new ImageTextButton(OFCGame.myBundle.get("matchID"), btnstyle);
			imageTextButton2 = new ImageTextButton(OFCGame.myBundle.get("type"), btnstyle);
			imageTextButton3 = new ImageTextButton(OFCGame.myBundle.get("buyIn"), btnstyle);
			imageTextButton4 = new ImageTextButton(OFCGame.myBundle.get("pool"), btnstyle);
			imageTextButton5 = new ImageTextButton(OFCGame.myBundle.get("players"), btnstyle);
			imageTextButton6 = new ImageTextButton(OFCGame.myBundle.get("register"), btnstyle);
			imageTextButton1.addActor(jiantou1);
			imageTextButton2.addActor(jiantou2);
			imageTextButton3.addActor(jiantou3);
			imageTextButton4.addActor(jiantou4);
			imageTextButton5.addActor(jiantou5);
			imageTextButton6.addActor(jiantou6);
			imageTextButton1.addActor(line1);
			imageTextButton2.addActor(line2);
			imageTextButton3.addActor(line3);
			imageTextButton4.addActor(line4);
			imageTextButton5.addActor(line5);
			imageTextButton1.setPosition(0, 3);
			imageTextButton2.setPosition(127, 3);
			imageTextButton3.setPosition(254, 3);
			imageTextButton4.setPosition(381, 3);
			imageTextButton5.setPosition(508, 3);
			imageTextButton6.setPosition(635, 3);
			addActor(imageTextButton1);
			addActor(imageTextButton2);
			addActor(imageTextButton3);
			addActor(imageTextButton4);
			addActor(imageTextButton5);
			addActor(imageTextButton6);
			reSetjiaotou();
			// The key "id" is also used by layout 1. If another header row on the same screen left
			// rankingByType at "id", the first click here toggles the direction instead of
			// starting ascending.
			imageTextButton1.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("id")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						// There is no room-type branch here: descending sorts roomLists4 and
						// relays it out directly.
						paixu_bigToSmallT(ListTitle.this.centerScreen.roomLists4,"id");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}else{
						jiantou1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigT(ListTitle.this.centerScreen.roomLists4,"id");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}
					ListTitle.this.centerScreen.rankingByType="id";
					jiantou1.setVisible(true);
					imageTextButton1.setChecked(true);
				}
			});
			// The header shows the "type" label but sorts by, and stores, the key "addPointTime".
			imageTextButton2.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("addPointTime")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallT(ListTitle.this.centerScreen.roomLists4,"addPointTime");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}else{
						jiantou2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigT(ListTitle.this.centerScreen.roomLists4,"addPointTime");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}
					ListTitle.this.centerScreen.rankingByType="addPointTime";
					jiantou2.setVisible(true);
					imageTextButton2.setChecked(true);
				}
			});
			// Under the buyIn header, sorts by and stores "baoMingFei".
			imageTextButton3.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("baoMingFei")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallT(ListTitle.this.centerScreen.roomLists4,"baoMingFei");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}else{
						jiantou3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigT(ListTitle.this.centerScreen.roomLists4,"baoMingFei");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}
					ListTitle.this.centerScreen.rankingByType="baoMingFei";
					jiantou3.setVisible(true);
					imageTextButton3.setChecked(true);
				}
			});
			// Under the pool header, sorts by and stores "jiangci".
			imageTextButton4.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("jiangci")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou4.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallT(ListTitle.this.centerScreen.roomLists4,"jiangci");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}else{
						jiantou4.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigT(ListTitle.this.centerScreen.roomLists4,"jiangci");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}
					ListTitle.this.centerScreen.rankingByType="jiangci";
					jiantou4.setVisible(true);
					imageTextButton4.setChecked(true);
				}
			});
			// Under the players header, sorts by and stores "allCout".
			imageTextButton5.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("allCout")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou5.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallT(ListTitle.this.centerScreen.roomLists4,"allCout");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}else{
						jiantou5.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigT(ListTitle.this.centerScreen.roomLists4,"allCout");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}
					ListTitle.this.centerScreen.rankingByType="allCout";
					jiantou5.setVisible(true);
					imageTextButton5.setChecked(true);
				}
			});
			// Keyed by "joinRoom", shared with the last column of the other layouts, so the
			// shared-state effect described for the first column applies here too.
			imageTextButton6.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("joinRoom")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou6.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallT(ListTitle.this.centerScreen.roomLists4,"joinRoom");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}else{
						jiantou6.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigT(ListTitle.this.centerScreen.roomLists4,"joinRoom");
						ListTitle.this.centerScreen.layoutScrollPane4();
					}
					ListTitle.this.centerScreen.rankingByType="joinRoom";
					jiantou6.setVisible(true);
					imageTextButton6.setChecked(true);
				}
			});
		}else{//私人赛列表
			// Layout for any type other than 1 or 2. It sorts roomLists5 with the P variants and
			// relays out through layoutScrollPane5.
			imageTextButton1 = new ImageTextButton(OFCGame.myBundle.get("roomname"), btnstyle);
			imageTextButton2 = new ImageTextButton(OFCGame.myBundle.get("creator"), btnstyle);
			imageTextButton3 = new ImageTextButton(OFCGame.myBundle.get("entry"), btnstyle);
			imageTextButton4 = new ImageTextButton(OFCGame.myBundle.get("stakes"), btnstyle);
			imageTextButton5 = new ImageTextButton(OFCGame.myBundle.get("players"), btnstyle);
			imageTextButton6 = new ImageTextButton(OFCGame.myBundle.get("joinRoom"), btnstyle);
			imageTextButton1.addActor(jiantou1);
			imageTextButton2.addActor(jiantou2);
			imageTextButton3.addActor(jiantou3);
			imageTextButton4.addActor(jiantou4);
			imageTextButton5.addActor(jiantou5);
			imageTextButton6.addActor(jiantou6);
			imageTextButton1.addActor(line1);
			imageTextButton2.addActor(line2);
			imageTextButton3.addActor(line3);
			imageTextButton4.addActor(line4);
			imageTextButton5.addActor(line5);
			imageTextButton1.setPosition(0, 3);
			imageTextButton2.setPosition(127, 3);
			imageTextButton3.setPosition(254, 3);
			imageTextButton4.setPosition(381, 3);
			imageTextButton5.setPosition(508, 3);
			imageTextButton6.setPosition(635, 3);
			addActor(imageTextButton1);
			addActor(imageTextButton2);
			addActor(imageTextButton3);
			addActor(imageTextButton4);
			addActor(imageTextButton5);
			addActor(imageTextButton6);
			// The name and creator columns get no listener and ignore touch, so a click never
			// checks them. They still carry an arrow and a divider.
			imageTextButton1.setTouchable(Touchable.disabled);
			imageTextButton2.setTouchable(Touchable.disabled);
			// Runs after the two columns are disabled. It still unchecks them, since setChecked
			// does not depend on touchability.
			reSetjiaotou();
			// Same sequence as layout 1; under the entry header it sorts by and stores "minBuyIn".
			imageTextButton3.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("minBuyIn")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallP(ListTitle.this.centerScreen.roomLists5,"minBuyIn");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}else{
						jiantou3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigP(ListTitle.this.centerScreen.roomLists5,"minBuyIn");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}
					ListTitle.this.centerScreen.rankingByType="minBuyIn";
					jiantou3.setVisible(true);
					imageTextButton3.setChecked(true);
				}
			});
			// Under the stakes header, sorts by and stores "eachPoint".
			imageTextButton4.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("eachPoint")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou4.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallP(ListTitle.this.centerScreen.roomLists5,"eachPoint");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}else{
						jiantou4.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigP(ListTitle.this.centerScreen.roomLists5,"eachPoint");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}
					ListTitle.this.centerScreen.rankingByType="eachPoint";
					jiantou4.setVisible(true);
					imageTextButton4.setChecked(true);
				}
			});
			// Keyed by "playingUser", the same key as layout 1's fifth column.
			imageTextButton5.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("playingUser")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou5.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallP(ListTitle.this.centerScreen.roomLists5,"playingUser");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}else{
						jiantou5.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigP(ListTitle.this.centerScreen.roomLists5,"playingUser");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}
					ListTitle.this.centerScreen.rankingByType="playingUser";
					jiantou5.setVisible(true);
					imageTextButton5.setChecked(true);
				}
			});
			// Keyed by "joinRoom", matching the last column of the other layouts.
			imageTextButton6.addListener(new ClickListener(){
				@Override
				public void clicked(InputEvent event, float x, float y) {
					super.clicked(event, x, y);
					reSetjiaotou();
					if(!ListTitle.this.centerScreen.rankingByType.equals("joinRoom")){
						ListTitle.this.centerScreen.isTodown = false;
					}else{
						ListTitle.this.centerScreen.isTodown = !ListTitle.this.centerScreen.isTodown?true:false;
					}
					if(ListTitle.this.centerScreen.isTodown){
						jiantou6.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
						paixu_bigToSmallP(ListTitle.this.centerScreen.roomLists5,"joinRoom");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}else{
						jiantou6.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouU")));
						paixu_smallToBigP(ListTitle.this.centerScreen.roomLists5,"joinRoom");
						ListTitle.this.centerScreen.layoutScrollPane5();
					}
					ListTitle.this.centerScreen.rankingByType="joinRoom";
					jiantou6.setVisible(true);
					imageTextButton6.setChecked(true);
				}
			});
		}
		
	}
	
	/**
	 * Puts every column back to a neutral state: jiantouD image and unchecked. It leaves arrow
	 * visibility and the screen's sort state alone, so callers set the active column afterwards.
	 * Each call builds six new TextureRegionDrawable objects from atlas lookups.
	 */
	public void reSetjiaotou(){
		jiantou1.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
		jiantou2.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
		jiantou3.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
		jiantou4.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
		jiantou5.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
		jiantou6.setDrawable(new TextureRegionDrawable(Assets.gameCenterAtlas.findRegion("jiantouD")));
		imageTextButton1.setChecked(false);
		imageTextButton2.setChecked(false);
		imageTextButton3.setChecked(false);
		imageTextButton4.setChecked(false);
		imageTextButton5.setChecked(false);
		imageTextButton6.setChecked(false);
	}
	//数据结构排序
	public void paixu_bigToSmall(List<Room> data,final String field){
		// Sorts the given list in place, largest getValueByfield(field) first. The comparator
		// returns 1 when the left value is smaller, which moves it after the right one. Comparing
		// instead of subtracting avoids int overflow at extreme values. Collections.sort is
		// stable, so rooms with equal values keep their earlier relative order. Example: values 3,
		// 7, 5 become 7, 5, 3.
		Collections.sort(data,new Comparator<Room>() {
			@Override
			public int compare(Room lhs, Room rhs) {
				int value1 = lhs.getValueByfield(field);
				int value2 = rhs.getValueByfield(field);
				return (value1==value2?0:(value1<value2?1:-1));
			}
		});
	}
	
	/**
	 * Same descending order for TounamentRoom lists; called only from layout 2.
	 */
	public void paixu_bigToSmallT(List<TounamentRoom> data,final String field){
		Collections.sort(data,new Comparator<TounamentRoom>() {
			@Override
			public int compare(TounamentRoom lhs, TounamentRoom rhs) {
				int value1 = lhs.getValueByfield(field);
				int value2 = rhs.getValueByfield(field);
				return (value1==value2?0:(value1<value2?1:-1));
			}
		});
	}
	
	/**
	 * Same descending order for PrivateRoom lists; called only from the third layout.
	 */
	public void paixu_bigToSmallP(List<PrivateRoom> data,final String field){
		Collections.sort(data,new Comparator<PrivateRoom>() {
			@Override
			public int compare(PrivateRoom lhs, PrivateRoom rhs) {
				int value1 = lhs.getValueByfield(field);
				int value2 = rhs.getValueByfield(field);
				return (value1==value2?0:(value1<value2?1:-1));
			}
		});
	}
	
	/**
	 * Ascending counterpart: the comparator returns -1 when the left value is smaller, so values
	 * 3, 7, 5 become 3, 5, 7. It is also stable and in place, and an empty or one-element list
	 * comes back unchanged.
	 */
	public void paixu_smallToBig(List<Room> data,final String field){
		Collections.sort(data,new Comparator<Room>() {
			@Override
			public int compare(Room lhs, Room rhs) {
				int value1 = lhs.getValueByfield(field);
				int value2 = rhs.getValueByfield(field);
				return (value1==value2?0:(value1<value2?-1:1));
			}
		});
	}
	
	/**
	 * Ascending order for TounamentRoom lists, used by layout 2.
	 */
	public void paixu_smallToBigT(List<TounamentRoom> data,final String field){
		Collections.sort(data,new Comparator<TounamentRoom>() {
			@Override
			public int compare(TounamentRoom lhs, TounamentRoom rhs) {
				int value1 = lhs.getValueByfield(field);
				int value2 = rhs.getValueByfield(field);
				return (value1==value2?0:(value1<value2?-1:1));
			}
		});
	}
	
	/**
	 * Ascending order for PrivateRoom lists, used by the third layout.
	 */
	public void paixu_smallToBigP(List<PrivateRoom> data,final String field){
		Collections.sort(data,new Comparator<PrivateRoom>() {
			@Override
			public int compare(PrivateRoom lhs, PrivateRoom rhs) {
				int value1 = lhs.getValueByfield(field);
				int value2 = rhs.getValueByfield(field);
				return (value1==value2?0:(value1<value2?-1:1));
			}
		});
	}
	
	/**
	 * Marks the last column as active, showing its arrow and checking its button. None of the init
	 * methods call reSetjiaotou or touch rankingByType and isTodown. A column already checked
	 * stays checked, and the screen must set the sort state to match the marked column.
	 */
	public void init1(){
		jiantou6.setVisible(true);
		imageTextButton6.setChecked(true);
	}
	
	/**
	 * Marks the first column as active in the same way.
	 */
	public void init2(){
		jiantou1.setVisible(true);
		imageTextButton1.setChecked(true);
	}
	
	/**
	 * Marks the fifth column as active in the same way.
	 */
	public void init3(){
		jiantou5.setVisible(true);
		imageTextButton5.setChecked(true);
	}
}
