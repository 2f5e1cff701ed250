/*
 * Turns an int into its decimal text, e.g. 1500 becomes "1500" and -3 becomes "-3".
 */
package in.dalvino.superfunopker.util;

/**
 * 把数值转化为text
 */
public class Format {

	public static String format(int sum) {
		return sum + "";
	}
}
