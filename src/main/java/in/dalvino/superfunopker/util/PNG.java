/*
 * Converts a libGDX Pixmap into an Android Bitmap through a PNG encoded in memory.
 */
package in.dalvino.superfunopker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PNG {

	/**
	 * Encodes the pixmap as PNG and decodes the bytes into a Bitmap.
	 */
	public static Bitmap toBitmap(Pixmap pixmap) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PixmapIO.PNG png = new PixmapIO.PNG();
		png.write(baos, pixmap);
		// The encoder can be disposed here because the bytes are already in baos.
		png.dispose();
		byte[] b = baos.toByteArray();
		// decodeByteArray returns null when the bytes cannot be decoded.
		return BitmapFactory.decodeByteArray(b, 0, b.length);
	}
}
