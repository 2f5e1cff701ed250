/*
 * Hosts the libGDX OFCGame as the Android activity. onCreate installs a crash handler, creates the
 * static WxRealize, puts platform helpers into Constant, starts the game with a fullscreen,
 * sensor-free config, and registers a battery receiver that writes OFCGame.battery. selectImage
 * shows a camera/gallery chooser through the game's handler, and onActivityResult hands the
 * resulting photo to CapturePhoto and sets Assets.newAvatar. onDestroy unregisters the receiver,
 * disconnects the game's socket client when present, and stops the progress dialog.
 */
package in.dalvino.ofc;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.cybetec.pay.WxRealize;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import in.dalvino.ofc.config.Constant;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.capturePhoto.CapturePhoto;

import mt.abc.game.CatchUnknowExceptionHandler;
import mt.abc.game.platform.AndroidPlatformCommon;
import mt.abc.game.platform.AndroidPlatformPayLogin;
import mt.abc.game.umeng.UmengUpdate;
import mt.abc.game.utils.ProgressDlgUtil;

public class MainActivity extends AndroidApplication{

    OFCGame game;
    private CapturePhoto capture;
    public BroadcastReceiver receiver;
    /**
     * Static so getWxRealize works without an activity reference; each onCreate replaces it.
     */
    private static WxRealize wxRealize;
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        Thread.setDefaultUncaughtExceptionHandler(new CatchUnknowExceptionHandler());
        wxRealize = new WxRealize();
        // Given a null app id, unlike Wechat.init, which passes the config's app id.
        wxRealize.init(this, null);
        UmengUpdate.integrationUmengUpdate(this);
        AnalyticsConfig.enableEncrypt(true);
        
        // Assigned before OFCGame is constructed and initialized.
        Constant.platformCommon = new AndroidPlatformCommon(this);
        Constant.platformPayLogin = new AndroidPlatformPayLogin(this);
        
        AndroidApplicationConfiguration cfg = new AndroidApplicationConfiguration();
        cfg.useWakelock = true;
        cfg.hideStatusBar = true;
        cfg.useAccelerometer = false;
        cfg.useCompass = false;

        game = new OFCGame(this);
        initialize(game, cfg);
        
		capture = new CapturePhoto(this);
		
        // ACTION_BATTERY_CHANGED is a sticky broadcast, so registering also delivers the current
        // level right away.
        receiver = new BatteryReceiver(); 
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);        
        registerReceiver(receiver, filter); 
	}

    private class BatteryReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            int current = intent.getExtras().getInt("level");
            int total = intent.getExtras().getInt("scale");
            // The 1.0f forces float division, e.g. level 45 and scale 100 give 0.45; integer
            // division would give 0.
            float percent = 1.0f*current/total;
            OFCGame.battery=percent;
        }
    }

    public void restartApplication() {
            Log.i("运行--", "restartApplication");
            final Intent intent = getApplicationContext().getPackageManager()
                            .getLaunchIntentForPackage(getPackageName());
            // CLEAR_TOP finishes any activities above the launch activity if it is already in the
            // task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
    }

    /**
     * 选择图片
     */
    public void selectImage() {
        // The caller only posts; building and showing the dialog happen on gameTipsHandler's
        // thread.
        game.gameTipsHandler.post(new Runnable() {
            @Override
            public void run() {
                final CharSequence[] items = {
                        OFCGame.myBundle.get("fromCamera"),
                        OFCGame.myBundle.get("fromPic"),
                        OFCGame.myBundle.get("cancel")
                };
                AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);

                builder.setTitle(OFCGame.myBundle.get("Selectpicture"));
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {

                        // The choice is matched by its localized label rather than by index, so
                        // the labels must stay distinct.
                        if (items[item].equals(OFCGame.myBundle.get("fromCamera"))) {
                            capture.dispatchTakePictureIntent(1, 0);
                        } else if (items[item].equals(OFCGame.myBundle.get("fromPic"))) {
                            capture.dispatchTakePictureIntent(2, 1);
                        } else if (items[item].equals(OFCGame.myBundle.get("cancel"))) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Cancelled or failed captures skip all handling and leave newAvatar unchanged.
        if (resultCode == RESULT_OK) {
            // action code 2: picture picked from the gallery
            if (capture.getActionCode() == 2) {
                // A gallery pick returns its image as the intent's data URI.
                Uri targetUri = intent.getData();
                if (targetUri != null) {
                    capture.handleMediaPhoto(targetUri);
                }
            } else {
                capture.handleCameraPhoto();
            }
            // Set after either source, so the game can load the new avatar.
            Assets.newAvatar=true;
        }
    }

    @Override
   	protected void onDestroy() {
   	
   		// Pairs with the registerReceiver call in onCreate.
   		unregisterReceiver(receiver); 

   		if (game.sokcetIoClient!=null)
   			game.sokcetIoClient.disconnect();
   		
   		// Closes any progress dialog still showing so it does not outlive the activity.
   		ProgressDlgUtil.stopProgressDlg();
   		super.onDestroy();
   	}

   	@Override
   	protected void onPause() {
   		super.onPause();
   		// Reports the pause to Umeng analytics.
   		MobclickAgent.onPause(this);
   		ProgressDlgUtil.stopProgressDlg();
   	}
   	
   	/**
   	 * Null until the first onCreate runs.
   	 */
   	public static WxRealize getWxRealize() {
		return wxRealize;
	}

}
