/*
 * Scores a hand and rearranges its cards for display. getCoinsAndResetPx asks CheckPX for a type
 * code and a card group, prices the hand with GetCoins, and returns a JSON array of coins, id and
 * one card string whose layout depends on the type code. combineJA and resetRemainCard are the
 * string helpers that build that card string; both work on the single-quoted array text written by
 * OperateCardArrayUtil.arrayToString.
 */
package in.dalvino.superfunopker.util;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class GetAddCoinsCopy {
	public static JSONArray getCoinsAndResetPx(String id, int dao, String cards) throws JSONException {
		JSONArray results = new JSONArray();
		List states = CheckPX.Check(cards);
		// A null result from CheckPX makes the whole method return null rather than an empty
		// array.
		if (states == null) {
			results = null;
		} else {
			int px = Integer.parseInt(states.get(0).toString());
			// The lowest face of the matched group, taken after the ascending sort, is the third
			// input to GetCoins.
			int stordz = Integer.parseInt(OperateCardArrayUtil.sort(states.get(1).toString())[0][0]);

			int coins = GetCoins.addCoins(dao, px, stordz);
			results.put(coins);
			results.put(id);

			if (px == 5 || px == 9) {
				String[][] copy = OperateCardArrayUtil.sort(states.get(1).toString());

				// A group whose sorted faces start at 1 and end at 5 keeps its ascending order and
				// returns at once, skipping the 1-first reordering below.
				if (copy[0][0].equals("1") && copy[0][copy[0].length - 1].equals("5")) {

					results.put(OperateCardArrayUtil.arrayToString(copy));

					return results;
				}
			}

			// For these codes only the group itself is added, reordered with 1s first and the rest
			// descending.
			if (px == 1 || px == 5 || px == 6 || px == 9 || px == 10) {
				results.put(resetRemainCard(states.get(1).toString()));
			} else {
				String[][] copy = OperateCardArrayUtil.sort(states.get(1).toString());
				String[][] cardsCopy = OperateCardArrayUtil.sort(cards);

				if (px == 7) {
					// Cuts out the last bracketed group of the CheckPX string, from the final "["
					// up to but not including the final "]", then closes it again.
					String test = states.get(1).toString()
							.substring(states.get(1).toString().lastIndexOf("["),
									states.get(1).toString().lastIndexOf("]") ) +"]";
					
					String[][] sArray = OperateCardArrayUtil.sort(test);

					// delCard nulls the matches inside cardsCopy, so cardsCopy must not be reused
					// afterwards; the remaining cards keep their ascending order.
					String[][] del = OperateCardArrayUtil.delCard(sArray, cardsCopy);
					
				 	results.put(combineJA(OperateCardArrayUtil.arrayToString(sArray),
							OperateCardArrayUtil.arrayToString(del)));

				} else {
					// The group stays ascending, and the leftover cards are reordered 1-first and
					// descending, then appended after it.
					if (px == 8 || px == 2 || px == 4) {
						String[][] del = OperateCardArrayUtil.delCard(copy, cardsCopy);
						results.put(combineJA(OperateCardArrayUtil.arrayToString(copy),
								resetRemainCard(OperateCardArrayUtil.arrayToString(del))));
					} else {
						// This is the reverse of the branch above: the group is reordered and the
						// leftovers stay ascending. Any code not handled here leaves the array
						// with just coins and id.
						if (px == 3) {
							String[][] del = OperateCardArrayUtil.delCard(copy, cardsCopy);
							results.put(combineJA(resetRemainCard(OperateCardArrayUtil.arrayToString(copy)),
									OperateCardArrayUtil.arrayToString(del)));
						}
					}
				}
			}

		}
		return results;
	}

	/**
	 * 合并两个jsonarray数据
	 * 
	 * @param before
	 *            在前面的jsonarray
	 * @param remains
	 *            剩余牌组成的jsonarray
	 * @return 合并后的数据
	 * @throws JSONException
	 */
	public static String combineJA(String before, String remains) throws JSONException {
		// Removes the closing bracket of before and the opening bracket of remains, e.g. "['3a']"
		// and "['5b']" join into "['3a','5b']"; an empty remains returns before unchanged.
		if (!remains.equals("")) {
			String beforeTemp = before.substring(0, before.length() - 1) + ",";
			String remainTemp = remains.substring(1, remains.length());
			before = beforeTemp + remainTemp;
		}
		return before;
	}

	/**
	 * 把剩下的牌重新排列：面值为1的牌在前，其余的牌从大到小
	 * 
	 * @param src 原始的iconArray
	 * @throws JSONException
	 */
	public static String resetRemainCard(String src) throws JSONException {
		StringBuffer buffer = new StringBuffer("[");// 本身是个jsonarray
		String[][] srcArray = OperateCardArrayUtil.sort(src);
		// After the ascending sort all 1s sit at the front; they are emitted first and blanked so
		// the backward pass below skips them.
		for (int i = 0; i < srcArray[0].length; i++) {
			if (srcArray[0][i].equals("1")) { // icons的值是1
				buffer.append("'" + srcArray[2][i] + "',");
				srcArray[0][i] = null;
				srcArray[1][i] = null;
				srcArray[2][i] = null;
			} else {
				break;
			}
		}
		String[] ones = srcArray[0];
		// Walking backwards over the ascending rows yields the other cards from highest face to
		// lowest. Example: ['1a','3b','12c','1d'] becomes ['1a','1d','12c','3b'].
		for (int i = ones.length - 1; i >= 0; i--) {
			if (ones[i] != null) {
				buffer.append("'" + srcArray[2][i] + "',");
			}
		}
		// Drops the trailing comma after the last card.
		buffer.deleteCharAt(buffer.length() - 1);
		buffer.append("]");
		return buffer.toString();
	}

	public static void main(String[] args) throws JSONException {
		// Manual run with a five-card hand of faces 2, 3, 4, 5, 1 in suit a, dao 2 and no id; the
		// printed array shows coins, id and the rearranged cards.
		JSONArray test = getCoinsAndResetPx(null, 2, "['2a','3a','4a','5a','1a']");
		System.out.println(test);
	}
}
