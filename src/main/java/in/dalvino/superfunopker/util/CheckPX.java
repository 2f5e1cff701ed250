/*
 * Grades a poker hand given as a card-list string. Check sorts it through OperateCardArrayUtil and
 * picks a grader by the length of the first row. Each grader returns a two-element list: a rank
 * code (10 down to 1 for five cards; 4, 2 or 1 for three) and a card string for the pattern. Any
 * other length gives null.
 */
package in.dalvino.superfunopker.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CheckPX {
	public static void main(String[] args) throws JSONException {
		String src= "['8a','11a','12a','13a','9a']";
		List list = Check(src);
		int px=Integer.parseInt(list.get(0).toString());
		System.out.println(px);
		int stordz=Integer.parseInt(OperateCardArrayUtil.sort(list.get(1).toString())[0][0]);
		int addCoins = GetCoins.addCoins(3, px, stordz);
		System.out.println(addCoins);
	}

	public static List  Check(String src) throws JSONException {
		String[][] allCards = OperateCardArrayUtil.sort(src);
		if (allCards[0].length == 3) {
			return subsbptpx(allCards);
		} else if (allCards[0].length == 5) {
			return ttsbptpx(allCards);
		}
		return null;
	}

	public static List  subsbptpx(String[][] cardss) throws NumberFormatException, JSONException {
		List<Object> result=new ArrayList<Object>();
		if (PXCopy.st(cardss) != null) {
			result.add(4);
			result.add(OperateCardArrayUtil.arrayToString(cardss));
			return result;
		} else if (Integer.parseInt(PXCopy.dz(cardss).get(0).toString()) == 1) {
			result.add(2);
			result.add(PXCopy.dz(cardss).get(1).toString());
			return result;
		} else {
			result.add(1);
			result.add(OperateCardArrayUtil.arrayToString(cardss));
			return result;
		}
	}

	public static List  ttsbptpx(String[][] cards) throws JSONException {
		List result= new ArrayList();
		List buf;
		// 查看是否为同花顺
		if (Integer.parseInt(cards[0][0]) == 1 && Integer.parseInt(cards[0][cards[0].length - 1]) == 13) {
			buf = PXCopy.ths5(cards);
			if (buf != null) {
				result.add(10);
				result.add(buf.get(0));
				return result;
			}
		}
		
		//查看是否为纯顺
		buf = PXCopy.ths5(cards);
		if (buf != null) {
			result.add(9);
			result.add(buf.get(0));
			return result;
		}
		
		//查看是否为四条
		buf = PXCopy.tz(cards);
		if (Integer.parseInt(buf.get(0).toString()) == 1) {
			result.add(8);
			result.add(buf.get(1));
			return result;
		}
		
		//查看是否为葫芦
		String[][] cardCopy=OperateCardArrayUtil.copyArray(cards);
		buf = PXCopy.hl(cards);
		if (buf != null&& Integer.parseInt(buf.get(0).toString()) > 0) {
			result.add(7);
			result.add(buf.get(1));
			return result;
		}
		
		//查看是否为同花
		buf = PXCopy.th5(cardCopy);
		if (buf != null&& Boolean.parseBoolean(buf.get(0).toString())) {
			result.add(6);
			result.add(buf.get(1));
			return result;
		}
		
		//查看是否为顺子
		buf = PXCopy.sz5(cardCopy);
		if (buf != null) {
			result.add(5);
			result.add(buf.get(0));
			return result;
		}
		
		//查看是否为三条
		buf = PXCopy.st(cardCopy);
		if (buf != null) {
			result.add(4);
			result.add(buf.get(0));
			return result;
		}
		
		//查看是否为两个对
		buf = PXCopy.dz(cardCopy);
		// Two pairs are tested before one pair, so a count of 2 or more returns 3 here, and only a
		// count of 1 reaches code 2.
		if (Integer.parseInt(buf.get(0).toString()) >= 2) {
			result.add(3);
			result.add(buf.get(1));
			return result;
		}
		
		//查看是否为单对
		buf = PXCopy.dz(cardCopy);
		if (Integer.parseInt(buf.get(0).toString()) >= 1) {
			result.add(2);
			result.add(buf.get(1));
			return result;
		}
		
		//都不是则为单牌
		result.add(1);
		result.add(OperateCardArrayUtil.arrayToString(cardCopy));
		return result;
	}

}
