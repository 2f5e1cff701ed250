/*
 * Plays a packaged raw video as an intro and then hands control to MainActivity. A tap on the ctrl
 * view and the end of playback take the same exit: hide the video, start MainActivity and finish
 * this activity.
 */
package in.dalvino.ofc;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

public class VideoActivity extends Activity {
	
	private VideoView video1;
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videoview);
        video1 = (VideoView)findViewById(R.id.video1);
        // The android.resource URI combines the package name and the raw resource id, so the video
        // is read from the app's own resources.
        video1.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.preview_9));
        video1.requestFocus();
        video1.start();
        findViewById(R.id.ctrl).setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {
				video1.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(VideoActivity.this, MainActivity.class);
				startActivity(intent);
				// Finishing here removes this activity from the back stack, so Back from
				// MainActivity does not replay the video.
				finish();
			}
		});  
        video1.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				video1.setVisibility(View.INVISIBLE);
				Intent intent = new Intent(VideoActivity.this, MainActivity.class);
				startActivity(intent);
				finish();
			}
		});
	}
}
