/*
 * Groups public string constants for task keys, each bound to a fixed short string, with the
 * identifiers kept as they stand. They are compile-time constants, so code using them inlines the
 * values, and changing a value means recompiling that code too. All the values shown are distinct,
 * so no two keys compare equal.
 */
package in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.task;

public class TaskKEY {
	public static final String 在线1分钟 = "m1";
	public static final String 在线5分钟 = "m5";
	public static final String 在线时长 = "onlineTime";
	public static final String QQ分享到空间 = "qq";
	public static final String 绑定帐号 = "c";
	public static final String 跟注次数 = "mmme";
	public static final String 大众场赢的次数 = "cc";
	public static final String 以对子赢的次数 = "vvmldkjselk";
	public static final String 以牛丁赢的局数 = "ndingwin";
	public static final String 以牛牛赢的局数 = "nnwin";
	public static final String 以单牌赢的次数 = "mmm";
	public static final String 大众场局数 = "ff";
	public static final String vip专场局数 = "vkvrr";
	public static final String 精英场局数 = "cvlfj";
	public static final String 连续登陆天数 = "cv";
	public static final String 反馈意见 = "feedBack";
	public static final String PineaplePlay = "gasdgnjk";
	public static final String 加入官方QQ群 = "insert";
	public static final String 购买商城商品数量 = "mmjeoiwjo";
	public static final String 最大连续跟注数 = "erjfllfj";
	public static final String 登陆天数 = "cvv";
	public static final String level = "level";
}
