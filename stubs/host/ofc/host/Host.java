/*
 * The device's side of the game on this machine's Android host (Robolectric): it launches the
 * launcher activity, drives frames through the display stand-in and acts as a finger on the screen,
 * the keyboard, the Android dialogs and the camera and gallery apps. Used by the start (Start) and
 * the tests.
 */
package ofc.host;

import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageTextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.ofc.MainActivity;
import in.dalvino.ofc.VideoActivity;
import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.screen.GameScreenBase;
import in.dalvino.superfunopker.util.Assets;
import in.dalvino.superfunopker.util.SettingP;
import ofc.server.GameServer;

public class Host {

	public static GameServer server;
	public static MainActivity activity;
	private static Object application;
	public static ActivityController<MainActivity> controller;

	/** Starts the server stand-in once and points the game's setting at this machine. */
	public static GameServer server() {
		if (server == null) {
			System.setProperty("ofc.host", "127.0.0.1");
			server = new GameServer();
			server.start(8700, 8000);
		}
		return server;
	}

	/** The launcher activity, a tap on its video, then the game's activity with its first frames. */
	public static MainActivity launch() {
		if (application != RuntimeEnvironment.getApplication()) {
			// a new device (Robolectric's next test): the previous one's game, with its connection and lock, is gone
			if (game() != null && game().sokcetIo != null) {
				SettingP.isSelfDisconnect = true;
				game().sokcetIo.disconnect();
				waitFor(() -> !game().sokcetIo.isConnected(), 5000);
				try {
					Thread.sleep(200);
				} catch (InterruptedException e) {
				}
			}
			// and so is the previous test's server, with the games it was running
			if (server != null) {
				server.stop();
				server = null;
			}
			application = RuntimeEnvironment.getApplication();
		}
		server();
		GameScreenBase.isLock = false;
		// the device plays any media file: an hour of it (the looped music then never restarts within a run)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// this machine reaches the server over Wi-Fi, not a mobile network
		ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		VideoActivity video = Robolectric.buildActivity(VideoActivity.class).setup().get();
		video.findViewById(in.dalvino.ofc.R.id.ctrl).performClick();
		Intent next = shadowOf(video).getNextStartedActivity();
		controller = Robolectric.buildActivity(MainActivity.class, next).setup();
		activity = controller.get();
		Display.start();
		frames(2);
		return activity;
	}

	/** Launches the game, waits for its connection and logs in as a new guest: the lobby shows. */
	public static void guest() {
		launch();
		waitFor(() -> !game().loginScreen.connectServerProgress.isVisible(), 10000);
		tap(in.dalvino.superfunopker.game.OFCGame.myBundle.get("visitor"));
		waitFor(() -> game().gameCenterScreen != null && screen() == game().gameCenterScreen, 10000);
	}

	public static OFCGame game() {
		return OFCGame.getOfcGame();
	}

	public static GameScreenBase screen() {
		return (GameScreenBase) game().getScreen();
	}

	public static Stage stage() {
		Group root = screen().getRootGroup();
		return root == null ? null : root.getStage();
	}

	private static long lastFrame = System.currentTimeMillis();

	/** Frames, with the device's clock kept in step with this machine's, at most 0.1 s a frame (a long step of the
	 * looper kept the simulated media players busy without end). */
	public static void frames(int n) {
		for (int i = 0; i < n; i++) {
			long now = System.currentTimeMillis();
			ShadowLooper.idleMainLooper(Math.max(1, Math.min(100, now - lastFrame)), TimeUnit.MILLISECONDS);
			lastFrame = now;
			Display.frame();
		}
	}

	/** Runs frames until the condition holds; false when it did not within the time. */
	public static boolean waitFor(BooleanSupplier condition, long millis) {
		long end = System.currentTimeMillis() + millis;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				return false;
			}
			frames(1);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				return false;
			}
		}
		return true;
	}

	/** The texts of the visible labels and buttons on the current screen, in drawing order. */
	public static List<String> texts() {
		return texts(false);
	}

	/** The same; with inView, only those not wholly outside the 800x480 view (what a person sees). */
	public static List<String> texts(boolean inView) {
		List<String> out = new ArrayList<String>();
		for (Actor actor : textActors()) {
			if (!(actor.getParent() instanceof TextButton || actor.getParent() instanceof ImageTextButton)
					&& (!inView || inView(actor))) {
				out.add(text(actor));
			}
		}
		return out;
	}

	/** A line for each visible thing in the view that takes a tap, in drawing order: its kind, the point to tap
	 * (its middle on the stage) and its text or the name of its picture. */
	public static List<String> look() {
		List<String> out = new ArrayList<String>();
		List<Actor> all = new ArrayList<Actor>();
		if (stage() != null) {
			every(stage().getRoot(), all);
		}
		for (Actor actor : all) {
			if (actor.getListeners().size == 0 || actor.getTouchable() != Touchable.enabled) {
				continue;
			}
			float[] box = box(actor);
			if (!inView(box)) {
				continue;
			}
			float x = (box[0] + box[2]) / 2, y = (box[1] + box[3]) / 2;
			Actor hit = stage().hit(x, y, true);
			if (hit != null && (hit == actor || hit.isDescendantOf(actor))) {
				Class<?> kind = actor.getClass();
				while (kind.getSimpleName().isEmpty()) {
					kind = kind.getSuperclass();
				}
				out.add(String.format("%s %.0f %.0f %s", kind.getSimpleName(), x, y, name(actor)));
			}
		}
		return out;
	}

	/** Whether any part of the actor lies in the 800x480 view. */
	public static boolean inView(Actor actor) {
		return inView(box(actor));
	}

	private static boolean inView(float[] box) {
		return box[2] > 0 && box[0] < 800 && box[3] > 0 && box[1] < 480;
	}

	/** The actor's box on the stage, with its parents' scale: min x, min y, max x, max y. A group without a size
	 * has its children's. */
	private static float[] box(Actor actor) {
		float[] box = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		if (actor.getWidth() == 0 && actor.getHeight() == 0 && actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				if (child.isVisible()) {
					float[] in = box(child);
					box = new float[] { Math.min(box[0], in[0]), Math.min(box[1], in[1]), Math.max(box[2], in[2]),
							Math.max(box[3], in[3]) };
				}
			}
			if (box[0] <= box[2]) {
				return box;
			}
		}
		for (int corner = 0; corner < 4; corner++) {
			Vector2 at = actor.localToStageCoordinates(
					new Vector2(corner % 2 * actor.getWidth(), corner / 2 * actor.getHeight()));
			box = new float[] { Math.min(box[0], at.x), Math.min(box[1], at.y), Math.max(box[2], at.x),
					Math.max(box[3], at.y) };
		}
		return box;
	}

	/** Its text or the first one it holds, else the name of its picture (the atlas region or the image file) or the
	 * first one it holds. */
	private static String name(Actor actor) {
		String name = named(actor, true);
		return name.isEmpty() ? named(actor, false) : name;
	}

	private static String named(Actor actor, boolean text) {
		String name = text ? text(actor).trim() : "";
		if (!text && actor instanceof Image) {
			name = picture(((Image) actor).getDrawable());
		}
		if (name.isEmpty() && actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				if (name.isEmpty() && child.isVisible()) {
					name = named(child, text);
				}
			}
		}
		if (!text && name.isEmpty() && actor instanceof Button) {
			name = picture(((Button) actor).getStyle().up);
		}
		return name;
	}

	private static String picture(Drawable drawable) {
		if (drawable instanceof TextureRegionDrawable) {
			TextureRegion region = ((TextureRegionDrawable) drawable).getRegion();
			if (region instanceof AtlasRegion) {
				return ((AtlasRegion) region).name;
			}
			// a copy of an atlas region (new TextureRegion(region)): the name of the game's region at its place
			for (Field field : Assets.class.getFields()) {
				try {
					if (field.getType() == TextureAtlas.class && field.get(null) != null) {
						for (AtlasRegion in : ((TextureAtlas) field.get(null)).getRegions()) {
							if (in.getTexture() == region.getTexture() && in.getRegionX() == region.getRegionX()
									&& in.getRegionY() == region.getRegionY()
									&& in.getRegionWidth() == region.getRegionWidth()) {
								return in.name;
							}
						}
					}
				} catch (IllegalAccessException e) {
				}
			}
			if (region.getTexture().getTextureData() instanceof FileTextureData) {
				return ((FileTextureData) region.getTexture().getTextureData()).getFileHandle().name();
			}
		}
		return "";
	}

	/** The visible actor showing this text (the topmost label or button), or null. */
	public static Actor find(String text) {
		Actor found = null;
		for (Actor actor : textActors()) {
			if (text(actor).trim().equals(text)) {
				found = actor;
			}
		}
		return found;
	}

	/** The topmost visible actor of this type on the current screen, or null. */
	public static <T extends Actor> T actor(Class<T> type) {
		List<Actor> all = new ArrayList<Actor>();
		if (stage() != null) {
			every(stage().getRoot(), all);
		}
		T found = null;
		for (Actor actor : all) {
			if (type.isInstance(actor)) {
				found = type.cast(actor);
			}
		}
		return found;
	}

	private static void every(Actor actor, List<Actor> out) {
		if (!actor.isVisible() || actor.getScaleX() == 0 || actor.getScaleY() == 0) {
			return;
		}
		out.add(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				every(child, out);
			}
		}
	}

	private static List<Actor> textActors() {
		List<Actor> out = new ArrayList<Actor>();
		if (stage() != null) {
			collect(stage().getRoot(), out);
		}
		return out;
	}

	private static void collect(Actor actor, List<Actor> out) {
		if (!actor.isVisible() || actor.getScaleX() == 0 || actor.getScaleY() == 0) {
			return;
		}
		if (!text(actor).trim().isEmpty()) {
			out.add(actor);
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, out);
			}
		}
	}

	private static String text(Actor actor) {
		if (actor instanceof Label) {
			return ((Label) actor).getText().toString();
		} else if (actor instanceof TextButton) {
			return ((TextButton) actor).getText().toString();
		} else if (actor instanceof ImageTextButton) {
			return ((ImageTextButton) actor).getText().toString();
		}
		return "";
	}

	/** Waits until the actor showing this text has stopped moving or growing (its dialog is open); null if none. */
	public static Actor still(String text) {
		Actor[] found = new Actor[1];
		waitFor(() -> {
			found[0] = find(text);
			for (Actor a = found[0]; a != null; a = a.getParent()) {
				if (a.hasActions()) {
					return false;
				}
			}
			return found[0] != null;
		}, 10000);
		return found[0];
	}

	/** A finger's tap on the middle of the actor. */
	public static void tap(Actor actor) {
		Vector2 at = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		tapAt(at.x, at.y);
	}

	/** A finger's tap at a point of the 800x480 stage. */
	public static void tapAt(float x, float y) {
		Vector2 screen = stage().stageToScreenCoordinates(new Vector2(x, y));
		InputProcessor input = Gdx.input.getInputProcessor();
		input.touchDown((int) screen.x, (int) screen.y, 0, 0);
		input.touchUp((int) screen.x, (int) screen.y, 0, 0);
		frames(2);
	}

	public static boolean tap(String text) {
		Actor actor = find(text);
		if (actor == null) {
			return false;
		}
		tap(actor);
		return true;
	}

	public static void back() {
		Gdx.input.getInputProcessor().keyDown(Keys.BACK);
		Gdx.input.getInputProcessor().keyUp(Keys.BACK);
		frames(2);
	}

	/** Types the text into the open text-input dialog and presses its OK button. */
	public static boolean type(String text) {
		ShadowLooper.idleMainLooper();
		Dialog dialog = dialog();
		EditText field = dialog == null ? null : findEdit(dialog.getWindow().getDecorView());
		if (field == null) {
			return false;
		}
		field.setText(text);
		((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		frames(2);
		return true;
	}

	private static EditText findEdit(View view) {
		if (view instanceof EditText) {
			return (EditText) view;
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				EditText found = findEdit(group.getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The open Android dialog (over the game's screen), or null. */
	public static Dialog dialog() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	/** What the open Android dialog shows, from the top: its title, message, the hint of its field (in brackets),
	 * its items and its buttons; empty when none is open. */
	public static List<String> dialogTexts() {
		List<String> out = new ArrayList<String>();
		if (dialog() != null) {
			shown(dialog().getWindow().getDecorView(), out, null);
		}
		return out;
	}

	/** A finger's tap on the item or button of the open Android dialog that shows this text. */
	public static boolean tapDialog(String text) {
		boolean tapped = dialog() != null && shown(dialog().getWindow().getDecorView(), new ArrayList<String>(), text);
		frames(2);
		return tapped;
	}

	/** Adds the texts shown in the view to out; taps the item or button showing pick, if there is one. */
	private static boolean shown(View view, List<String> out, String pick) {
		if (view.getVisibility() != View.VISIBLE) {
			return false;
		}
		if (view instanceof EditText) {
			out.add("[" + ((EditText) view).getHint() + "]");
		} else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.add(((TextView) view).getText().toString());
			if (view instanceof android.widget.Button && out.get(out.size() - 1).equals(pick)) {
				return view.performClick();
			}
		} else if (view instanceof AdapterView) {
			AdapterView<?> items = (AdapterView<?>) view;
			for (int i = 0; i < items.getCount(); i++) {
				out.add(String.valueOf(items.getItemAtPosition(i)));
				if (out.get(out.size() - 1).equals(pick)) {
					return items.performItemClick(null, i, items.getItemIdAtPosition(i));
				}
			}
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shown(((ViewGroup) view).getChildAt(i), out, pick)) {
					return true;
				}
			}
		}
		return false;
	}

	private static int pictures;

	/** The device's camera or gallery app, when the game has asked one for a picture: it answers with a plain
	 * picture of this size (the camera writes it where the request points, the gallery gives its content URI), and
	 * the game's activity resumes. The app's name, or null when no picture was asked for. */
	public static String picture(int size) {
		ShadowActivity shadow = shadowOf(activity);
		ShadowActivity.IntentForResult asked = shadow.peekNextStartedActivityForResult();
		boolean camera = asked != null && MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.intent.getAction());
		if (!camera && (asked == null || !Intent.ACTION_PICK.equals(asked.intent.getAction()))) {
			return null;
		}
		shadow.getNextStartedActivityForResult();
		Uri photo = camera ? (Uri) asked.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)
				: Uri.parse("content://media/external/images/media/" + ++pictures);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		try {
			ImageIO.write(new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB), "png", png);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		shadowOf(activity.getContentResolver()).registerInputStream(photo, new ByteArrayInputStream(png.toByteArray()));
		shadow.receiveResult(asked.intent, Activity.RESULT_OK, camera ? null : new Intent().setData(photo));
		((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnResume(activity);
		frames(2);
		return camera ? "camera" : "gallery";
	}
}
