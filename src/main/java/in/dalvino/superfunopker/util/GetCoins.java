/*
 * Maps a dao level, a px code and a third number to a fixed coin amount, and any combination not
 * listed yields 0. Only dao 1, 2 and 3 are handled, and only dao 1 looks at the third number.
 */
package in.dalvino.superfunopker.util;

/**
 * 根据不同的倍率和牌型，算得分；
 */

public class GetCoins {
	public static int addCoins(int dao, int px, int stOrdzCount) {
		int result = 0;
		switch (dao) {
		case 1:
			switch (px) {
			case 1:
				result = 0;
				break;
			case 2:
				// For px 2, counts 6 to 13 score the count minus 5 (6→1, 13→8); count 1 scores 9,
				// above 13, and counts 2 to 5 score 0.
				switch (stOrdzCount) {
				case 1:
					result = 9;
					break;
				case 6:
					result = 1;
					break;
				case 7:
					result = 2;
					break;
				case 8:
					result = 3;
					break;
				case 9:
					result = 4;
					break;
				case 10:
					result = 5;
					break;
				case 11:
					result = 6;
					break;
				case 12:
					result = 7;
					break;
				case 13:
					result = 8;
					break;
				default:
					result = 0;
					break;
				}
				break;
			case 4:
				// For px 4, counts 2 to 13 score the count plus 8 (2→10, 13→21) and count 1 scores
				// 22; a count outside 1 to 13 has no case and keeps the initial 0.
				switch (stOrdzCount) {
				case 1:
					result = 22;
					break;
				case 2:
					result = 10;
					break;
				case 3:
					result = 11;
					break;
				case 4:
					result = 12;
					break;
				case 5:
					result = 13;
					break;
				case 6:
					result = 14;
					break;
				case 7:
					result = 15;
					break;
				case 8:
					result = 16;
					break;
				case 9:
					result = 17;
					break;
				case 10:
					result = 18;
					break;
				case 11:
					result = 19;
					break;
				case 12:
					result = 20;
					break;
				case 13:
					result = 21;
					break;
				}
				break;
			default:
				result = 0;
				break;
			}
			break;
		case 2:
			// dao 2 ignores the third argument: px 4 to 10 map to 2, 4, 8, 12, 20, 30 and 50.
			switch (px) {
			case 4:
				result = 2;
				break;
			case 5:
				result = 4;
				break;
			case 6:
				result = 8;
				break;
			case 7:
				result = 12;
				break;
			case 8:
				result = 20;
				break;
			case 9:
				result = 30;
				break;
			case 10:
				result = 50;
				break;
			default:
				result = 0;
				break;
			}
			break;
		case 3:
			// dao 3 starts one code later than dao 2 and scores each px lower, e.g. px 10 gives 25
			// against 50.
			switch (px) {
			case 5:
				result = 2;
				break;
			case 6:
				result = 4;
				break;
			case 7:
				result = 6;
				break;
			case 8:
				result = 10;
				break;
			case 9:
				result = 15;
				break;
			case 10:
				result = 25;
				break;
			default:
				result = 0;
				break;
			}
			break;
		}

		return result;
	}

}
