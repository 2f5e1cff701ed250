package mt.abc.game.platform;

import in.dalvino.superfunopker.interfaces.AvatarRev;
import in.dalvino.superfunopker.util.Util;

public class PlatformTools {

	public interface IByteDataCallBack {
		void readyBtype(byte[] bytes, int byteLength);
	}

	/**
	 * Image bytes for url, from the local copy or else downloaded, as Util.getLocalAvatar gets
	 * avatars. The callback comes on a worker thread, with null bytes when the download got nothing.
	 */
	public static void getLocalImage(String url, final IByteDataCallBack callBack) {
		Util.getLocalAvatar(url, new AvatarRev() {
			@Override
			public void revBtype(byte[] data, int len) {
				callBack.readyBtype(data, len);
			}
		});
	}
}
