/*
 * The start: the game as its users run it, on this machine's Android host. It starts the server
 * stand-in on 127.0.0.1, launches the launcher activity under Robolectric, drives frames through
 * the display stand-in and prints which screen shows, the texts in its view and the Android dialog
 * open over it as they change; it answers the game's requests to the camera or gallery with a
 * picture and ends when the game's activity has finished. While an Android dialog is open, tap TEXT
 * taps its item or button.
 * Actions, from the property start (separated by ';') and then from standard input, one a line:
 *   tap TEXT | tap X Y | look | type TEXT | back | wait SECONDS | quit
 */
package ofc.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

public class Start {

	public static void main(String[] args) {
		System.exit(JUnitCore.runClasses(Run.class).wasSuccessful() ? 0 : 1);
	}

	@RunWith(RobolectricTestRunner.class)
	public static class Run {
		private String screen = "", toast, dialog = "";
		private List<String> texts = new ArrayList<String>();

		@Test
		public void run() throws Exception {
			final LinkedBlockingQueue<String> actions = new LinkedBlockingQueue<String>();
			for (String action : System.getProperty("start", "").split(";")) {
				if (!action.trim().isEmpty()) {
					actions.add(action.trim());
				}
			}
			Thread stdin = new Thread(() -> {
				try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in))) {
					for (String line; (line = in.readLine()) != null;) {
						actions.add(line.trim());
					}
				} catch (Exception e) {
				}
				actions.add("quit");
			});
			stdin.setDaemon(true);
			Host.launch();
			stdin.start();
			while (true) {
				settle();
				// the game runs on, and what changes is printed, until the next line comes or the game ends
				Host.waitFor(() -> {
					print();
					return !actions.isEmpty() || Host.activity.isFinishing();
				}, Long.MAX_VALUE / 2);
				if (Host.activity.isFinishing()) {
					System.out.println("(the game's activity has finished)");
					Host.server.stop();
					return;
				}
				String action = actions.take();
				System.out.println("> " + action);
				String[] verb = action.split(" ", 2);
				String arg = verb.length > 1 ? verb[1] : "";
				switch (verb[0]) {
				case "tap":
					if (arg.matches("-?[0-9.]+ -?[0-9.]+")) {
						Host.tapAt(Float.parseFloat(arg.split(" ")[0]), Float.parseFloat(arg.split(" ")[1]));
					} else if (Host.dialog() != null ? !Host.tapDialog(arg) : !Host.tap(arg)) {
						System.out.println("  (no \"" + arg + "\" on the " + (Host.dialog() != null ? "dialog)" : "screen)"));
					}
					break;
				case "type":
					if (!Host.type(arg)) {
						System.out.println("  (no text-input dialog is open)");
					}
					break;
				case "look":
					for (String line : Host.look()) {
						System.out.println("  " + line);
					}
					break;
				case "back":
					Host.back();
					break;
				case "wait":
					Host.waitFor(() -> false, (long) (Double.parseDouble(arg) * 1000));
					break;
				case "quit":
					settle();
					Host.server.stop();
					return;
				default:
					System.out.println("  (actions: tap TEXT, tap X Y, look, type TEXT, back, wait SECONDS, quit)");
				}
			}
		}

		/** Two seconds of frames, printing the screen whenever it changes. */
		private void settle() {
			Host.waitFor(() -> {
				print();
				return false;
			}, 2000);
		}

		private void print() {
			String app = Host.picture(300);
			if (app != null) {
				System.out.println("  Android " + app + ": a picture, handed to the game");
			}
			String screen = String.valueOf(Host.screen().getScreenType());
			List<String> texts = Host.texts(true);
			if (!screen.equals(this.screen)) {
				System.out.println("[" + screen + "] " + String.join(" | ", texts));
			} else if (!texts.equals(this.texts)) {
				List<String> added = new ArrayList<String>(texts);
				added.removeAll(this.texts);
				List<String> gone = new ArrayList<String>(this.texts);
				gone.removeAll(texts);
				System.out.println("  " + (added.isEmpty() ? "" : "+ " + String.join(" | ", added) + " ")
						+ (gone.isEmpty() ? "" : "- " + String.join(" | ", gone)));
			}
			String toast = ShadowToast.getTextOfLatestToast();
			if (toast != null && !toast.equals(this.toast)) {
				System.out.println("  Android toast: " + toast);
			}
			String dialog = String.join(" | ", Host.dialogTexts());
			if (!dialog.isEmpty() && !dialog.equals(this.dialog)) {
				System.out.println("  Android dialog: " + dialog);
			}
			this.screen = screen;
			this.texts = texts;
			this.toast = toast;
			this.dialog = dialog;
		}
	}
}
