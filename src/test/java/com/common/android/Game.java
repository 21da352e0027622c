package com.common.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Starts the launcher, and hears what the native stand-in prints for the game.
 */
public class Game {
	private static final StringBuffer heard = new StringBuffer();
	private static final PrintStream original = System.err;

	static {
		System.setErr(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				heard.append((char) b);
				original.write(b);
			}
		}, true));
	}

	/** Forgets what was heard so far. */
	public static void clear() {
		heard.setLength(0);
	}

	/** Whether the game has been told this since the last clear, e.g. "queryFailed(10)". */
	public static boolean heard(String call) {
		return heard.toString().contains("." + call);
	}

	private static ActivityController<AppActivity> last;

	public static ActivityController<AppActivity> start() {
		clear();
		last = Robolectric.buildActivity(AppActivity.class).setup();
		idle();
		return last;
	}

	/** Ends the started activity, as the singletons that outlive a test expect. */
	public static void stop() {
		if (last != null && !last.get().isDestroyed()) {
			last.pause().stop().destroy();
			idle();
		}
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
