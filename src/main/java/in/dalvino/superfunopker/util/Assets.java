/*
 * Holds the game's shared resources and session state in static fields so any screen can reach
 * them without passing references. loadResource builds the font generator, texture atlases,
 * background textures, a few atlas regions and, through loadSound, the sounds and background
 * music. It needs a running libGDX app with a GL context, and getFontByString works only after it
 * has set the generator. dispose frees what was loaded and skips anything still null. The
 * remaining fields carry player lists, the user's own record, login award tiers and connection
 * flags shared across screens.
 */
package in.dalvino.superfunopker.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.utils.Disposable;

import in.dalvino.superfunopker.player.User;
import in.dalvino.superfunopker.screen.gameRoomScreen.gameMainScreenActors.CardObject;

import java.util.ArrayList;
import java.util.List;

public class Assets {
	public static final int WIDTH = 800;
	public static final int HEIGHT = 480;
	public static String dataPath = "";
	public static FreeTypeFontGenerator generator;
	/**
	 * Only resets SettingP. loadSound later reads SettingP.soundVolume, so settings should be in
	 * place before loadResource runs, or the music starts at whatever volume SettingP holds then.
	 */
	public static void loadRes() {
		SettingP.resetSettings();

	}
	/**
	 * Resolves paths against the app's internal, read-only assets, so every resource loaded here
	 * must ship inside the package.
	 */
	public static FileHandle getFileHandle(String filaname) {
		return Gdx.files.internal(filaname);
	}

	/**
	 * The atlases come first because the findRegion calls below read gameMainScreenAtas_OFC, and
	 * the sounds come last through loadSound.
	 */
	public static void loadResource() {
		generator = new FreeTypeFontGenerator(Gdx.files.internal("data/font/pop1.ttf"));
		taxRateAtlas = new TextureAtlas(getFileHandle("data/taxRate/pack"));
		gameMainScreenAtas_OFC = new TextureAtlas(getFileHandle("data/gameMainScreenOFCpng/pack"));
		loginAtlas = new TextureAtlas(getFileHandle("data/login/pack"));
		textureAtlasNums = new TextureAtlas(getFileHandle("data/font/nums/pack"));
		gameCenterAtlas = new TextureAtlas(getFileHandle("data/centerOFCpng/pack"));
		LoginFrameAtlas = new TextureAtlas(getFileHandle("data/loginFrame/pack"));
		awardAtlas = new TextureAtlas(getFileHandle("data/award/pack"));
		deskInfo = new TextureAtlas(getFileHandle("data/deskInfos/pack"));
		AllSetingAtals = new TextureAtlas(getFileHandle("data/setting/pack"));
		backToGame = new TextureAtlas(getFileHandle("data/tishi/pack"));
		buildeRoomAtals = new TextureAtlas(getFileHandle("data/buideRoom/pack"));
		selfInfoAtlas = new TextureAtlas(getFileHandle("data/selfInfo/pack"));
		flagAtlas = new TextureAtlas(getFileHandle("data/flag/pack"));
		huidian = new Texture(getFileHandle("data/cardBlack.png"));
		// Linear filtering smooths a texture when it is drawn at a size other than its own; each
		// full texture below gets the same setting.
		huidian.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		gameMainBg = new Texture(getFileHandle("data/gameMainScreenBg.jpg"));
		gameMainBg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		gamecenterBg = new Texture(getFileHandle("data/gamecenterBg.jpg"));
		gamecenterBg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loadingBg = new Texture(getFileHandle("data/loadingBg.jpg"));
		loadingBg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		loginBg = new Texture(getFileHandle("data/loginBg.jpg"));
		loginBg.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		// TextureAtlas.findRegion returns null for a name absent from the pack, so a renamed image
		// shows up later as a null region. These regions share the atlas's texture and are not
		// disposed on their own; they stop being usable once the atlas is disposed.
		redDi1 = gameMainScreenAtas_OFC.findRegion("orangeDi");
		redDi2 = gameMainScreenAtas_OFC.findRegion("redDi2");
		blueDi1 = gameMainScreenAtas_OFC.findRegion("blueDi");
		blueDi2 = gameMainScreenAtas_OFC.findRegion("blueDi2");
		tijiao = gameMainScreenAtas_OFC.findRegion("sure");
		loadSound();
	}

	private static void loadSound() {
		fpSound = Gdx.audio.newSound(getFileHandle("data/sound/fp.wav"));
		ready = Gdx.audio.newSound(getFileHandle("data/sound/ready2.wav"));
		bet = Gdx.audio.newSound(getFileHandle("data/sound/chip_down.ogg"));
		winCion = Gdx.audio.newSound(getFileHandle("data/sound/winmoney.ogg"));
		end = Gdx.audio.newSound(getFileHandle("data/sound/end.wav"));
		lost = Gdx.audio.newSound(getFileHandle("data/sound/lost.wav"));
		start = Gdx.audio.newSound(getFileHandle("data/sound/start.wav"));
		send_card = Gdx.audio.newSound(getFileHandle("data/sound/send_card.wav"));
		btnClicked = Gdx.audio.newSound(getFileHandle("data/sound/button_click.ogg"));
		bgmusic = Gdx.audio.newMusic(getFileHandle("data/sound/bg.mp3"));
		// The volume is copied from SettingP once, at load, so a later change to the setting has
		// to be applied to bgmusic separately.
		bgmusic.setVolume(SettingP.soundVolume);
		turn = Gdx.audio.newSound(getFileHandle("data/sound/turn.wav"));
		showCard = Gdx.audio.newSound(getFileHandle("data/sound/kp.ogg"));
	}

	/**
	 * Builds a font holding only the distinct characters of str at the given pixel size, so text
	 * using any other character cannot be drawn with it; for example, "2000" yields a font with
	 * just '2' and '0'. The generator must already be set by loadResource and not yet disposed.
	 * setOwnsTexture(true) makes font.dispose free the glyph texture too, and each call returns a
	 * new font that the caller has to dispose.
	 */
	public static BitmapFont getFontByString(String str, int size) {
		FreeTypeFontGenerator.FreeTypeFontParameter ftp = new FreeTypeFontGenerator.FreeTypeFontParameter();
		ftp.size = size;
		ftp.characters = getFontStr(str);
		BitmapFont font15 = generator.generateFont(ftp);
		font15.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		font15.setOwnsTexture(true);
		return font15;
	}

	/**
	 * Each field is null-checked because some of them, such as cgameMainAtlas, gameResultAtlas,
	 * loadingAtlas and backGround_Ranking, are never set by loadResource. Once the generator is
	 * disposed, getFontByString cannot be used again until loadResource runs.
	 */
	public static void dispose() {
		if (huidian != null) {
			huidian.dispose();
		}
		if (loginAtlas != null) {
			loginAtlas.dispose();
		}
		if (gameCenterAtlas != null) {
			gameCenterAtlas.dispose();
		}
		if (cgameMainAtlas != null) {
			cgameMainAtlas.dispose();
		}
		if (gameResultAtlas != null) {
			gameResultAtlas.dispose();
		}
		if (loadingAtlas != null) {
			loadingAtlas.dispose();
		}
		if (LoginFrameAtlas != null) {
			LoginFrameAtlas.dispose();
		}
		if (backGround_Ranking != null) {
			backGround_Ranking.dispose();
		}
		if (gameMainBg != null) {
			gameMainBg.dispose();
		}
		if (gamecenterBg != null) {
			gamecenterBg.dispose();
		}
		if (loadingBg != null) {
			loadingBg.dispose();
		}
		if (selfInfoAtlas != null) {
			selfInfoAtlas.dispose();
		}
		if (backToGame != null) {
			backToGame.dispose();
		}
		disposeAll(generator, taxRateAtlas, gameMainScreenAtas_OFC, textureAtlasNums, awardAtlas, deskInfo,
				AllSetingAtals, buildeRoomAtals, flagAtlas, loginBg, fpSound, ready, bet, winCion, end, lost,
				start, send_card, btnClicked, turn, showCard, bgmusic);
	}

	/**
	 * TextureAtlas, Texture, Sound, Music and the font generator all implement Disposable, so one
	 * varargs loop frees the rest, skipping null entries.
	 */
	private static void disposeAll(Disposable... items) {
		for (Disposable item : items) {
			if (item != null) {
				item.dispose();
			}
		}
	}

	// 去掉重复字符，得到字体需要生成的字符集
	private static String getFontStr(String str) {
		// Keeps the first occurrence of each char in input order: "1001" gives "10", and an empty
		// string gives an empty set. Each char is looked up in the list, so the work grows with
		// the square of the length.
		ArrayList<String> strs = new ArrayList<>();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			char s = str.charAt(i);
			if (strs.indexOf(String.valueOf(s)) == -1) {
				strs.add(String.valueOf(s));
				sb.append(String.valueOf(s));
			}
		}
		return sb.toString();
	}

	/**
	 * Atlas and texture fields are null until loadResource assigns them, and dispose does not
	 * reset them to null.
	 */
	public static TextureAtlas taxRateAtlas;
	public static TextureAtlas gameMainScreenAtas_OFC;
	public static TextureAtlas loginAtlas;
	public static TextureAtlas textureAtlasNums;
	public static TextureAtlas gameCenterAtlas;
	public static TextureAtlas cgameMainAtlas;
	public static TextureAtlas gameResultAtlas;
	public static TextureAtlas cardsAtlas;

	public static TextureAtlas LoginFrameAtlas;

	public static TextureAtlas awardAtlas;

	public static TextureAtlas deskInfo;
	public static TextureAtlas AllSetingAtals;
	public static TextureAtlas backToGame;
	public static TextureAtlas buildeRoomAtals;
	public static TextureAtlas selfInfoAtlas;
	public static TextureAtlas flagAtlas;

	public static TextureRegion baodian;
	public static TextureRegion tijiao;
	public static TextureRegion bieSu;

	public static TextureRegion redDi1;
	public static TextureRegion redDi2;
	public static TextureRegion blueDi1;
	public static TextureRegion blueDi2;

	public static Texture huidian;

	public static TextureRegion yinpai;
	public static TextureRegion jinpai;
	public static TextureRegion tongpai;
	public static TextureRegion huangguan;

	public static TextureRegion jinbi;
	public static TextureRegion jinbiCounts;
	public static TextureRegion dengji;
	public static TextureRegion jiangbei;
	public static TextureRegion rankingBack;
	public static TextureRegion bisai;
	public static TextureRegion simInfo;
	public static Texture backGround_Ranking;
	public static TextureRegion jinbiD;


	public static TextureRegion dengjiD;

	public static TextureRegion rankingBackD;
	public static TextureRegion bisaiD;
	public static Texture gameMainBg;
	public static Texture gamecenterBg;
	public static Texture loadingBg;
	public static Texture loginBg;
	public static TextureRegion apnType;
	public static Sound fpSound;
	public static Sound ready;
	public static Sound bet;
	public static Sound winCion;
	public static Sound end;
	public static Sound lost;
	public static Sound start;
	public static Sound send_card, get_card_boy, get_card_girl, get_card1_boy, get_card1_girl;
	public static Sound stop_card_boy, stop_card_girl;
	public static Sound double_boy, double_girl, double1_boy, double1_girl;
	public static Sound insure_boy, insure_girl, insure1_boy, insure1_girl;
	public static Sound wu_long_boy, wu_long_girl;
	public static Sound stop_card1_boy, stop_card1_girl;
	public static Sound burst_boy, burst_girl;
	public static Sound game21_boy, game21_girl;
	public static Sound turn;
	public static Sound showCard;
	public static Music bgmusic;
	public static Sound btnClicked;
	public static CardObject cardObject = null;
	public static TextureAtlas loadingAtlas;
	public static boolean isStartGame = false;
	// 游戏中观战用户的列表
	public static List<String> lookList = new ArrayList<String>();
	// 游戏中排队的用户列表
	public static List<String> waitList = new ArrayList<String>();
	// 存放自己的信息
	public static User selfInfo = new User();
	// TEST
	static TestBitmap testBitmap;
	/**
	 * A 5-by-5 table in which every row and every column is an arrangement of 0 to 4, and
	 * gamePos[i][i] is always 0; both indexes take values 0 to 4.
	 */
	public static int[][] gamePos = {
			{ 0, 1, 2, 3, 4 },
			{ 3, 0, 1, 4, 2 },
			{ 4, 3, 0, 2, 1 },
			{ 1, 2, 4, 0, 3 },
			{ 2, 4, 3, 1, 0 } };
	/**
	 * Nothing in this class fills or disposes bfList.
	 */
	public static ArrayList<BitmapFont> bfList = new ArrayList<BitmapFont>();
	public static TextureRegion plane;
	public static TextureRegion hengtiao;
	public static TextureRegion xingxing;
	public static TextureRegion moon;
	public static TextureRegion sun;
	public static TextureRegion car;
	public static TextureRegion hengtiao1;
	public static TextureRegion hengtiao2;
	public static TextureRegion hengtiao3;
	public static TextureRegion hengtiao4;
	public static TextureRegion zhanshi;
	public static TextureRegion line;
	public static TextureRegion imgScrollBar;
	// 登入抽奖的5个挡位
	public static int[] loginAward = { 2000, 5000, 8000, 15000, 25000 };
	public static boolean newAvatar = false;
	public static boolean openHelper = false;
	// 服务器指定 用户是否还有任务集合
	public static boolean selfHaveTime =true;
	public static byte[] avatarBytes;
	public static String onlineUserCount = "1";
	// 判单是否执行了断线重连
	public static boolean isReConnect = false;
	// 上桌倒计时
	public static int waitCount = 0;
}
