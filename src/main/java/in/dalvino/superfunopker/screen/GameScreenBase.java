/*
 * A base libGDX screen that empties the game's shared queue of server commands once per frame. It
 * sends each command to a handler on whichever screen is active, chosen by the integer at index 0
 * of the command's JSONArray. render calls reCmd, which walks game.cmdList, removes each entry by
 * index before calling its handler, and halts the whole pass while the static isLock flag is set.
 * Every handler and lifecycle method here is empty, so a command has no effect unless the active
 * screen's class overrides the matching method. Two ids also change global state directly: 27
 * stores the online count in Assets and 29 clears Constant.isTposUser.
 */
package in.dalvino.superfunopker.screen;

import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.Group;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.interfaces.ReCmdInterface;
import in.dalvino.superfunopker.util.Assets;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements ReCmdInterface with empty bodies, so a screen class needs to override only the
 * commands it reacts to.
 */
public class GameScreenBase implements Screen, ReCmdInterface {

	/**
	 * Holds the shared cmdList and the active screen, and reCmd reads both every frame, so this
	 * must be non-null before the first render.
	 */
	public OFCGame game;
	/**
	 * Set by the constructor and the setter and returned by the getter; nothing else in this class
	 * reads it.
	 */
	private ScreenType screenType;
	/**
	 * Static, so one flag covers every screen at once; while it is true, reCmd returns when it
	 * reaches the next entry, leaving that entry and all later ones queued in order for a later
	 * frame.
	 */
	public static boolean isLock=false;

	
	/**
	 * The game reference kept here is dereferenced by reCmd on every render, so a null game makes
	 * the first frame throw.
	 */
	public GameScreenBase(OFCGame game, ScreenType screenType) {
		this.game = game;
		this.screenType = screenType;
	}

	public ScreenType getScreenType() {
		return screenType;
	}

	public void setScreenType(ScreenType screenType) {
		this.screenType = screenType;
	}

	@Override
	public void show() {
	   
	}

	@Override
	public void render(float delta) {
	    
	    // reCmd is private, so a subclass that overrides render stops command dispatch unless it
	    // calls super.render; delta is not used here.
	    reCmd();
	}

    // Dispatches queued server commands to the current screen, removing each as it is handled
    private void reCmd()
    {
      // size() is read again on every pass, so entries a handler adds during the loop are
      // dispatched in the same frame. Each branch removes entry j and then decrements j, so that
      // j++ lands on the entry that slid into slot j: with [A,B,C] and j at 0, removing A leaves
      // [B,C], j goes to -1 and back to 0, which is B.
      for(int j=0;j<game.cmdList.size();j++)
      {
          try
          {
           
        	  JSONArray cmdInfo=game.cmdList.get(j);
        	 
        	  // Checked once per entry, so a handler that sets isLock halts dispatch right after
        	  // its own entry.
        	  if(isLock)
              {
        		  return;
              }
              else
              {if(cmdInfo==null)
	     		   {
	     		       // Null slots are dropped without a handler, and the decrement keeps the
	     		       // next entry from being skipped.
	     		       game.cmdList.remove(j);
                        j--;
	     		   }
	     		else
	     		    
                 {  
                  // If the id cannot be read as an int, JSONException is thrown before any
                  // removal; the catch logs it, the entry stays at index j, the loop moves past
                  // it, and it is met again on each later frame.
                  switch(cmdInfo.getInt(0))
                   {
                      case 0:
                          // Removal comes before the handler call in every branch, so an entry is
                          // gone even if its handler throws. Handlers run on game.getScreen(), not
                          // on this, so a handler that switches screens sends later entries of the
                          // same pass to the new screen. The cast throws an uncaught
                          // ClassCastException if the active screen is not a GameScreenBase.
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).login(cmdInfo,true);
                    	  break;
                      // Ids 0 and 25 share the login handler and differ only in the boolean passed
                      // as isMd5: true for 0, false for 25.
                      case 25:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).login(cmdInfo,false);
                    	  break;
                      case 20:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).register(cmdInfo);
                    	  break;
                      case 96:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).checkRate(cmdInfo);
                    	  break;
                      case 95:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).getRate(cmdInfo);
                    	  break;
                      case 1:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).joinRoom(cmdInfo);
                    	  break;
                      case 4:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).getScore(cmdInfo);
                    	  break;
                      case 15:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).addUser(cmdInfo);
                    	  break;
                      case 2:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).userReady(cmdInfo);
                    	  break;
                      case 120:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).versionLow(cmdInfo);
                    	  break;
                      case 56:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).notEnoughGold(cmdInfo);
                    	  break;
                      case 300:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).backToRoom(cmdInfo);
                    	  break;
                      case 37:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).showRoomList(cmdInfo);
                    	  break;
                      case 64:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).updateLevel(cmdInfo);
                    	  break;
                      case 70:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).getBaomingInfo(cmdInfo);
                    	  break;
                      case 71:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).baoming(cmdInfo);
                    	  break;
                      // Ids 79 and 72 reach the two saiShiBegin overloads; 79 passes no data, 72
                      // passes the whole array.
                      case 79:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).saiShiBegin();
                    	  break;
                      case 72:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).saiShiBegin(cmdInfo);
                    	  break;
                      case 78:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).cancleBaoming();
                    	  break;
                      case 87:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).wrongMima();
                    	  break;
                      case 85:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).buildeRoom(cmdInfo);
                    	  break;
                      case 93:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).NullRoom();
                    	  break;
                      case 27:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).onlinePersons(cmdInfo);
                    	  
                    	  // Written after onlinePersons returns, so that handler still sees the
                    	  // previous Assets.onlineUserCount; if index 1 is missing, the
                    	  // JSONException comes after removal and the entry is already gone.
                    	  Assets.onlineUserCount=cmdInfo.getString(1);
                    	  break;
                      case 32:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).showSysMsg(cmdInfo);
                    	  break;
                      case 29:
                          game.cmdList.remove(j);
                    	  j--;
                    	  // Cleared before logout runs, so the handler already sees isTposUser as
                    	  // false.
                    	  Constant.isTposUser=false;
                    	  ((GameScreenBase)game.getScreen()).logout();
                    	  break;
                      case 19:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).updateScore(cmdInfo);
                    	  break;
                      case 28:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).modifyNicknameSex(cmdInfo);
                    	  break;
                      case 3:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).openCards(cmdInfo);
                    	  break;
                      case 12:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).putcard(cmdInfo);
                    	  break;
                      case 11:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).playingInfo(cmdInfo);
                    	  break;
                      case 360:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).disConnection(cmdInfo);
                    	  break;
                      case 14:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).gameOver(cmdInfo);
                    	  break;
                      case 54:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).enterRoomWrong();
                    	  break;
                      case 30:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).exitRoom();
                    	  break;
                      case 51:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).waitingPersons(cmdInfo);
                    	  
                    	  break;
                      // Ids 51 and 52 reach the same waitingPersons handler with the same array
                      // and no other difference.
                      case 52:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).waitingPersons(cmdInfo);
                    	  
                    	  break;
                      case 17:
                          game.cmdList.remove(j);
                    	  j--;
                    	  
                    	  ((GameScreenBase)game.getScreen()).removeUser(cmdInfo);
                    	  break;
                      case 350:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).timeOut();
                    	  break;
                      case 55:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).notEnterRoomMore3();
                    	  break;
                      case 53:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).setToWatch(cmdInfo);
                    	  break;
                      case 62:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).gameStart(cmdInfo);
                    	  break;
                      case 88:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).tichuField(cmdInfo);
                    	  break;
                      case 89:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).tichuRoomed();
                    	  break;
                      case 90:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).zuQiOver();
                    	  break;
                      case 91:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).updateRoom(cmdInfo);
                    	  break;
                      case 31:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).fantasyInfo(cmdInfo);
                    	  break;
                      case 21:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).fantasyTijiao(cmdInfo);
                    	  
                    	  break;
                      case 73:
                          game.cmdList.remove(j);
                    	  j--;
                    	  // Ids 73 to 82 in this group also call the methods of
                    	  // game.getScreen(), like the other ids.
                    	  ((GameScreenBase)game.getScreen()).saiShiRanking(cmdInfo);
                    	  break;
                      case 74:
                          game.cmdList.remove(j);
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).updateScorePoint(cmdInfo);
                    	  break;
                      case 75:
                          game.cmdList.remove(j);
                    	  
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).saiShiOver(cmdInfo);
                    	  break;
                      case 76:
                          game.cmdList.remove(j);
                    	  
                    	  j--;
                    	  ((GameScreenBase)game.getScreen()).waitOtherTable();
                    	  break;
                      case 77:
                          game.cmdList.remove(j);
                    	  j--;
                   	      ((GameScreenBase)game.getScreen()).mathRoom(cmdInfo);
                   	      break;
                      case 82:
                          game.cmdList.remove(j);
                    	  j--;
                   	      ((GameScreenBase)game.getScreen()).increatPointTime(cmdInfo);
                   	      break;
                      // Unknown ids are removed without a handler, so ids that no branch matches
                      // cannot pile up in the queue.
                      default:
                    	  game.cmdList.remove(j);
                    	  j--;
                    	  break;
                    }
                    
                  }
  	     		}
            
          } catch (JSONException e) {
              // The stack trace is the only record of the failure; the loop goes on with the next
              // index.
              e.printStackTrace();
          }
      }
    }

	/**
	 * This and the other Screen lifecycle callbacks below do nothing at this level.
	 */
	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {

	}

	/**
	 * Returns null here, so only a class that overrides this yields a usable Group.
	 */
	public Group getRootGroup() {
		return null;
	}

	/**
	 * Handler stubs from here on are empty, so on a screen that does not override them, the ids
	 * reCmd routes to them are consumed with no effect.
	 */
	@Override
	public void login(JSONArray info,boolean isMd5) {
		
	}

	@Override
	public void register(JSONArray info) {
		
	}

	@Override
	public void joinRoom(JSONArray info) {
		
	}

	@Override
	public void getScore(JSONArray info) {
		
	}

	@Override
	public void addUser(JSONArray info) {
		
	}

	@Override
	public void userReady(JSONArray info) {
		
	}

  
	/**
	 * Reached by id 120.
	 */
	@Override
	public void versionLow(JSONArray array) {
		
	}

	/**
	 * Reached by id 300.
	 */
	@Override
	public void backToRoom(JSONArray array) {
		
	}

	@Override
	public void showRoomList(JSONArray cmdInfo) {

	}

	@Override
	public void updateLevel(JSONArray cmdInfo) {

	}

	@Override
	public void getBaomingInfo(JSONArray cmdInfo) {

	}

	@Override
	public void baoming(JSONArray cmdInfo) {

		
	}

	/**
	 * Reached by id 79, which carries no data to the handler.
	 */
	@Override
	public void saiShiBegin() {

	}

	/**
	 * Reached by id 72 with the full command array.
	 */
	@Override
	public void saiShiBegin(JSONArray cmdInfo) {

	}

	@Override
	public void cancleBaoming() {

	}

	@Override
	public void wrongMima() {

	}

	@Override
	public void buildeRoom(JSONArray cmdInfo) {
	}

	/**
	 * Reached by id 93, which passes no data.
	 */
	@Override
	public void NullRoom() {

	}

	@Override
	public void onlinePersons(JSONArray cmdInfo) {

	}

	@Override
	public void showSysMsg(JSONArray cmdInfo) {

	}

	/**
	 * Reached by id 29, after Constant.isTposUser has already been set to false.
	 */
	@Override
	public void logout() {

	}

	@Override
	public void updateScore(JSONArray cmdInfo) {

	}

	@Override
	public void tichuRoomed() {

	}

	@Override
	public void enterRoomWrong() {

	}

	@Override
	public void notEnterRoomMore3() {

	}
   
	@Override
	public void modifyNicknameSex(JSONArray cmdInfo) {
		
	}

	@Override
	public void checkRate(JSONArray cmdInfo) {
		
	}

	@Override
	public void getRate(JSONArray cmdInfo) {
		
	}

	@Override
	public void openCards(JSONArray info) {
		
	}

	@Override
	public void putcard(JSONArray info) {
		
	}
   

	@Override
	public void playingInfo(JSONArray info) {
		
	}
    
	/**
	 * Reached by id 360.
	 */
	@Override
	public void disConnection(JSONArray info) {
		
	}
    
	@Override
	public void gameOver(JSONArray info) {
		
	}
    
	@Override
	public void exitRoom() {
		
	}
	/**
	 * Reached by both id 51 and id 52, so an override cannot tell them apart except by reading
	 * index 0 of the array.
	 */
	@Override
	public void waitingPersons(JSONArray info) {
		
	}
    
	@Override
	public void removeUser(JSONArray info) {
		
	}
	@Override
	public void notEnoughGold(JSONArray info) {
		
	}
    
	/**
	 * Reached by id 350, which passes no data.
	 */
	@Override
	public void timeOut() {
		
	}
	@Override
	public void gameStart(JSONArray info) {
		
	}
    
	@Override
	public void setToWatch(JSONArray info) {
		
	}
	@Override
	public void tichuField(JSONArray info) {
		
	}
    
	@Override
	public void zuQiOver() {
		
	}
    
	@Override
	public void updateRoom(JSONArray info) {
		
	}
    
	@Override
	public void fantasyInfo(JSONArray info) {
		
	}
    
	/**
	 * Reached by id 21.
	 */
	@Override
	public void fantasyTijiao(JSONArray info) {
		
	}
   
	@Override
	public void saiShiRanking(JSONArray info) {
		
	}
    
	@Override
	public void updateScorePoint(JSONArray info) {
		
	}
	@Override
	public void saiShiOver(JSONArray info) {
		
	}
	@Override
	public void mathRoom(JSONArray info) {
		
	}
	/**
	 * Reached by id 82.
	 */
	@Override
	public void increatPointTime(JSONArray info) {
		
	}
	/**
	 * Reached by id 76, which passes no data.
	 */
	@Override
	public void waitOtherTable() {
		
	}
	
	
}
