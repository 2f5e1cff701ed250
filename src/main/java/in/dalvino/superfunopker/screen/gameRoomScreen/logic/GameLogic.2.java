package in.dalvino.superfunopker.screen.gameRoomScreen.logic;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.player.UserActor;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameRoomScreen.GameMainScreen;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.FlagActor;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.ReadyGroup;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.GetAddCoinsCopy;
import in.dalvino.superfunopker.util.SeatAdapter;
import in.dalvino.superfunopker.util.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Drives the three-seat table for round start, per-player row scoring and ready events. Seat
 * indices 0, 1 and 2 are display positions: 0 is the local user, 1 the left opponent, 2 the right
 * one.
 */
public class GameLogic {

	/**
	 * Static, so every GameLogic instance shares it. It is keyed by the player id string that
	 * userReady reads from datas[1].
	 */
	public static Map<String,UserActor> mapPlayers = new HashMap<String, UserActor>();
	
	public List<UserActor> listPlayers = new ArrayList<UserActor>();

	public boolean isMyStartGame = false; // 是否准备

	float[][] playerPos;// 头像位置
	float[][] clockPos;// 计时器位置
	float[][] readyPos;// 准备位置
	float[][] standUpPos;
	float[][] exchangeTablePos;

	public boolean gameStart;

	private static final float[] player0Pos = { 38f, 35f };
	private static final float[] player1Pos = { 43f, 204f + 1f };
	private static final float[] player2Pos = { 553f, 204f + 1f };

	private OFCGame game;
	/**
	 * Holds the seat offset computed in startGame.
	 */
	int turnRound;
	ReadyGroup readyGroup;
	BitmapFont font1;
	Label handNumberL;
	
	/**
	 * datas[1] holds the hand number. If it cannot be read, the label keeps its old text but the
	 * round still starts.
	 */
	public void startGame(JSONArray datas) {
		
		
		gameStart = true;
		
		try {
			String handNumber = datas.getString(1);
			handNumberL.setText("#"+handNumber);//reset the number of hand
		} catch (JSONException e2) {
			e2.printStackTrace();
		}
		
		
		// Seats are only repositioned when the local user is seated. Spectators keep the server
		// layout.
		if(GameMainScreen.isMySitJoinGame){//as a player
			// Input stays locked for 0.5s, which covers the 0.2s moves below. The timer task below
			// releases it.
			GameScreenBase.isLock = true;
			SeatAdapter sn =new SeatAdapter(3);
			// turn is the offset that puts the user's own server seat at display index 0. It also
			// chooses the rotation in the switch below.
			int turn = sn.setOffsetByYourTrueSeat(Assets.selfInfo.getSevercePos());
			
			for(int i= 0;i<listPlayers.size();i++)
			{
				UserActor p =listPlayers.get(i);
				// showIndex selects the row in playerPos, clockPos and readyPos, so each table
				// needs a row for every display index.
				int showIndex = sn.getShowSeatByTrueSeat(p.getServecePos());				

				float x1 = playerPos[showIndex][0];
				float y1 = playerPos[showIndex][1];
				
				float x3 = clockPos[showIndex][0] ;
				float y3 = clockPos[showIndex][1] ;
				
				float x4 = readyPos[showIndex][0] ;
				float y4 = readyPos[showIndex][1] ;
				p.addAction(Actions.moveTo(x1,y1, 0.2f));
				p.getClockGroup().addAction(Actions.moveTo(x3, y3, 0.2f));
				p.setPlayerIndex(showIndex);
				// The ready marker jumps at once (no duration), while the avatar and clock glide
				// over 0.2s.
				p.getReady().addAction(Actions.moveTo(x4, y4));
			}
			
			com.badlogic.gdx.utils.Timer.schedule(new com.badlogic.gdx.utils.Timer.Task() {
				@Override
				public void run() {
					GameScreenBase.isLock = false;
				}
			}, 0.5f);
			
			turnRound = turn;
			// Sit-down button k moves to player((k + turn) % 3)Pos. For example, with turn 1,
			// button 0 goes to player1Pos and button 2 goes to player0Pos. The stand-up and
			// exchange buttons use row turn of their own tables. Any other turn leaves all five
			// buttons where they are.
			switch(turn)
			{
			case 0://自己的位置是0
				
				
				GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
				GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
				GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
				GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[0][0], standUpPos[0][1]));
				GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[0][0], exchangeTablePos[0][1]));
					
					break;
				case 1://自己的位置是1
				
					GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
					GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
					GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
					GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[1][0], standUpPos[1][1]));
					GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[1][0], exchangeTablePos[1][1]));
					
					
					break;
					
				case 2://自己的位置是2

					
					GameMainScreen.sitDownPos0.addAction(Actions.moveTo(player2Pos[0], player2Pos[1]));
					GameMainScreen.sitDownPos1.addAction(Actions.moveTo(player0Pos[0], player0Pos[1]));
					GameMainScreen.sitDownPos2.addAction(Actions.moveTo(player1Pos[0], player1Pos[1]));
					GameMainScreen.standUp.addAction(Actions.moveTo(standUpPos[2][0], standUpPos[2][1]));
					GameMainScreen.exchangeTable.addAction(Actions.moveTo(exchangeTablePos[2][0], exchangeTablePos[2][1]));
					
					break;
				default:
					
					break;
				}
		}
	}

	/**
	 * A player whose display index equals seat must be in listPlayers; if several match, the last
	 * one wins. Each row is scored only once it is full (3 cards for the first row, 5 for the
	 * others) and its list is then cleared. A partly filled row is left untouched for a later
	 * call.
	 */
	public void check(int seat) {
		
		if(seat==0){//自己的手牌
			UserActor p= null;
			for(int i=0;i<listPlayers.size();i++)
			{
				if(listPlayers.get(i).getPlayerIndex()==0)
				{
					p =listPlayers.get(i);
				}
			}
			//init dun0
			if(GameMainScreen.myFirstDunList.size()==3)
			{
				// Builds a quoted list with a trailing comma, which the substring below drops. For
				// example, items a, b, c give "['a','b','c']".
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<3;i++)
				{
					s1=s1+"'"+GameMainScreen.myFirstDunList.get(i)+"',";
					
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				
				
				try {
					// Row number 1, 2 or 3 selects the row. Element 0 of the result is the score
					// and element 2 is JSON array text of card names; the cards are laid out in
					// that order.
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,1,s2);
					all_score = arr.getInt(0);
					p.setFistDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							// Only the first card with a matching name moves, because of the
							// break.
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								// All cards wait 0.5s and gather at the row start. Card ii then
								// waits 0.1*ii seconds and slides to x + 49*ii. For example, ii=2
								// ends at 326+98=424.
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(326, 169, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+326, 169, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					// A parse failure still clears the row below. The flag shows only if the score
					// was already read.
					e.printStackTrace();
				}
				// Only a positive score gets a "+n" flag. The flag is kept in the player's allInfo
				// as well as in the shared group.
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(440, 170);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.myFirstDunList.clear();
			}
			//init dun1
			if(GameMainScreen.mySecondDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.mySecondDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,2,s2);
					all_score = arr.getInt(0);
					p.setSecondDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{

								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(277, 104, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+277, 104, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(490, 104);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.mySecondDunList.clear();
			}
			//init dun2
			if(GameMainScreen.myThirdDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.myThirdDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,3,s2);
					all_score = arr.getInt(0);
					p.setThirdDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								// Only the local user's third row is raised in draw order before
								// moving.
								p.getCards().get(index).toFront();

								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(277, 39, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+277, 39, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(490, 40);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.myThirdDunList.clear();
			}
		}else if(seat==1){//左边对手
			UserActor p= null;
			for(int i=0;i<listPlayers.size();i++)
			{
				if(listPlayers.get(i).getPlayerIndex()==1)
				{
					p =listPlayers.get(i);
				}
			}
			//init dun0
			if(GameMainScreen.leftFirstDunList.size()==3)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<3;i++)
				{
					s1=s1+"'"+GameMainScreen.leftFirstDunList.get(i)+"',";
					
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,1,s2);
					all_score = arr.getInt(0);
					p.setFistDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(57, 408, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+57, 408, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(172, 408);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.leftFirstDunList.clear();
			}
			//init dun1
			if(GameMainScreen.leftSecondDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.leftSecondDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,2,s2);
					all_score = arr.getInt(0);
					p.setSecondDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(8, 343, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+8, 343, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(222, 343);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				GameMainScreen.leftSecondDunList.clear();
			}
			//init dun2
			if(GameMainScreen.leftThirdDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.leftThirdDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,3,s2);
					all_score = arr.getInt(0);
					p.setThirdDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(8, 278, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+8, 278, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(222, 280);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.leftThirdDunList.clear();
			}
			
		}else if(seat==2){//右边对手
			
			UserActor p= null;
			for(int i=0;i<listPlayers.size();i++)
			{
				if(listPlayers.get(i).getPlayerIndex()==2)
				{
					p =listPlayers.get(i);
				}
			}
			//init dun0
			if(GameMainScreen.rightFirstDunList.size()==3)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<3;i++)
				{
					s1=s1+"'"+GameMainScreen.rightFirstDunList.get(i)+"',";
					
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,1,s2);
					all_score = arr.getInt(0);
					p.setFistDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(583 +21, 408, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+ 583+21, 408, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(582 +24, 410);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.rightFirstDunList.clear();
			}
			//init dun1
			if(GameMainScreen.rightSecondDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.rightSecondDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,2,s2);
					all_score = arr.getInt(0);
					p.setSecondDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(534 +21, 343, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+534+21, 343, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(534 +22, 343);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				GameMainScreen.rightSecondDunList.clear();
			}
			//init dun2
			if(GameMainScreen.rightThirdDunList.size()==5)
			{
				String s1 = "[";
				int all_score =0;
				for(int i=0;i<5;i++)
				{
					s1=s1+"'"+GameMainScreen.rightThirdDunList.get(i)+"',";
				}
				String s2 = s1.substring(0, s1.length()-1)+"]";
				try {
					JSONArray arr =GetAddCoinsCopy.getCoinsAndResetPx(null,3,s2);
					all_score = arr.getInt(0);
					p.setThirdDun_type(all_score);
					JSONArray jsonArr  = new JSONArray(arr.getString(2));
					for(int ii=0;ii<jsonArr.length();ii++)
					{
						for(int index=0;index<p.getCards().size();index++)
						{
							if(jsonArr.getString(ii).equals(p.getCards().get(index).getName()))
							{
								
								
								p.getCards().get(index).addAction(Actions.sequence(Actions.delay(0.5f),Actions.moveTo(534 +21, 278, 0.1f),Actions.delay(0.1f*ii, Actions.moveTo(49*ii+534+21, 278, 0.1f))));
								break;
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if(all_score>0)
				{
					FlagActor f = new FlagActor();
					f.AddBlueDi1("+"+all_score,font1);
					f.setPosition(534 +22, 280);
					GameMainScreen.groupIndex1.addActor(f);
					p.allInfo.add(f);
				}
				
				GameMainScreen.rightThirdDunList.clear();
			}
		}
		
	}
	/**
	 * datas[1] is a player id that must already be in mapPlayers. The ready sound plays before the
	 * lookup, so it plays even when the id cannot be read.
	 */
	public void userReady(JSONArray datas) {
		try {
			Util.playSound(Assets.ready);
			UserActor p =  mapPlayers.get(datas.getString(1));
			p.setReady(true);
			// Only the local user's own ready hides the ready group, stand-up button and arrow,
			// and sets isMyStartGame.
			if(p.getId().equals(Assets.selfInfo.getId()))
			{
				readyGroup.setVisible(false);
				isMyStartGame = true;
				GameMainScreen.standUp.setVisible(false);
				p.getJiantou().setVisible(false);
				// The exchange-table button stays visible when roomType is 5.
				if(game.roomType!=5)
				{GameMainScreen.exchangeTable.setVisible(false);}
				
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

}
