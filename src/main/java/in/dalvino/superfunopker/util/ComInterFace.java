package in.dalvino.superfunopker.util;

public class ComInterFace {

	/**
	 * This is a mutable static, so any assignment changes the address that every later caller
	 * reads.
	 */
	public static String newcomIntefaceUrl=host("http://203.0.113.10:8000/");

	/**
	 * With the system property ofc.host set (e.g. 127.0.0.1), a fixed address is pointed at that
	 * host: port 8700 (the socket) stays, any other port becomes 8000 (HTTP). Unset, the address is
	 * kept.
	 */
	public static String host(String url) {
		String h = System.getProperty("ofc.host");
		if (h == null) {
			return url;
		}
		int s = url.indexOf("//") + 2, e = url.indexOf('/', s);
		if (e < 0) {
			e = url.length();
		}
		return "http://" + h + (url.startsWith(":8700", e - 5) ? ":8700" : ":8000") + url.substring(e);
	}
}
