/*
 * Runs the app as a libGDX Game: create resets settings, loads the "user" preferences and assets,
 * picks a card atlas, rewrites the "task" preferences and shows the login screen. connetSever
 * opens a socket.io connection. Incoming string messages go through parseCmd and are appended to
 * cmdList as JSONArray commands. Errors show a toast and retry every 5 seconds, and a disconnect
 * the app did not start itself sends the player back to login. The constructor stores the instance
 * for getOfcGame, and myBundle must be set before create runs, because initPre reads it.
 */
package in.dalvino.superfunopker.game;

import android.annotation.SuppressLint;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Timer;

import in.dalvino.ofc.MainActivity;
import in.dalvino.superfunopker.commonActors.ToastMsg;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.screen.gameHallScreen.GameCenterScreen;
import in.dalvino.superfunopker.screen.gameHallScreen.room.PrivateRoom;
import in.dalvino.superfunopker.screen.gameLoginScreen.LoginScreen;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;
import in.dalvino.superfunopker.util.Util;

import io.socket.IOAcknowledge;
import io.socket.IOCallback;
import io.socket.SocketIO;
import io.socket.SocketIOException;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

@SuppressLint("NewApi")
public class OFCGame extends Game {
	/**
	 * Shared by both showMessage overloads and created lazily on the render thread. Being static,
	 * it outlives an instance, so the constructor disposes any one left over.
	 */
	public static ToastMsg toastMsg;
	public static String model="";		//机型
	public static String APNType="";	//是否有网络，网络类型
	public static String SIMInfo="";	//国家，运营商
	public static float battery=1f;		//剩余电量
	public static I18NBundle myBundle;
	public static  enumStartMode startMode=enumStartMode.android原生运行;
	public enum enumStartMode{
		android原生运行,桌面运行,plugin运行
	}
	/**
	 * Holds the last constructed instance, and stays null until the constructor runs.
	 */
	private static OFCGame ofcGame;
	public MainActivity gameActivity;
	public String saisaiId,roomId,roomAllJiangci;
	public int ownTime,roomBaoMingFei,roomEachPoint,roomSaishiAllPersons;
	public int roomType=1;
	public JSONArray iconList;		//头像
	public String taxRate="";
	public int increatPointTime=2*60;	//n分钟内少玩一手不会加分,多玩一手也不会扣分
	public int nextPoint=100;			//原始分加分次数，第n次加分
	public int currentPointIncreateTime=0;//当前点数增加了多少次
	public boolean isMycreator;
	public Preferences userInfo;
	public PrivateRoom privateRoom;
	public SocketIO sokcetIo;
	public SokcetIo sokcetIoClient;
	public boolean isReconnect=false;
	public String handNumber="";	//第几手了
	public LoginScreen loginScreen;
	public boolean isRandomLogin=false;
	public List<String> sysMsgs=new ArrayList<String>();
	/**
	 * Gets each single command that parseCmd takes from the socket, in arrival order.
	 */
	public List<JSONArray> cmdList=new ArrayList<JSONArray>();
	public GameCenterScreen gameCenterScreen;	//显示各个游戏厅的galaxy分数

	public String serverLocat="http://192.168.1.114:8700";
	/**
	 * connetSever connects to this address, not to serverLocat.
	 */
	public String serverNet2=in.dalvino.superfunopker.util.ComInterFace.host("http://203.0.113.10:8700");
	public Language language=Language.english;

	public enum Language{
		english,jianti,german,fangti
	}
	public String laun="";
	public boolean isClickStandBy=false;	//选座位过程中，是否点击了站立
	
	 /**
	  * Also builds the send wrapper, so sokcetIoClient exists before any connection does.
	  */
	 public OFCGame(MainActivity game) {
		ofcGame=this;
		gameActivity = game;
		sokcetIoClient=new SokcetIo();
		Log.i("运行--", "MyGame");
		Log.i("5", "5");
		if(toastMsg!=null){
			toastMsg.dispose();
			toastMsg=null;
		}
	}

	/**
	 * Wraps the raw socket so callers can send without checking the connection themselves.
	 */
	public class SokcetIo{
		/**
		 * While the socket is missing or not connected, the message is logged and dropped, not
		 * queued.
		 */
		public void emit(String msg) {
			if(sokcetIo!=null&&sokcetIo.isConnected()){
				System.out.println("====="+"sned MSG"+"====="+msg);
				sokcetIo.send(msg);
			}else{
				System.out.println("no connect"+"======");
			}
		}
		/**
		 * Calls straight through, so connetSever must have created sokcetIo first.
		 */
		public void disconnect() {
			System.out.println("====="+"disconnect"+"=====");
			sokcetIo.disconnect();
		}
	}

	@Override
	public void create() {
		// Runs before the preferences and screens that may read these settings.
		SettingP.resetSettings();  //初始化游戏设置参数
		userInfo=Gdx.app.getPreferences("user");
		init();
		// Assets.cardsAtlas is static and may still hold an atlas from an earlier create, so it is
		// disposed before a new one replaces it.
		if(Assets.cardsAtlas!=null){
			Assets.cardsAtlas.dispose();
			Assets.cardsAtlas=null;
		}
		// A missing "myCard" counts as "oldCard"; any other stored value selects the new card
		// pack.
		if(userInfo.getString("myCard","oldCard").equals("oldCard")){
			Assets.cardsAtlas=new TextureAtlas(Assets.getFileHandle("data/cards/cards.pack"));
		}else{
			Assets.cardsAtlas=new TextureAtlas(Assets.getFileHandle("data/newCard/pack"));
		}
		initPre();
		setScreen(loginScreen);
	}

	private void init(){
		Assets.loadResource();
		APNType=Util.getAPNType(gameActivity);
		SIMInfo=Util.getSIMInfo(gameActivity);
		loginScreen=new LoginScreen(this);
	}
	
	public String getMetaValue(String Name) {
		String value = "";
        try {
    		ApplicationInfo appInfo = gameActivity.getPackageManager()
                    .getApplicationInfo(gameActivity.getPackageName(),
                            PackageManager.GET_META_DATA);
            // Bundle.getString gives null when the key is absent, so callers can get null as well
            // as "".
            value = appInfo.metaData.getString(Name);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return value;
	}

	/**
	 * Every call that finds no live connection builds a new SocketIO. The reconnect timer in
	 * onError calls this again.
	 */
	public void connetSever(){
		
		if(sokcetIo!=null&&sokcetIo.isConnected()){
			loginScreen.connectServerProgress.setVisible(false);
			return;
		}

		try {
			sokcetIo=new SocketIO(serverNet2);
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		}
		
		sokcetIo.connect(new IOCallback() {

			@Override
			public void onMessage(JSONObject json, IOAcknowledge ack) {
			}
			// Only string messages are handled; JSON object messages and named events are ignored.
			@Override
			public void onMessage(String data, IOAcknowledge ack) {
				parseCmd(data);
			}
			@Override
			public void onError(SocketIOException socketIOException) {
				System.out.println("调用 socket error,发送重连");
				// Once onDisconnect has set isDisonnect, further errors stop showing toasts but
				// still schedule retries. The cast needs the current screen to be a
				// GameScreenBase.
				if(!SettingP.isDisonnect){
				showMessage(myBundle.format("netunconnected", curConnCount), ((GameScreenBase)getScreen()).getRootGroup());
				}
				// 5秒后重连
				Timer.schedule(new Timer.Task() {
					@Override
					public void run() {
					connetSever();
					}
				}, 5);
				// Incremented after the message is built, so the first failure reports 1 and the
				// second reports 2.
				curConnCount++;
			}

			@Override
			public void onDisconnect() {
				System.out.println("调用socket断线了,掉线了,SettingP.isSelfDisconnect"+SettingP.isSelfDisconnect);
				// Disconnects the app starts itself are skipped. The rest is posted to the render
				// thread because it disposes screens and calls setScreen.
				if (!SettingP.isSelfDisconnect){
					Gdx.app.postRunnable(new Runnable(){
						@Override
						public void run() {
						// the screen left here no longer runs the tasks that release the lock
						GameScreenBase.isLock = false;
						// GameMain and Loading dispose both the current screen and
						// gameCenterScreen, so gameCenterScreen must be non-null there. SaiShi
						// disposes only gameCenterScreen.
						switch (((GameScreenBase) getScreen()).getScreenType()) {
						case GameCenter:
							SettingP.isDisonnect=true;
							getScreen().dispose();
							gameCenterScreen=null;
							OFCGame.this.setScreen(OFCGame.this.loginScreen);
							break;
						case GameMain:
							SettingP.isDisonnect=true;
							getScreen().dispose();
							gameCenterScreen.dispose();
							gameCenterScreen=null;
							OFCGame.this.setScreen(OFCGame.this.loginScreen);
							break;
						case Login:
							// The flag makes only the first drop on the login screen reset it;
							// later drops just log.
							if (!SettingP.isDisonnect) {
								System.out.println("在登陆界面掉线1.");
								SettingP.isDisonnect=true;
								OFCGame.this.setScreen(OFCGame.this.loginScreen);
							}else {
								System.out.println("在登陆界面掉线2.");	
							}
							return;
						case Loading:
							SettingP.isDisonnect=true;
							getScreen().dispose();
							gameCenterScreen.dispose();
							gameCenterScreen=null;
							OFCGame.this.setScreen(OFCGame.this.loginScreen);
							break;
						case SaiShi:
							SettingP.isDisonnect=true;
							gameCenterScreen.dispose();
							gameCenterScreen=null;
							OFCGame.this.setScreen(OFCGame.this.loginScreen);
							break;
						}
					}});
				}
			}

			@Override
			public void onConnect() {
				System.out.println("socket 连接成功");
				// Clearing the flag lets later errors show toasts again. curConnCount is not reset
				// here, so it keeps counting across outages.
				SettingP.isDisonnect=false;  //说明连接上
				loginScreen.connetSuccess();
			}

			@Override
			public void on(String event, IOAcknowledge ack, Object... args) {		//按道理不应该接收到这里
			}
		});
	}
	/**
	 * Input starting with "{" is skipped. If the first element of the parsed array is itself an
	 * array, the input is a batch and each element is parsed again. For example, [["a",1],["b",2]]
	 * adds ["a",1] and then ["b",2]. Only the first element decides this. "[]" throws on get(0)
	 * and is dropped, as is any input that fails to parse.
	 */
	private void parseCmd(String cmd) {
		if (cmd==null||cmd.indexOf("{")==0) {
			return;
		}
		JSONArray ja;
		
		try {
			ja = new JSONArray(cmd);
			if (ja.get(0).getClass()==JSONArray.class) {
				for (int i = 0; i < ja.length(); i++) {
				String message=ja.get(i).toString();
				parseCmd(message);
				}
			}else {
				System.out.println("从服务器接收到的数据："+ja.toString());	
				cmdList.add(ja);
			}
			
		}  catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	public static OFCGame getOfcGame(){
		return ofcGame;
	}
	
	/**
	 * One toast is shared, so clearActions cancels a running animation and the new message
	 * replaces the old one. It widens from zero width to full scale in 0.3 seconds, stays 3
	 * seconds, then removes itself.
	 */
	public static void showMessage(final String msg,final Group group){
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				if(toastMsg==null){
					toastMsg=new ToastMsg();					
				}
				toastMsg.clearActions();
				toastMsg.setPosition(0, 0);
				toastMsg.showMsg(msg, group);
				toastMsg.setOrigin(400, 240);
				toastMsg.addAction(Actions.scaleTo(0, 1));
				toastMsg.addAction(Actions.sequence(Actions.scaleTo(1, 1,0.3f),Actions.delay(3),Actions.run(new Runnable() {
					@Override
					public void run() {
						toastMsg.remove();						
					}
				})));
			}
		});
	}

	/**
	 * isShowHeight is not read. The second runnable is posted after the one inside showMessage, so
	 * toastMsg already exists when showHieght runs.
	 */
	public static void showMessage(final String msg,final Group group,boolean isShowHeight){
		showMessage(msg, group);
		Gdx.app.postRunnable(new Runnable() {
			
			@Override
			public void run() {
				toastMsg.showHieght();						
			}
		});
	}
	
	public Handler gameTipsHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		// Only what == 1 is handled: it unregisters the activity's receiver, finishes the
    		// activity and kills the process. Other codes do nothing.
    		switch (msg.what) {
    		case 1:
    			gameActivity.unregisterReceiver(gameActivity.receiver);
    			gameActivity.finish();
    			android.os.Process.killProcess(android.os.Process.myPid());
    			Assets.dispose();
    			break;
    		}
    	}
	};
	public int version=290;
	/**
	 * Starts at 1 and is shown in the error toast.
	 */
	int curConnCount=1;
	int maxConnCount=5;
	/**
	 * Clears the "task" store and writes four task definitions keyed by id. Titles and details
	 * come from myBundle. Keys outside title and detail are unquoted, so readers must accept
	 * lenient JSON.
	 */
	private void initPre(){
		Preferences p=Gdx.app.getPreferences("task");
		p.clear();
		p.flush();
		p.putString("5010", "{id:5010,\"title\":\""+myBundle.get("shilian")+"\",\"detail\":\""+myBundle.get("playPineapple")+"\",type:成长任务,gift:{name:money,data:{value:688}},target:{name:某场玩的局数,data:{room:1,value:3}}}");
		p.putString("5060", "{id:5060,\"title\":\""+myBundle.get("levelGift")+"\",\"detail\":\""+myBundle.format("getMoons",12)+"\",type:成长任务,gift:{name:money,data:{value:388}},target:{name:level,data:{value:12}}}");
		p.putString("5070", "{id:5070,\"title\":\""+myBundle.get("levelGift")+"\",\"detail\":\""+myBundle.format("getMoons",24)+"\",type:成长任务,gift:{name:money,data:{value:6888}},target:{name:level,data:{value:24}}}");
		p.putString("5080", "{id:5080,\"title\":\""+myBundle.get("buyGift")+"\",\"detail\":\""+myBundle.get("buyOneGoods")+"\",type:成长任务,gift:{name:money,data:{value:38888}},target:{name:购买商城商品数量,data:{value:1}}}");
		p.flush();
	}

}
