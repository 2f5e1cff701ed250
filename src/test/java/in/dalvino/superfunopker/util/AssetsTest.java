package in.dalvino.superfunopker.util;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

import in.dalvino.superfunopker.game.OFCGame;
import in.dalvino.superfunopker.game.ScreenType;
import in.dalvino.superfunopker.screen.gameHallScreen.gameCenterScreenActors.AwardGroup;
import in.dalvino.superfunopker.screen.gameHallScreen.room.Room;
import ofc.host.Host;
import ofc.server.GameServer;

/**
 * Each screen and each lobby panel, reached as the player reaches them, finds its files, atlas
 * regions and texts: a missing file or key throws while building or drawing, and a missing region
 * leaves a drawable without one (found here also for hidden parts and pressed states).
 */
@RunWith(RobolectricTestRunner.class)
public class AssetsTest {

	/**
	 * The player leaves: the game's connection closes, so its table or tournament goes on without it,
	 * and the lock a table may hold ends with the app (here statics outlive it).
	 */
	@Test
	public void loginLobbyAndEachPanelOfTheLobbyLoad() {
		Host.guest();
		check(Host.game().loginScreen.getRootGroup());
		lobby();
		for (String item : new String[] { "rank", "shop", "task", "setting", "help" }) {
			opened(item, () -> {
				assertTrue(Host.tap(get("menu")));
				assertTrue(item, Host.tap(get(item)));
			});
		}
		opened("rules", () -> Host.tap(image(Assets.gameCenterAtlas, "tixing")));
		// the chest's click (the online award), which a tap here does not reach
		opened("award", () -> ((ClickListener) image(Assets.gameCenterAtlas, "chestBtn").getParent().getListeners().first())
				.clicked(null, 0, 0));
		Host.tap(get("vipPrivate"));
		opened("create", () -> assertTrue(Host.tap(get("create"))));
		opened("taxRate", () -> Host.tap(image(Assets.taxRateAtlas, "taxRate")));
	}

	@Test
	public void cashTableAndTheLoadingScreenOfAChangeOfTableLoad() {
		Host.guest();
		lobby();
		Host.tap(((Room) Host.find("101").getParent()).getJoinButton());
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameMain, 20000));
		check();
		assertTrue(Host.tap(get("exchangeTable")));
		assertTrue(Host.screen().getScreenType() == ScreenType.Loading);
		check();
		assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.GameMain, 20000));
		check();
	}

	@Test
	public void tournamentSignUpAndTableLoad() {
		long unit = GameServer.unit;
		GameServer.unit = 20;
		try {
			Host.guest();
			lobby();
			Host.tap(get("tournament"));
			assertTrue(Host.waitFor(() -> Host.find("401") != null, 20000));
			// the row's last part is its sign-up button
			Host.tap(Host.find("401").getParent().getChildren().peek());
			assertTrue(Host.waitFor(() -> Host.game().gameCenterScreen.baoMingActor != null, 20000));
			check();
			Host.tap(get("register"));
			assertTrue(Host.waitFor(() -> Host.screen().getScreenType() == ScreenType.SaiShi, 20000));
			Host.frames(5);
			check();
		} finally {
			GameServer.unit = unit;
		}
	}

	/** The lobby with its room list, and the login award panel (when the day's award came) put away. */
	private static void lobby() {
		assertTrue(Host.waitFor(() -> Host.find("101") != null, 20000));
		Host.waitFor(() -> Host.stage().getActors().select(a -> a instanceof AwardGroup).iterator().hasNext(), 5000);
		check();
		for (Actor a : Host.stage().getActors().select(a -> a instanceof AwardGroup)) {
			a.setVisible(false);
		}
	}

	private static String get(String key) {
		return OFCGame.myBundle.get(key);
	}

	/** Opens a panel, checks the whole screen and takes away what opened (added, moved or shown). */
	private static void opened(String what, Runnable open) {
		List<Actor> before = new ArrayList<Actor>(), shown = new ArrayList<Actor>();
		for (Actor a : Host.stage().getActors()) {
			before.add(a);
			if (a.isVisible()) {
				shown.add(a);
			}
		}
		open.run();
		Host.frames(20);
		check();
		boolean opened = false;
		Actor[] after = Host.stage().getActors().toArray(Actor.class);
		for (int i = 0; i < after.length; i++) {
			if (i >= before.size() || before.get(i) != after[i] || after[i].isVisible() && !shown.contains(after[i])) {
				after[i].setVisible(false);
				opened = true;
			}
		}
		assertTrue(what, opened);
	}

	private static void check() {
		check(Host.stage().getRoot());
	}

	/** Every drawable of the actor, its style and its children shows a region. */
	private static void check(Actor actor) {
		List<Object> drawables = new ArrayList<Object>();
		if (actor instanceof Image) {
			drawables.add(((Image) actor).getDrawable());
		}
		try {
			Object style = actor.getClass().getMethod("getStyle").invoke(actor);
			for (Field f : style.getClass().getFields()) {
				if (Drawable.class.isAssignableFrom(f.getType())) {
					drawables.add(f.get(style));
				}
			}
		} catch (ReflectiveOperationException e) {
		}
		for (Object d : drawables) {
			if (d instanceof TextureRegionDrawable) {
				assertNotNull(actor + " in " + actor.getParent() + " on " + Host.screen(), ((TextureRegionDrawable) d).getRegion());
			}
		}
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				check(child);
			}
		}
	}

	private static Actor image(TextureAtlas atlas, String region) {
		return actor(a -> a instanceof Image && ((Image) a).getDrawable() instanceof TextureRegionDrawable
				&& ((TextureRegionDrawable) ((Image) a).getDrawable()).getRegion() == atlas.findRegion(region));
	}

	private static Actor actor(Predicate<Actor> which) {
		List<Actor> all = new ArrayList<Actor>();
		collect(Host.stage().getRoot(), all);
		for (Actor a : all) {
			if (which.test(a)) {
				return a;
			}
		}
		throw new AssertionError("not on the screen");
	}

	private static void collect(Actor actor, List<Actor> out) {
		out.add(actor);
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) {
				collect(child, out);
			}
		}
	}
}
