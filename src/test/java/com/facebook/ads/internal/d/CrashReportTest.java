/*
 * Checks the default uncaught-exception handler that Game.start installs. It must be an
 * UncaughtExceptionReporter that logs under FacebookAdsCrash only for a crash whose frame lies in
 * com.facebook.ads, and it must pass every crash on to the handler that was default before it. A
 * recording handler is set first so that passing on can be observed. The handler in place when the
 * test object was built is put back afterwards.
 */
package com.facebook.ads.internal.d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.common.android.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Job 8: the reporter that the start installs records Facebook ad crashes and hands every crash on.
 */
@RunWith(RobolectricTestRunner.class)
public class CrashReportTest {
	/**
	 * Captured when the test object is built, before the test replaces it, and restored in stop.
	 */
	private final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();

	@After
	public void stop() {
		Game.stop();
		Thread.setDefaultUncaughtExceptionHandler(original);
	}

	private static RuntimeException crashIn(String className) {
		RuntimeException crash = new RuntimeException("boom");
		// A single made-up frame leaves the class name as the only thing that decides whether the
		// crash is treated as an ad crash.
		crash.setStackTrace(new StackTraceElement[] { new StackTraceElement(className, "load", "Ad.java", 7) });
		return crash;
	}

	@Test
	public void facebookAdCrashIsRecordedAndEveryCrashHandedOn() {
		final List<Throwable> handedOn = new ArrayList<Throwable>();
		Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> handedOn.add(throwable));
		Game.start();
		Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
		assertTrue(installed instanceof UncaughtExceptionReporter);

		RuntimeException game = crashIn("com.common.android.AppActivity");
		installed.uncaughtException(Thread.currentThread(), game);
		assertTrue(ShadowLog.getLogsForTag("FacebookAdsCrash").isEmpty());

		RuntimeException ad = crashIn("com.facebook.ads.AdView");
		installed.uncaughtException(Thread.currentThread(), ad);
		String report = ShadowLog.getLogsForTag("FacebookAdsCrash").get(0).msg;
		assertTrue(report.contains("at com.facebook.ads.AdView.load(Ad.java:7)"));
		// Both crashes reach the earlier handler in order, including the game crash, which was not
		// logged.
		assertEquals(List.of(game, ad), handedOn);
	}
}
