/*
 * Finds the launcher activity declared in the app's own manifest through the package manager,
 * builds it with Robolectric and takes it through create, start and resume, then checks what that
 * start left behind. Log output goes to standard output only while the activity starts. The checks
 * cover the class that was launched, the first-install preference, the translucent status bar
 * flag, log lines from SDKAgent and PPAnalytics, and the billing messages that the game side
 * heard. The activity is then paused, stopped and destroyed, with Game.idle called after teardown
 * just as after the start.
 */
package com.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.WindowManager;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Job 1, and the README's start command: the manifest's launcher is created, started and resumed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherStartsAndSetsTheJavaLayerGoing() throws Exception {
		ShadowLog.stream = System.out;
		Context app = RuntimeEnvironment.getApplication();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		Game.clear();
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(
				Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup();
		Activity activity = controller.get();
		Game.idle();
		ShadowLog.stream = null;

		assertEquals(AppActivity.class, activity.getClass());
		// The default true is returned only when the key is absent, so this passes only if the
		// start stored false under FIRST_INSTALL_LAUNCH in the preferences file of the same name.
		assertFalse(activity.getSharedPreferences(LaunchActivity.FIRST_INSTALL_LAUNCH, 0)
				.getBoolean(LaunchActivity.FIRST_INSTALL_LAUNCH, true));
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
		assertTrue(logged("SDKAgent", "onCreate"));
		assertTrue(logged("PPAnalytics", "startSession"));
		// No billing service on this host: setup fails, and the game's first query is answered.
		assertTrue(Game.heard("NativeSetupFinished(false)"));
		assertTrue(Game.heard("queryFailed("));
		controller.pause().stop().destroy();
		Game.idle();
	}

	/**
	 * Goes through every log item recorded under the tag and returns true at the first message
	 * that contains the text; a tag with no entries gives false.
	 */
	static boolean logged(String tag, String text) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.contains(text)) {
				return true;
			}
		}
		return false;
	}
}
