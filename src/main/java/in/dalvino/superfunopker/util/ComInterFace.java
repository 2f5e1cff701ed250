package in.dalvino.superfunopker.util;

public class ComInterFace {

	/**
	 * This is a mutable static, so any assignment changes the address that every later caller
	 * reads.
	 */
	public static String newcomIntefaceUrl="http://203.0.113.10:8000/";
	
}
