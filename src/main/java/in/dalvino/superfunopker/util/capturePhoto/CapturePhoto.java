package in.dalvino.superfunopker.util.capturePhoto;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.Util;

import java.io.IOException;
import java.io.InputStream;

/**
 * Takes a new avatar from the camera (action code 1) or the gallery (action code 2). The picked
 * photo is scaled to 120x120 and kept as PNG bytes in Assets.avatarBytes.
 */
public class CapturePhoto {

	private Activity activity;
	private int actionCode;
	/** Where the camera writes its photo. */
	private Uri photoUri;

	public CapturePhoto(Activity activity) {
		this.activity = activity;
	}

	public void dispatchTakePictureIntent(int actionCode, int requestCode) {
		this.actionCode = actionCode;
		Intent intent;
		if (actionCode == 1) {
			photoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
			intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
		} else {
			intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	public int getActionCode() {
		return actionCode;
	}

	public void handleCameraPhoto() {
		handleMediaPhoto(photoUri);
	}

	public void handleMediaPhoto(Uri uri) {
		try {
			InputStream in = activity.getContentResolver().openInputStream(uri);
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			Assets.avatarBytes = Util.toRoundCorner(Bitmap.createScaledBitmap(bitmap, 120, 120, true));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
