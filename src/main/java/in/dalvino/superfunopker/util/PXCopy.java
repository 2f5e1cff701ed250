/*
 * Parses card lists written as bracketed, comma-separated quoted strings such as "['10a','3b']"
 * into a three-row table: row 0 holds the number part, row 1 the trailing letter and row 2 the
 * whole card, with one column per card. The static finders search such a table for runs, letter
 * groups, pairs, triples and fours. Most of them walk adjacent columns, so they depend on the
 * table being sorted ascending by number. They return the match as a bracketed string of quoted
 * cards, usually inside a List next to a count, flag or type number. The larger finders chain the
 * smaller ones, passing found cards to OperateCardArrayUtil.delCard before searching again and
 * using Compare.equalPXCompare to choose between two candidates.
 */
package in.dalvino.superfunopker.util;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PXCopy {

	public PXCopy() {
	}

	/**
	 * Builds the table and orders its columns by number. For example, "['5a','13b','3c']" gives
	 * row 0 as 3,5,13, row 1 as c,a,b and row 2 as 3c,5a,13b. A lone bracket is read as an empty
	 * list, which gives three zero-length rows. A number part that is not an integer makes the
	 * sort throw NumberFormatException.
	 */
	public String[][] sort(String card) throws JSONException {
		String cards = null;
		if (card.equals("[") || card.equals("]")) {
			cards = "[]";
		} else {
			cards = card;
		}

		// Turns a list glued onto an empty one, such as "[]'4a']", into "['4a']". replace acts on
		// every "[]" in the string.
		if (!cards.equals("[]") && cards.startsWith("[]")) {
			cards = cards.replace("[]", "[");
		}
		String[][] cardSort = (String[][]) Array.newInstance(String.class, 3, new JSONArray(cards.toString()).length());
		JSONArray jsonArray = new JSONArray(cards.toString());
		String singer = null;
		for (int i = 0; i < jsonArray.length(); i++) {
			singer = jsonArray.get(i).toString();
			cardSort[0][i] = singer.substring(0, singer.length() - 1);
			cardSort[2][i] = singer;
			cardSort[1][i] = singer.substring(singer.length() - 1, singer.length());
		}

		// Exchange sort on integer numbers. Each swap moves all three rows together, so every
		// column stays one card, and equal numbers are never swapped.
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
	 * True when each number is exactly one above the one before it, as in 3,4,5. A table with zero
	 * or one column is also true, because the loop never runs.
	 */
	public static boolean sz(String[][] card) {
		boolean result = false;
		for (int i = 0; i < card[0].length - 1; i++) {
			if (Integer.parseInt(card[0][i]) - Integer.parseInt(card[0][i + 1]) != -1) {
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * Takes a five-card run from sz5 and keeps it only if th5 finds five cards of one letter in
	 * it. It then looks for a second such run in the cards that remain and returns the better one
	 * as a one-element list, or null.
	 */
	public static List ths5(String[][] card) throws JSONException {

		int length = card[0].length;
		List result = new ArrayList();
		String[][] cardCopy = OperateCardArrayUtil.copyArray(card);
		// 外花
		List sz5List = sz5(cardCopy);
		if (sz5List != null) {
			String[][] th5Array = OperateCardArrayUtil.sort(sz5List.get(0).toString());
			List th5List = th5(th5Array);
			if (th5List != null) {
				result.add(th5List.get(1).toString());
			}
			// 地花
			String[][] delCardTh5Array = OperateCardArrayUtil.delCard(
					OperateCardArrayUtil.sort(sz5List.get(0).toString()), cardCopy);
			// The returned table needs at least five columns to hold a second run.
			if (delCardTh5Array[0].length > 4) {
				// 看有没有两花顺
				List twoStraightFive = sz5(delCardTh5Array);

				if (twoStraightFive != null) {
					List twoTh5List = th5(OperateCardArrayUtil.sort(twoStraightFive.get(0).toString()));
					List checkTwoThsMax = null;
					if (twoTh5List != null && result.isEmpty()) {
						result.add(twoTh5List.get(1).toString());
						return result;
					} else if (twoTh5List != null && result.size() > 0) {
						// Type code 9 is compared. A positive first entry keeps the first run and
						// a positive second entry swaps in the second. When neither is positive,
						// control falls through and the first run is returned below.
						checkTwoThsMax = new Compare().equalPXCompare(9, result.get(0).toString(), twoTh5List.get(1).toString());
						// 如果result比较大
						if (Integer.parseInt(checkTwoThsMax.get(0).toString()) > 0) {
							return result;
						}
						// 如果twoTh5List比较大
						else if (Integer.parseInt(checkTwoThsMax.get(1).toString()) > 0) {
							result.clear();
							result.add(twoTh5List.get(1).toString());
							return result;
						}

					}
				}

			}
			if (result.size() > 0) {
				return result;
			}
		}
		return null;
	}

	/**
	 * Returns true once needCount numbers follow each other in steps of one. For example,
	 * needCount 5 with 3,4,5,6,7 reaches four steps. A null column is skipped without resetting
	 * the count. A repeated number or any other gap resets it, so 3,4,4,5 keeps only the single
	 * step after the repeat.
	 */
	public static boolean isCanGiveSZ(int needCount, String[][] cards) {
		boolean result = false;
		String[][] cardsCopy = OperateCardArrayUtil.copyArray(cards);
		int temp = 0;
		for (int i = 0; i < cardsCopy[0].length - 1; i++) {
			if (cardsCopy[0][i] == null || cardsCopy[0][i + 1] == null) {
				continue;
			}
			if (Integer.parseInt(cardsCopy[0][i]) - Integer.parseInt(cardsCopy[0][i + 1]) == -1
					|| (Integer.parseInt(cardsCopy[0][i]) - Integer.parseInt(cardsCopy[0][i + 1]) == 0)) {
				if (Integer.parseInt(cardsCopy[0][i]) - Integer.parseInt(cardsCopy[0][i + 1]) == -1) {
					temp++;
					if (temp == needCount - 1) {
						return true;
					}
				} else {
					temp = 0;
				}
			} else {
				temp = 0;
			}

		}
		return result;
	}

	/**
	 * Groups columns by letter. Each letter held by at least five cards becomes a candidate, and
	 * it is added once per member, so a five-card letter is listed five times. The first candidate
	 * in which sz5References finds a run wins. If none does, or there is no candidate, the whole
	 * table is searched.
	 */
	public static List sz5(String[][] card) throws JSONException {

		String[][] cardCopy = OperateCardArrayUtil.copyArray(card);
		int temp = 0;

		StringBuffer buf = new StringBuffer("[");
		List<String> th5List = new ArrayList<String>();
		for (int i = 0; i < cardCopy[0].length; i++) {
			for (int j = 0; j < cardCopy[0].length; j++) {
				if (cardCopy[1][i] != null && cardCopy[1][i].equals(cardCopy[1][j])) {
					temp++;
					buf.append("'" + cardCopy[2][j] + "',");
				}
			}
			if (temp > 4) {
				String realBuf = buf.toString().substring(0, buf.toString().length() - 1) + "]";
				th5List.add(realBuf);
			}
			temp = 0;
			buf = new StringBuffer("[");
		}

		if (th5List.size() > 0) {
			for (int i = 0; i < th5List.size(); i++) {
				if (sz5References(5, OperateCardArrayUtil.sort(th5List.get(i).toString())) == null) {
					continue;
				} else {
					return sz5References(5, OperateCardArrayUtil.sort(th5List.get(i).toString()));
				}

			}
		} else {
			return sz5References(5, card);
		}

		return sz5References(5, card);

	}

	/**
	 * Counts steps of exactly +1 between neighbours. A repeated number is stepped over without
	 * being added or resetting the count, while a null column or a larger gap starts over. Returns
	 * the first run of needCount cards from the low end, or null.
	 */
	public static List sz5References(int needCount, String[][] card) throws JSONException {
		List result = new ArrayList();
		String buf = new String("[");
		int temp = 0;
		for (int i = 0; i < card[0].length - 1; i++) {
			if (card[0][i] == null || card[0][i + 1] == null) {
				temp = 0;
				buf = new String("[");
				continue;
			}
			if (Integer.parseInt(card[0][i]) - Integer.parseInt(card[0][i + 1]) == -1
					|| (Integer.parseInt(card[0][i]) - Integer.parseInt(card[0][i + 1]) == 0)) {
				if (Integer.parseInt(card[0][i]) - Integer.parseInt(card[0][i + 1]) == -1) {
					buf += "'" + card[2][i] + "',";
					temp++;

					// Wrap past 13. After needCount-2 steps ending on 13, with a 1 in the first
					// column, the 13 and that first card close the run. For example, 1,10,11,12,13
					// reaches three steps at 12→13 and yields 10,11,12,13,1.
					if (temp == needCount - 2 && Integer.parseInt(card[0][i + 1]) == 13
							&& Integer.parseInt(card[0][0]) == 1) {
						buf += "'" + card[2][i + 1] + "','" + card[2][0] + "']";
						result.add(buf);
						return result;
					}

					else if (temp == needCount - 1) {
						buf += "'" + card[2][i + 1] + "']";
						result.add(buf);
						return result;
					}
				}
			} else {
				temp = 0;
				buf = new String("[");
			}

		}
		return null;

	}

	/**
	 * True when all columns share one letter.
	 */
	public static boolean th(String[][] card) {
		boolean result = false;
		for (int i = 0; i < card[0].length - 1; i++) {
			if (!(card[1][i].equals(card[1][i + 1]))) {
				return result;
			}
		}
		result = true;
		return result;
	}

	/**
	 * Returns [true, group] for the first letter held by five cards, or null if no letter reaches
	 * five. The group is a StringBuffer, so callers read it with toString.
	 */
	public static List th5(String[][] card) throws JSONException {
		List result = new ArrayList();
		StringBuffer buf = new StringBuffer("[");
		int temp = 0;
		boolean flog = false;
		if (flog) {
			try {
				Thread.sleep(100000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		for (int i = 0; i < card[0].length; i++) {
			for (int j = 0; j < card[0].length; j++) {
				if (card[1][i] != null && card[1][i].equals(card[1][j])) {
					temp++;
					buf.append("'" + card[2][j] + "',");

				}
				// The check runs inside the inner loop, so the group closes at exactly the fifth
				// match even when more cards share the letter.
				if (temp > 4) {
					String str = buf.toString().substring(0, buf.toString().length() - 1);
					buf = new StringBuffer();
					buf.append(str);
					buf.append("]");
					result.add(true);
					result.add(buf);

					String[][] cardCopy = OperateCardArrayUtil.copyArray(card);
					// If the table returned by delCard still has five or more columns, it is
					// searched recursively for a second group. The comparison with type code 6
					// then picks between the two.
					String[][] delCard = OperateCardArrayUtil.delCard(OperateCardArrayUtil.sort(buf.toString()), cardCopy);
					if (delCard[0].length > 4) {
						if (th5(delCard) != null && (Boolean) th5(delCard).get(0)) {
							String twoTh5Str = th5(delCard).get(1).toString();
							List<Integer> compareTwoTh5 = new Compare().equalPXCompare(6, buf.toString(), twoTh5Str);
							List twoResult = new ArrayList();
							if (compareTwoTh5.get(1) > 0) {
								twoResult.add(true);
								twoResult.add(twoTh5Str);
								return twoResult;
							}
							// otherwise the first group ranks at least as high
							return result;

						} else {
							return result;
						}
					} else {
						return result;
					}
				}
			}
			temp = 0;
			buf = new StringBuffer("[");

		}
		return null;
	}

	/**
	 * Chooses a pair and returns [count, cards]. With a four from tz, the two last-sorted cards of
	 * that four form the pair and the count is 1. Otherwise pairs are sought after setting aside
	 * any triples found by st. Pairs numbered 1 are preferred, and failing that every paired card
	 * is taken, each card adding one to the count.
	 */
	public static List onedz(String[][] card) throws JSONException {
		String tz = tz(card).get(1).toString();
		List result = new ArrayList();
		String buf = "[";
		int flog = 0;

		if (tz.equals("[]")) {
			// Clones each row, so the arrays handed on are new while the card strings are shared.
			String[][] copyArray = new String[card.length][card[0].length];
			copyArray[0] = card[0].clone();
			copyArray[1] = card[1].clone();
			copyArray[2] = card[2].clone();
			List st = null;
			String[][] stSort = null;
			String[][] delCard = null;
			st = st(copyArray);
			if (st != null) {
				stSort = OperateCardArrayUtil.sort(st.get(0).toString());
				delCard = OperateCardArrayUtil.delCard(stSort, copyArray);
			} else {
				delCard = copyArray;
			}

			boolean exit = true;
			exit = true;
			String cc = "[";

			// Scans from the high end. Three equal numbers give two overlapping pairs, so the
			// middle card is listed twice.
			for (int i = delCard[0].length - 1; i > 0; i--) {
				if (delCard[0][i] != null && delCard[0][i].equals(delCard[0][i - 1])) {
					cc += "'" + delCard[2][i] + "',";
					cc += "'" + delCard[2][i - 1] + "',";
				}
			}
			if (!cc.equals("[")) {
				cc = cc.substring(0, cc.length() - 1) + "]";
			} else {
				cc += "]";
			}

			if (!cc.equals("[")) {
				String[][] sort = new PXCopy().sort(cc);
				for (int j = 0; j < sort[0].length; j++) {
					if (sort[0][j].equals("1")) {
						flog++;
						exit = false;
						buf += "'" + sort[2][j] + "',";
					}
				}
				if (buf.equals("[")) {
					for (int j = 0; j < sort[0].length; j++) {
						flog++;
						exit = false;
						buf += "'" + sort[2][j] + "',";
					}
				}

				if (!buf.equals("[")) {
					buf = buf.substring(0, buf.length() - 1) + "]";
				} else {
					buf += "]";
				}
				OperateCardArrayUtil.delCard(new PXCopy().sort(buf.toString()), copyArray);

			}
			// exit is still true only when no pair was taken. In that case the first two columns
			// of the sorted triples are used, each passed to delCard on its own, and the count
			// becomes 1.
			if (exit) {
				int flo = 0;
				if (stSort != null) {
					do {
						buf += "'" + stSort[2][flo] + "',";
						String sto = "['" + stSort[2][flo] + "']";
						OperateCardArrayUtil.delCard(new PXCopy().sort(sto), copyArray);
						flo++;
					} while (flo != 2);
					flog++;
					String str = buf.toString().substring(0, buf.toString().length() - 1) + "]";
					buf = str;

				}
			}

			// On the triple path, buf had already been closed as "[]" before cards were appended,
			// as in "[]'4a','4b']". This turns it into "['4a','4b']".
			if (buf.startsWith("[]")) {
				buf = buf.replace("[]", "[");
				result.add(flog);
				result.add(buf);
				return result;
			} else {
				result.add(flog);
				result.add(buf);
				return result;
			}
		} else {
			String[][] tzArray = OperateCardArrayUtil.sort(tz);
			buf += "'" + tzArray[2][tzArray[0].length - 1] + "',";
			buf += "'" + tzArray[2][tzArray[0].length - 2] + "']";
			OperateCardArrayUtil.delCard(OperateCardArrayUtil.sort(buf.toString()), card);
			flog++;
			result.add(flog);
			result.add(buf);
			return result;
		}
	}

	/**
	 * Returns [cards, triple count] or null. The equal-neighbour count must hit exactly 2, so a
	 * four such as 4,4,4,4 gives one triple made of its first three cards.
	 */
	public static List st(String[][] card) throws JSONException {
		List result = new ArrayList();
		StringBuffer buf = new StringBuffer("[");
		int count = 0;
		int flog = 0;
		for (int j = 0; j < card[0].length - 1; j++) {
			if (card[0][j] != null && card[0][j].equals(card[0][j + 1])) {
				count++;
			} else {
				count = 0;
			}
			if (count == 2) {
				flog++;
				buf.append("'" + card[2][j - 1] + "',");
				buf.append("'" + card[2][j] + "',");
				buf.append("'" + card[2][j + 1] + "',");
			}
		}
		if (flog >= 1) {
			String buff = buf.toString().substring(0, buf.toString().length() - 1) + "]";
			result.add(buff);
			result.add(flog);
		} else {
			result = null;
		}

		return result;
	}

	/**
	 * Takes a triple from st, preferring cards numbered 1, and searches for a pair with onedz in
	 * the table delCard returns. The result is [7, pair followed by triple], for example
	 * "['5a','5b']['9a','9b','9c']", or null.
	 */
	public static List hl(String[][] card) throws JSONException {
		List buf1 = null;
		List buf2 = st(card);
		List result = new ArrayList();
		if (buf2 != null) {
			String st = "[";
			String[][] stSort = new PXCopy().sort(buf2.get(0).toString());

			for (int j = 0; j < stSort[0].length; j++) {
				if (stSort[0][j].equals("1")) {
					st += "'" + stSort[2][j] + "',";
				}
			}
			// Without a 1, it takes the last three sorted columns, which are the highest-numbered
			// triple.
			if (st.equals("[")) {
				for (int i = 1; i <= 3; i++) {
					st += "'" + stSort[2][stSort[0].length - i] + "',";
					stSort[2][stSort[0].length - i] = null;
				}
			}

			st = st.substring(0, st.length() - 1) + "]";
			String[][] ss = OperateCardArrayUtil.delCard(new PXCopy().sort(st), card);

			buf1 = onedz(ss);
			if (Integer.parseInt(buf1.get(0).toString()) >= 1) {
				OperateCardArrayUtil.delCard(new PXCopy().sort(buf1.get(1).toString()), ss);
				result.add(7);
				result.add(buf1.get(1) + st);
				return result;
			}
		}
		return null;

	}

	/**
	 * Returns [count, cards] for four equal neighbours. The count must hit exactly 3, so five
	 * equal numbers still give one four, while fours of two different numbers give eight cards.
	 */
	public static List tz(String[][] card) throws JSONException {
		int flog = 0;
		OperateCardArrayUtil.copyArray(card);
		List result = new ArrayList();
		StringBuffer buf = new StringBuffer("[");
		int count = 0;
		for (int j = 0; j < card[0].length - 1; j++) {
			if (card[0][j] != null && card[0][j].equals(card[0][j + 1])) {
				count++;
			} else {
				count = 0;
			}
			if (count == 3) {
				buf.append("'" + card[2][j - 2] + "',");
				buf.append("'" + card[2][j - 1] + "',");
				buf.append("'" + card[2][j] + "',");
				buf.append("'" + card[2][j + 1] + "',");
				flog++;
			}
		}
		// With nothing found, the buffer is "[", so trimming it and adding "]" gives "]", which is
		// mapped to "[]".
		String buff = buf.substring(0, buf.toString().length() - 1) + "]";
		if (buff.equals("]")) {
			buff="[]";
		}
		result.add(flog);
		result.add(buff);
		return result;
	}

	public static boolean ths(String[][] card) {
		return th(card) && sz(card);
	}

	/**
	 * Pairs equal neighbours from the high end. When the card two below also matches, an extra
	 * step skips it, so three equal numbers count as one pair and four as two. Returns a list only
	 * for exactly one pair, otherwise null.
	 */
	public static List everyDz(String[][] card) {
		List result = new ArrayList();
		String str = new String("[");
		int flog = 0;
		for (int j = card[0].length - 1; j > 0; j--) {
			if (card[0][j] != null && card[0][j].equals(card[0][j - 1])) {
				flog++;
				str += "'" + card[2][j] + "',";
				str += "'" + card[2][j - 1] + "',";
				if ((j - 2 >= 0) && (card[0][j].equals(card[0][j - 2]))) {
					j -= 1;
				}
			}
		}
		if (flog == 1) {
			String real = str.toString().substring(0, str.toString().length() - 1) + "]";
			result.add(real);
		} else {
			result = null;
		}
		return result;

	}

	/**
	 * Uses the same walk as everyDz and returns [pair count, cards], with "[]" when there is no
	 * pair.
	 */
	public static List dz(String[][] card) throws JSONException {
		List result = new ArrayList();
		String str = new String("[");
		int flog = 0;
		for (int j = card[0].length - 1; j > 0; j--) {
			if (card[0][j] != null && card[0][j].equals(card[0][j - 1])) {
				flog++;
				str += "'" + card[2][j] + "',";
				str += "'" + card[2][j - 1] + "',";
				if ((j - 2 >= 0) && (card[0][j].equals(card[0][j - 2]))) {
					j -= 1;
				}
			}
		}
		result.add(flog);
		if (str.length() > 1) {
			String realStr = str.substring(0, str.length() - 1) + "]";
			String[][] realStrArray = OperateCardArrayUtil.sort(realStr);
			List tzList = tz(realStrArray);
			int isTz = Integer.parseInt(tzList.get(0).toString());
			// If the pairs contain a four, its cards get new letters by their position in tz's
			// list: d,c,b,a for one four, repeated for two. Row 2 is rebuilt from number and
			// letter, so four 7s become 7d,7c,7b,7a. Other group sizes are left unchanged.
			if (isTz != 0) {
				String tzStr = tzList.get(1).toString();
				String[][] tzArray = OperateCardArrayUtil.sort(tzStr);
				String[] zm = { "d", "c", "b", "a" };
				String[] twoTzZM = { "d", "c", "b", "a", "d", "c", "b", "a" };
				for (int j = 0; j < realStrArray[0].length; j++) {
					for (int i = 0; i < tzArray[0].length; i++) {
						if (realStrArray[2][j].equals(tzArray[2][i])) {
							if (tzArray[0].length == 4) {
								realStrArray[1][j] = zm[i];
								realStrArray[2][j] = realStrArray[0][j] + zm[i];
							}
							if (tzArray[0].length == 8) {
								realStrArray[1][j] = twoTzZM[i];
								realStrArray[2][j] = realStrArray[0][j] + twoTzZM[i];
							}
							break;
						}
					}
				}
				String resultStr = "[";
				for (int k = 0; k < realStrArray[0].length; k++) {
					resultStr += "'" + realStrArray[2][k] + "',";
				}
				String resultRealStr = resultStr.substring(0, resultStr.length() - 1) + "]";
				result.add(resultRealStr);

			} else {
				result.add(str.substring(0, str.length() - 1) + "]");
			}

		} else {
			result.add("[]");
		}

		return result;
	}

}
