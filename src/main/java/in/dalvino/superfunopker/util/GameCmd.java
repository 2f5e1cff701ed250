/*
 * Integer codes naming command and message types, kept as constants so callers compare against
 * names rather than raw numbers. Every value here is distinct. The list is not in numeric order
 * and leaves gaps (5 to 7, 10, 13, 16 and more are unused), so a new code has to be checked
 * against the whole list before it is added.
 */
package in.dalvino.superfunopker.util;

public class GameCmd {
	/**
	 * Codes 0 to 4 run consecutively; the next value in use is 8.
	 */
	public static final int LOGIN = 0;
	public static final int JOINROOM = 1;
	public static final int READY = 2;
	public static final int OPENCARDS = 3;
	public static final int GETTIMESCORE = 4;
	public static final int COMPARECARD = 8;// 比牌
	public static final int BEBOSS = 9;
	public static final int PLAYINGINFO = 11;
	public static final int PUTCARD = 12;
	public static final int GAMEOVER = 14;
	public static final int ADDUSER = 15;
	public static final int REMOVEPLAYER = 17;
	public static final int UPDATE_SCORE_diamond = 19;
	public static final int REGISTER = 20;
	public static final int FANTASYTIJIAO = 21;
	public static final int ROUND = 22;
	public static final int CHANGETABLE = 23;
	public static final int GAMEROOMMSG = 24;
	public static final int RANDUSER = 25;
	public static final int POPULATION = 27;
	public static final int ModifyNicknameSex = 28;
	public static final int LOGOUT = 29;
	public static final int EXITROOM = 30;
	public static final int FANTASYINFO = 31;
	public static final int SYSMSG = 32;
	public static final int ROOMCHAT = 33;
	public static final int QUICKGAME = 34;
	public static final int JJROOM = 35;
	public static final int GAMEINFO = 37;
	public static final int GAMETIME = 38;
	public static final int GAMEPLAYERMSG = 40;
	public static final int PUTOPENCARD = 43;
	public static final int CHANGEROOM = 47;
	public static final int SETWAITING = 51;
	public static final int SetNoWaiting = 52;
	public static final int SetToWatch = 53;
	public static final int CANNOTJOINROOM = 54;
	public static final int CANNOTJOIN = 55;
	public static final int WRONGGLOD = 56;
	public static final int WRONGMIMA = 87;//同一房间不可以使用相同密码
	public static final int JIONROOMSAISHI = 72;//赛时报名
	public static final int SAISHIBEGIN = 79;//赛时比赛开始
	public static final int RANKING = 73;//排行榜
	public static final int SCORE_POINt = 74;
	public static final int CANCLEBAOMING = 78;//赛时取消报名
	public static final int BAOMING = 71;//普通比赛报名(无排行榜)
	public static final int GETBAOMINGINFO = 70;//重连后获取报名信息
	public static final int COMPLETE = 75;//普通比赛结束
	public static final int INCREATPOINTTIME = 82;//赛事切换房间计时分
	public static final int TICHU = 88;//提出房间
	public static final int ZUQIOVER = 90;//赠鸡判断为是否能继续赠送
	public static final int UPDATEROOM = 91;//更新房间列表
	public static final int NULLROOM = 93;//房间列表为空状态刷新
	/**
	 * Mixed-case names such as ExchangeTabel and fantasyRanking are spelled as they stand, and
	 * referencing code must match them exactly.
	 */
	public static final int ExchangeTabel = 102;
	public static final int fantasyRanking = 103;
	/**
	 * The codes from 201 upward and the 300 range sit far above the rest; 350 is declared after
	 * 360.
	 */
	public static final int GETLOGINAWARD=201;//获取每日登录奖励
	public static final int ISFIRSTLOGIN = 203;
	public static final int ISEXITNICKNAME = 205;
	public static final int LOCATE=209;
	public static final int VersionLow=120;//客户端与服务器版本不符
	public static final int ASSESSTOBACKGAME=300;//客户端从后台切换到前台进入房间
	public static final int DISCONNECTION=360;//断开连接
	public static final int TIMEOUT=350;//超时
	public static final int BUILDEROOM=85;//创建默认金额房间
	public static final int BEITICHU=89;//被踢出房间

	/**
	 * These four codes (77, 76, 62, 64) are lower than values declared before them; the order of
	 * declaration does not follow the values.
	 */
	public static final int MATHROOM = 77;//开始匹配
	public static final int WAITOTHERS = 76;//等待其他玩家准备
	public static final int GAMESTART = 62;//游戏开始
	public static final int UPDATALEVEL = 64;//更新段位牌局数
}
