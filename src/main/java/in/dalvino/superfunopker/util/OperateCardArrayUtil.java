/*
 * Converts card lists between JSON-array text and a three-row String table: row 0 holds the face
 * (every character but the last), row 1 the suit (the last character) and row 2 the whole card
 * text, with all rows sharing column indexes. sort and stringToArray parse the text, delCard
 * removes cards, copyArray duplicates a table, and arrayToString writes it back as single-quoted
 * text that sort accepts again.
 */
package in.dalvino.superfunopker.util;

import java.lang.reflect.Array;

import org.json.JSONArray;
import org.json.JSONException;

public class OperateCardArrayUtil {

	/**
	 * 获取一个相邻两个值分别为面值和花色的长度为3的二维数组，按面值从小到大排序
	 * 
	 * @param card
	 *            jsonarray格式的字符串
	 * @return 第一行是牌面值，第二行是相应索引的花色，第三行是原值
	 * @throws JSONException
	 */
	public static String[][] sort(String card) throws JSONException {

		// Both bracket-only inputs become an empty list, and a "[]" in a longer string becomes
		// "[", so "[]'3a','5b']" parses as two cards.
		if (card.equals("[") || card.equals("]")) {// 异常处理：防止传过来是"["或"]"
			card = "[]";
		}
		if (!card.equals("[]")) {
			if (card.startsWith("[]")) {
				card = card.replace("[]", "[");
			}
		}
		String[][] cardSort = new String[3][new JSONArray(card.toString()).length()];

		JSONArray jsonArray = new JSONArray(card);
		for (int i = 0; i < jsonArray.length(); i++) {
			String temp = jsonArray.get(i).toString();
			// Example: "13b" gives face "13" and suit "b"; "1a" gives face "1" and suit "a".
			cardSort[0][i] = temp.substring(0, temp.length() - 1);
			cardSort[2][i] = temp;
			cardSort[1][i] = temp.substring(temp.length() - 1, temp.length());
		}

		// Exchange sort on the numeric face value; each swap moves all three rows so the columns
		// stay aligned. A face that is not an integer throws NumberFormatException. The sort is
		// not stable: ['3a','3b','1c'] sorts to 1c, 3b, 3a.
		for (int i = 0; i < cardSort[0].length; i++) {
			for (int j = i + 1; j < cardSort[0].length; j++) {
				if (Integer.parseInt(cardSort[0][i]) > Integer.parseInt(cardSort[0][j])) {
					String temp = cardSort[0][j];
					cardSort[0][j] = cardSort[0][i];
					cardSort[0][i] = temp;

					temp = cardSort[1][j];
					cardSort[1][j] = cardSort[1][i];
					cardSort[1][i] = temp;

					temp = cardSort[2][j];
					cardSort[2][j] = cardSort[2][i];
					cardSort[2][i] = temp;
				}
			}
		}
		return cardSort;
	}

	/**
	 * 把一个iconArray转为相邻两个值分别为面值和花色的长度为3的二维数组，但不排序
	 * 
	 * @param card
	 *            IconArray的字符串形式，如"[]","[13b]"，"[12a,1a]"等
	 * @return
	 * @throws JSONException
	 */
	public static String[][] stringToArray(String card) throws JSONException {
		if (card.equals("[") || card.equals("]")) {// 异常处理：防止传过来是"["或"]"
			card = "[]";
		}
		if (!card.equals("[]")) {
			if (card.startsWith("[]")) {
				card = card.replace("[]", "[");
			}
		}
		// Same parsing as sort, but the columns keep their input order.
		String[][] cardSort = new String[3][new JSONArray(card.toString()).length()];

		JSONArray jsonArray = new JSONArray(card);
		for (int i = 0; i < jsonArray.length(); i++) {
			String temp = jsonArray.get(i).toString();
			cardSort[0][i] = temp.substring(0, temp.length() - 1);
			cardSort[2][i] = temp;
			cardSort[1][i] = temp.substring(temp.length() - 1, temp.length());
		}
		return cardSort;
	}

	/**
	 * 从实际卡组中删除传入的卡组
	 * 
	 * @param delCard
	 *            要删除的卡组(长度为3的二维字符串数组)
	 * @param sortCard
	 *            实际卡组(通过sort函数返回的值)
	 * @return 删除后的卡组
	 */
	public static String[][] delCard(String[][] delCard, String[][] sortCard) {
		// The result size assumes every card in delCard occurs in sortCard; an unmatched card
		// leaves more cards than slots, and the copy loop overruns str.
		String[][] str = new String[3][sortCard[0].length - delCard[0].length];
		for (int i = 0; i < delCard[0].length; i++) {
			for (int j = 0; j < sortCard[0].length; j++) {
				// Matching is on the full card text, and only the first match per deleted card is
				// removed, so duplicates are taken out one at a time. sortCard itself is modified.
				if (delCard[2][i].equals(sortCard[2][j])) {
					sortCard[0][j] = null;
					sortCard[1][j] = null;
					sortCard[2][j] = null;
					break;
				}
			}
		}
		int count = 0;
		// Compacts the surviving cards in their existing order, e.g. deleting ['5b'] from 3a, 5b,
		// 9c gives 3a, 9c.
		for (int i = 0; i < sortCard[0].length; i++) {
			if (sortCard[2][i] != null) {
				str[0][count] = sortCard[0][i];
				str[1][count] = sortCard[1][i];
				str[2][count] = sortCard[2][i];
				count++;
			}
		}
		return str;
	}

	/**
	 * 复制一个二维数组
	 * 
	 * @param src
	 *            原数组
	 * @return 复制后的数组
	 */
	public static String[][] copyArray(String[][] src) {
		// Only rows 0 to 2 are cloned; each gets its own array, so edits to the copy leave src
		// unchanged.
		String[][] copy = new String[src.length][src[0].length];
		copy[0] = src[0].clone();
		copy[1] = src[1].clone();
		copy[2] = src[2].clone();

		return copy;
	}

	/**
	 * 把一个二维数组(长度为3)转换为IconArray的String形式
	 * 
	 * @param array
	 *            需要转换的数组
	 * @return iconArray的字符串型
	 */
	public static String arrayToString(String[][] array) {
		String result = "[";
		for (int i = 0; i < array[0].length; i++) {
			result += "'" + array[2][i] + "',";
		}
		// Strips the trailing comma; with zero columns this removes the opening bracket instead
		// and gives "]", which sort and stringToArray read back as an empty list.
		result = result.substring(0, result.length() - 1) + "]";
		return result;
	}

}
