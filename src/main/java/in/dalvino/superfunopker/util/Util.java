/*
 * Static helpers for an Android libGDX card game. They shorten nicknames and format numbers for
 * display, play sound and vibration only when the SettingP flags allow it, and copy, edit and seed
 * Gdx Preferences. They also read device and network details, setting Assets regions as a side
 * effect, and turn image bytes into Textures. Avatar loading runs getLocalAvatar, then either a
 * cached file under sdPath or getAvatar, then download, then the AvatarRev callback, then
 * writeFileToSD. The HTTP and avatar helpers do their work on fresh threads and call back on those
 * threads, so callers must hand results to the GL thread before building Textures.
 */
package in.dalvino.superfunopker.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.TextureData;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.interfaces.AvatarRev;
import in.dalvino.superfunopker.interfaces.HttpRevMsg;
import in.dalvino.superfunopker.player.UserActor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class Util {
	/**
	 * Directory prefix that getLocalAvatar joins with the last path segment of an avatar URL to
	 * find a cached copy of that avatar.
	 */
	@SuppressLint("SdCardPath")
	static String sdPath = "/sdcard/qhOFC/";

	/**
	 * Names longer than 7 characters become the first two characters, "**" and the last two, so
	 * "PlayerOne99" gives "Pl**99"; names of 7 or fewer characters come back unchanged, and a null
	 * name throws at length().
	 */
	public static String getShortName(String nickName) {
		String returnValue = nickName;
		if (returnValue.length() > 7) {
			String prefix = returnValue.substring(0, 2);
			String postfix = returnValue.substring(returnValue.length() - 2,
					returnValue.length());
			returnValue = prefix + "**" + postfix;
		}

		return returnValue;
	}

	/**
	 * Same masking, but the caller picks the length limit; a masked result is always 6 characters
	 * whatever numCount is, e.g. numCount 5 turns "Alexander" into "Al**er".
	 */
	public static String getShortName(String nickName, int numCount) {
		String returnValue = nickName;
		if (returnValue.length() > numCount) {
			String prefix = returnValue.substring(0, 2);
			String postfix = returnValue.substring(returnValue.length() - 2,
					returnValue.length());
			returnValue = prefix + "**" + postfix;
		}

		return returnValue;
	}

	/**
	 * A new client is created for each request and its connection manager is shut down in finally.
	 * rev.revMsg is called on the worker thread, and only for status 200. Other statuses and any
	 * exception produce no callback at all; exceptions are only printed.
	 */
	public static void httGetMsg(final String url, final HttpRevMsg rev) {

		new Thread(new Runnable() {

			@Override
			public void run() {

				HttpClient client = new DefaultHttpClient();
				HttpGet get = new HttpGet(url);
				HttpResponse response;
				try {
					response = client.execute(get);
					if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						HttpEntity entity = response.getEntity();
						InputStream is = entity.getContent();
						String result = inStream2String(is);
						is.close();
						rev.revMsg(result);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					client.getConnectionManager().shutdown();
				}
			}
		}).start();
	}

	/**
	 * Copies the stream in 1 KB chunks until read returns -1, then decodes with the platform
	 * default charset. On an IOException the bytes read so far are still returned. The stream is
	 * not closed here; httGetMsg closes it itself.
	 */
	public static String inStream2String(InputStream is) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		try {
			while ((len = is.read(buf)) != -1) {
				baos.write(buf, 0, len);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return new String(baos.toByteArray());

	}

	/**
	 * Duration in milliseconds goes straight to Gdx.input.vibrate, but only while
	 * SettingP.vibrateEnabled is set.
	 */
	public static void vibrate(int time) {
		if (SettingP.vibrateEnabled) {
			Gdx.input.vibrate(time);
		}
	}

	/**
	 * 获取指定扑克图片
	 * 
	 * @param cardName
	 * @return
	 */
	public static TextureRegion getCard(String cardName) {
		// TextureAtlas.findRegion returns null when no region has this name, so callers get null
		// for an unknown card.
		return Assets.cardsAtlas.findRegion(cardName);
	}

	/**
	 * 指定的震动时间和重复次数震动
	 * 
	 * @param time
	 * @param index
	 */
	public static void vibrate(long[] time, int index) {
		// The pattern and repeat index are passed through unchanged, and only while vibration is
		// enabled.
		if (SettingP.vibrateEnabled) {

			Gdx.input.vibrate(time, index);
		}
	}

	public static void playSound(Sound s) {
		if (SettingP.soundEnabled) {
			// One-shot sounds use SettingP.soundVolume2, while loopSound uses
			// SettingP.soundVolume, so the two volumes are set separately.
			s.play(SettingP.soundVolume2);
		}
	}

	public static void stopSound(Sound s) {
		// Unlike playSound, stopping is not gated by soundEnabled, so a sound started earlier can
		// still be stopped after sound is switched off.
		s.stop();
	}

	public static void loopSound(Sound s, float pand) {
		if (SettingP.soundEnabled) {
			s.loop(SettingP.soundVolume);
		}
	}

	/**
	 * 将老文件的信息转化到新文件中
	 * 
	 * @param oldName
	 * @param newName
	 */
	public static void dataToNewFile(String oldName, String newName) {
		// Every entry of the old preferences is copied into the new file. Matching keys there are
		// overwritten, other keys are kept, and the old file is left as it was. The flush is what
		// writes the copy to storage.
		Preferences pre = Gdx.app.getPreferences(oldName);
		Map<String, ?> map = pre.get();
		pre = Gdx.app.getPreferences(newName);
		pre.put(map);
		pre.flush();
	}

	/**
	 * 修改用户名和密码
	 * 
	 * @param info
	 * @param newUserName
	 * @param newPwd
	 */
	public static void modifyUserInfo(Preferences info, String newUserName,
			String newPwd) {
		// Stores the values under the keys "username" and "pwd" and flushes at once, so they
		// persist even if the app stops soon after.
		info.putString("username", newUserName);
		info.putString("pwd", newPwd);
		info.flush();
	}

	/**
	 * 根据分数排序
	 * 
	 * @param users
	 */
	public static void sortUsersByScore(UserActor[] users) {
		// Bubble sort by getUserScore in place, ascending. The strict > leaves equal scores in
		// their original order, e.g. scores [30,10,20] end as [10,20,30].
		for (int i = 0; i < users.length; i++) {
			for (int j = 0; j < users.length - i - 1; j++) {
				if (users[j].getUserScore() > users[j + 1].getUserScore()) {
					UserActor temp = users[j];
					users[j] = users[j + 1];
					users[j + 1] = temp;
				}
			}
		}
	}

	/**
	 * 为数字添加逗号
	 * 
	 * @param str
	 * @return
	 */
	public static String addDouHao(String str) {
		// Walks the string from its last character, prepending each one and a comma after every
		// third, except when that character is the first of the string; "1234567" becomes
		// "1,234,567" and "123" stays "123".
		StringBuffer reString = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			reString.insert(0, str.charAt(str.length() - i - 1));
			if ((i + 1) % 3 == 0 && i + 1 != str.length()) {
				reString.insert(0, ",");
			}
		}

		return reString.toString();
	}

	/**
	 * 将数字简化
	 * 
	 * @param money
	 * @return
	 */
	public static String numberToShort(int money) {
		// Below 1000 the number is printed as is. Up to 999999 it is divided by 1000 with a "k":
		// exact thousands stay integral (2000 gives "2k"), others use the double form (1500 gives
		// "1.5k", 1234 gives "1.234k"). Millions work the same with "m", so 2500000 gives "2.5m".
		String sesult = "";
		if (money < 1000) {
			sesult = money + "";
		} else if (money >= 1000 && money < 1000000) {
			if (money % 1000 > 0) {
				sesult = (money / 1000.0) + "k";
			} else {
				sesult = (money / 1000) + "k";
			}
		} else if (money >= 1000000) {
			if (money % 1000000 > 0) {
				sesult = (money / 1000000.0) + "m";
			} else {
				sesult = (money / 1000000) + "m";
			}
		}
		return sesult;
	}

	/**
	 * 将Texture转化为圆角的Texture
	 * 
	 * @param source
	 * @return
	 */
	public static Texture toRoundCorner(Texture source) {
		// Pulls the source pixels through TextureData into an Android Bitmap via PNG.toBitmap,
		// masks them to a circle, re-encodes them as PNG and uploads a new Texture. The circle's
		// radius is half the width, so a square image gives a full inscribed circle. Returns null
		// if an IOException occurs; the source Texture is left as it was.
		Texture texture = null;
		try {

			TextureData td = source.getTextureData();
			td.prepare();
			Bitmap bitmap = PNG.toBitmap(td.consumePixmap());

			Bitmap output = Bitmap.createBitmap(bitmap.getWidth(),
					bitmap.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(output);

			final int color = 0xff424242;
			final Paint paint = new Paint();

			paint.setAntiAlias(true);
			// Clearing to fully transparent keeps every pixel outside the circle at alpha 0 in the
			// result.
			canvas.drawARGB(0, 0, 0, 0);
			// Only this colour's alpha matters: with SRC_IN the later bitmap draw keeps its own
			// colours wherever the circle left alpha.
			paint.setColor(color);

			canvas.drawCircle(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
					bitmap.getWidth() / 2, paint);
			// SRC_IN draws the bitmap only where the circle already has alpha. The xfermode is
			// reset afterwards so the paint does not carry the mode.
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
			canvas.drawBitmap(bitmap, 0, 0, paint);
			paint.setXfermode(null);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			output.compress(Bitmap.CompressFormat.PNG, 100, baos);
			byte[] b = baos.toByteArray();
			// Decodes the PNG bytes back into a Pixmap; it can be disposed once the Texture has
			// uploaded its pixels.
			Pixmap p = new Pixmap(b, 0, b.length);
			texture = new Texture(p);
			p.dispose();
			texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return texture;
	}

	/**
	 * 圆头像
	 * 
	 * @param bitmap
	 * @return
	 */
	public static byte[] toRoundCorner(Bitmap bitmap) {

		// This overload only encodes the bitmap as PNG bytes and returns them; it draws no
		// circular mask.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
		byte[] b = baos.toByteArray();

		try {
			baos.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return b;
	}

	/**
	 * 获取应用程序版本名称信息
	 * 
	 * @param context
	 * @return 当前应用的版本名称
	 */

	public static String getAppVersionName(Context context) {
		// Returns "" when the version name is null or empty, or when the package lookup throws;
		// such errors are logged under the tag "VersionInfo".
		String versionName = "";
		try {
			// ---get the package info---
			PackageManager pm = context.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(context.getPackageName(), 0);
			versionName = pi.versionName;
			if (versionName == null || versionName.length() <= 0) {
				return "";
			}
		} catch (Exception e) {
			Log.e("VersionInfo", "Exception", e);
		}
		return versionName;
	}

	/**
	 * With no active network, nType stays -1, so networkInfo is never read. Any type other than
	 * mobile or Wi-Fi also returns the default label and leaves Assets.apnType unchanged. Each
	 * matched branch reads Assets.loginAtlas, which must already be loaded.
	 */
	public static String getAPNType(Context context) {
		String netType = "未知";
		ConnectivityManager connMgr = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
		int nType = -1;
		if (networkInfo != null) {
			nType = networkInfo.getType();
		}
		if (nType == ConnectivityManager.TYPE_MOBILE) {

			// The APN name from getExtraInfo is compared without regard to case. "cmnet" maps to
			// the 2G icon, "3gnet" to the 3G icon, and any other mobile APN is labelled CMWAP with
			// the 2G icon.
			if ("cmnet".equalsIgnoreCase(networkInfo.getExtraInfo())) {
				netType = "CMNET";
				Assets.apnType = Assets.loginAtlas.findRegion("2G");
			} else if ("3gnet".equalsIgnoreCase(networkInfo
					.getExtraInfo())) {
				netType = "3GNET";
				Assets.apnType = Assets.loginAtlas.findRegion("3G");
			} else {
				netType = "CMWAP";
				Assets.apnType = Assets.loginAtlas.findRegion("2G");
			}

		} else if (nType == ConnectivityManager.TYPE_WIFI) {
			netType = "WIFI";
			Assets.apnType = Assets.loginAtlas.findRegion("WIFI");
		}
		return netType;
	}

	@SuppressLint("SimpleDateFormat")
	public static String getCurrentTime() {

		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
		String str = formatter.format(curDate);
		// The raw offset ignores daylight saving, and integer division drops partial hours. A
		// +5:30 zone shows "(UTC+5)", zero shows "(UTC0)", and a -5 zone shows "(UTC-5)" because
		// the minus sign comes from the number itself.
		long diff = TimeZone.getDefault().getRawOffset() / (3600 * 1000);

		return str
				+ "(UTC"
				+ (diff > 0 ? "+" + diff + ")" : diff + ")");
	}

	/**
	 * Builds the offset in minutes, including daylight saving, then whole hours, and an ID of the
	 * form "GMT Time+8:480" for a +8 h zone. It returns the same instant in LONG date and time
	 * style, in whatever zone TimeZone.getTimeZone gives for that ID, and prints the intermediate
	 * values to standard out.
	 */
	public static String getGMTime() {
		Date date = new Date();
		DateFormat dateFormat = DateFormat.getDateTimeInstance(
				DateFormat.LONG, DateFormat.LONG);

		// Fetch the current TimeZone used by DateFormat
		TimeZone tz = dateFormat.getTimeZone();

		// Print the IST Time
		System.out.println("IST Time: " + dateFormat.format(date));

		// Number of minutes to add/subtract
		int min = ((tz.getOffset(date.getTime()) / 1000) / 60);

		// Whole hours of the offset
		int Hours = min / 60;

		// Display time zone and GMT offset in Strings
		System.out.println("GMT Time"
				+ (Hours >= 0 ? "+" : "") + Hours + ":" + min);

		// Look up the time zone by its ID
		tz = TimeZone.getTimeZone("GMT Time" + (Hours >= 0 ? "+" : "") + Hours
				+ ":" + min);

		// Set the new time zone to DateFormat
		dateFormat.setTimeZone(tz);

		// Print the GMT time
		System.out.println("GMT: " + dateFormat.format(date));

		return dateFormat.format(date);
	}

	/**
	 * The SIM operator code is matched against fixed codes, with three codes sharing the first
	 * branch. Each recognised code also sets Assets.simInfo from loginAtlas. Any other code
	 * returns the last label and leaves simInfo unchanged.
	 */
	public static String getSIMInfo(Context context) {
		String result;
		// 移动通讯管理者
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		// 获取SIM卡运营商代码
		String operator = telephonyManager.getSimOperator();
		// 移动
		if (operator.equals("46000")
				|| operator.equals("46002")
				|| operator.equals("46007")) {
			result = "中国移动";
			Assets.simInfo = Assets.loginAtlas.findRegion("yidong");
		}
		// 联通
		else if (operator.equals("46001")) {
			result = "中国联通";
			Assets.simInfo = Assets.loginAtlas.findRegion("liantong");
		}
		// 电信
		else if (operator.equals("46003")) {
			result = "中国电信";
			Assets.simInfo = Assets.loginAtlas.findRegion("diangxin");
		} else {
			result = "海外";
		}

		return result;
	}

	/**
	 * 下载
	 * 
	 */
	public static int download(byte[] buff, String urlAdrr) {
		// Fills the caller's buffer until end of stream or until the buffer is full. A read asked
		// for 0 bytes returns 0, which ends the loop, so a 51200-byte buffer and an 80 KB body
		// return 51200 with the rest dropped. Any exception, including a malformed URL, returns 0,
		// the same as an empty body.
		InputStream in = null;
		HttpURLConnection conn = null;
		try {
			URL url = new URL(urlAdrr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(false);
			conn.setUseCaches(true);
			conn.connect();

			in = conn.getInputStream();
			int bytes = 0;
			while (true) {
				int len = in.read(buff, bytes, buff.length - bytes);
				// 结束或缓冲区已满
				if (len <= 0)
					break;
				bytes += len;
			}
			conn.disconnect();

			return bytes;
		} catch (Exception ex) {
		} finally {
			try {
				if (in != null)
					in.close();
			} catch (Exception ex) {
			}
		}

		return 0;
	}

	public static void getAvatar(final String avatarUrl,
			final AvatarRev avatarRev) {
		// The 50 KB buffer bounds the avatar size through download. URLs with no "http" anywhere
		// get an immediate (null, 0) callback, and so does a download returning 0. On success the
		// callback comes before writeFileToSD. Receivers must use the byte count, not out.length,
		// since the rest of the buffer is unused.
		new Thread(new Runnable() {

			@Override
			public void run() {
				byte[] out = null;

				out = new byte[1024 * 50];
				int bytes = 0;
				String fileName = avatarUrl;
				if (avatarUrl.indexOf("http") != -1) {
					bytes = download(out,
							avatarUrl); // 下载头像

				} else {
					avatarRev.revBtype(null, 0);
					return;
				}
				if (bytes == 0)
					avatarRev.revBtype(null, 0);
				else {
					avatarRev.revBtype(out, bytes);
					String name = fileName.substring(fileName.lastIndexOf("/") + 1); // 文件名称声明

					Util.writeFileToSD(name, out, bytes);
				}

			}
		}).start();

	}

	public static void getLocalAvatar(final String avatarUrl,
			final AvatarRev avatarRev) {

		// The storage check only logs; it does not stop the lookup below.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Log.d("TestFile",
					"SD card is not avaiable/writeable right now.");
		}
		// Requires the URL to start with "http", which is stricter than getAvatar's "contains"
		// test. Otherwise it only prints and never calls avatarRev.
		if (avatarUrl.indexOf("http") != 0) {
			System.out.println("地址开头不是http");
		} else {
			new Thread(new Runnable() {

				@Override
				public void run() {
					int bytes = 0;
					String FileName = sdPath;
					// Uses the text after the last "/" as the cache file name, so
					// ".../a/b/123.png" is looked up as "/sdcard/qhOFC/123.png".
					FileName += avatarUrl.substring(avatarUrl.lastIndexOf("/") + 1); // 文件名称声明
					File file = new File(FileName);
					byte[] out = new byte[1024 * 50];
					if (file.exists()) { // 如果头像文件早已存在
						System.out.println("是本地头像.");
						FileInputStream fin = null;
						try {
							fin = new FileInputStream(file);
							bytes = 0;
							while (true) {
								int len = fin.read(out, bytes, out.length
										- bytes);
								// 结束或缓冲区已满
								if (len <= 0) {
									break;
								}
								bytes += len;
							}
							fin.close(); // 关闭文件流
							avatarRev.revBtype(out, bytes);
						} catch (Exception e) {
							// Any read failure reports (null, 0), so receivers see the same result
							// as a failed download.
							avatarRev.revBtype(null, 0);
							e.printStackTrace();
						} finally {
							if (fin != null)
								try {
									fin.close();
								} catch (IOException e) {
									e.printStackTrace();
								}
						}

					} else { // 在本地不存在,需要下载
						System.out.println("不是本地头像");
						// A missing file falls back to getAvatar, which starts yet another worker
						// thread for the download.
						Util.getAvatar(avatarUrl, avatarRev);
					}
				}
			}).start();
		}
	}

	/**
	 * Every successful getAvatar download ends here, so Constant.isTposUser becomes true once the
	 * first avatar has been fetched.
	 */
	public static void writeFileToSD(String name, byte[] out, int bytes) {
		// 不写入文件，仅做标记
		Constant.isTposUser = true;
	}

	/**
	 * 根据获取的字节流来进行转换,生成宽高至少为120的Texture
	 * 
	 * @param out
	 * @param bytes
	 * @return
	 */
	public static Texture transformTexture(byte[] out, int bytes, Image img) {
		// Decodes the image bytes and copies them to the top-left of a canvas at least 120×120.
		// Smaller images are padded, not scaled: an 80×200 image gives a 120×200 texture. Both
		// Pixmaps are disposed after upload, and as with any libGDX Texture this must run on the
		// GL thread.
		Pixmap _pixmap = new Pixmap(out, 0, bytes);
		int _width = _pixmap.getWidth();
		int _height = _pixmap.getHeight();
		System.out.println("_width:" + _width + ",_height:" + _height);
		int newWidth = (_width <= 120 ? 120 : _width);
		int newHeight = (_height <= 120 ? 120 : _height);
		Pixmap newPixmap = new Pixmap(newWidth, newHeight, _pixmap.getFormat());
		newPixmap.drawPixmap(_pixmap, 0, 0, 0, 0, _pixmap.getWidth(),
				_pixmap.getHeight());
		_pixmap.dispose();
		final Texture temp = new Texture(newPixmap);
		newPixmap.dispose();
		temp.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		// The region spans the padded size, so the image shows the padding as well as the picture.
		if (img != null) {
			img.setDrawable(new TextureRegionDrawable(new TextureRegion(temp,
					0, 0, (_width <= 120 ? 120 : _width),
					(_height <= 120 ? 120 : _height))));
		}

		return temp;
	}

	/**
	 * Same decode without padding; the drawable covers the whole texture. The returned Texture is
	 * not disposed here, so the caller owns it.
	 */
	public static Texture setImageDrawable(byte[] out, int bytes, Image img) {
		Pixmap _pixmap = new Pixmap(out, 0, bytes);
		final Texture temp = new Texture(_pixmap);
		temp.setFilter(Texture.TextureFilter.Linear,
				Texture.TextureFilter.Linear);
		_pixmap.dispose();
		if (img != null) {
			img.setDrawable(new TextureRegionDrawable(new TextureRegion(temp)));
		}
		return temp;
	}

	/**
	 * True only when the storage state is MEDIA_MOUNTED; any other state logs and returns false.
	 */
	public static boolean isHasSD() {
		boolean isHas = true;
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			isHas = false;
			Log.d("TestFile",
					"SD card is not avaiable/writeable right now.");
		}
		return isHas;
	}

	/**
	 * 播放在线音频（当前为空实现）
	 */
	public static void playNetMusic(OFCGame ofcGame) {
		// Posts only while sound is enabled, and needs ofcGame.gameTipsHandler to be non-null.
		if (SettingP.soundEnabled) {
			ofcGame.gameTipsHandler.post(new Runnable() {

				@Override
				public void run() {
				}
			});
		}
	}

	/**
	 * 停止在线音频（当前为空实现）
	 */
	public static void stopNetMusic(OFCGame ofcGame) {
		// Unlike playNetMusic, this posts whether or not sound is enabled.
		ofcGame.gameTipsHandler.post(new Runnable() {

			@Override
			public void run() {
			}
		});

	}

	/**
	 * Seeds the "task" preferences with fixed task definitions only when key "10" is missing or
	 * empty. Key "10" stands for the whole set, so once it exists the other entries are never
	 * rewritten. The values are JSON-like text with unquoted keys, and one flush at the end writes
	 * them all.
	 */
	public static void initPre() {
		Preferences p = Gdx.app.getPreferences("task");
		if (p.getString("10") == null || p.getString("10").length() <= 0) {
			p.putString(
					"10",
					"{id:10,title:大众场试练,detail:玩1局大众场,type:成长任务,gift:{name:money,data:{value:188}},target:{name:某场玩的局数,data:{room:1,value:1}}}");
			p.putString(
					"20",
					"{id:20,title:大众场试练,detail:玩3局大众场,type:成长任务,gift:{name:money,data:{value:688}},target:{name:某场玩的局数,data:{room:1,value:3}}}");
			p.putString(
					"30",
					"{id:30,title:大众场试练,detail:在大众场赢一次,type:成长任务,gift:{name:money,data:{value:288}},target:{name:某场赢的局数,data:{room:1,value:1}}}");
			p.putString(
					"40",
					"{id:40,title:大众场试练,detail:领取1分钟在线奖励,type:成长任务,gift:{name:money,data:{value:188}},target:{name:在线1分钟,data:{value:1}}}");
			p.putString(
					"45",
					"{id:45,title:大众场试练,detail:领取5分钟在线奖励,type:成长任务,gift:{name:money,data:{value:188}},target:{name:在线5分钟,data:{value:1}}}");
			p.putString(
					"50",
					"{id:50,title:大众场试练,detail:加入官方QQ群,type:成长任务,gift:{name:money,data:{value:3888}},target:{name:加入官方QQ群,data:{value:1}}}");
			p.putString(
					"60",
					"{id:60,title:大众场试练,detail:在帮助中给''在线客服''反馈1条意见,type:成长任务,gift:{name:money,data:{value:188}},target:{name:反馈意见,data:{value:1}}}");
			p.putString(
					"70",
					"{id:70,title:大众场试练,detail:获得第1个月亮,type:成长任务,gift:{name:money,data:{value:388}},target:{name:level,data:{value:12}}}");
			p.putString(
					"75",
					"{id:75,title:大众场试练,detail:获得第2个月亮,type:成长任务,gift:{name:money,data:{value:6888}},target:{name:level,data:{value:24}}}");
			p.putString(
					"80",
					"{id:80,title:大众场试练,detail:购买商城的任意一个商品,type:成长任务,gift:{name:money,data:{value:88888}},target:{name:购买商城商品数量,data:{value:1}}}");
			p.putString(
					"90",
					"{id:90,title:大众场试练,detail:以单牌赢1次,type:成长任务,gift:{name:money,data:{value:288}},target:{name:以单牌赢的次数,data:{value:1}}}");
			p.putString(
					"100",
					"{id:100,title:大众场试练,detail:以对子赢1次,type:成长任务,gift:{name:money,data:{value:88}},target:{name:以对子赢的次数,data:{value:1}}}");
			p.putString(
					"110",
					"{id:110,title:大众场试练,detail:连续跟注10轮,type:成长任务,gift:{name:money,data:{value:288}},target:{name:最大连续跟注数,data:{value:10}}}");
			p.putString(
					"120",
					"{id:120,title:大众场试练,detail:连续跟注20轮,type:成长任务,gift:{name:money,data:{value:588}},target:{name:最大连续跟注数,data:{value:20}}}");
			p.putString(
					"130",
					"{id:110,title:大众场试练,detail:连续跟注30轮,type:成长任务,gift:{name:money,data:{value:1888}},target:{name:最大连续跟注数,data:{value:30}}}");
			p.putString(
					"140",
					"{id:140,title:大众场试练,detail:绑定帐号,type:成长任务,gift:{name:money,data:{value:8888}},target:{name:绑定帐号,data:{value:1}}}");
			p.putString(
					"150",
					"{id:150,title:大众场试练,detail:QQ分享到空间,type:成长任务,gift:{name:money,data:{value:8888}},target:{name:QQ分享到空间,data:{value:1}}}");
			p.flush();
		}
	}
}
