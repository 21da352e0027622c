/*
 * Robolectric tests of the launcher's lifecycle relay, its share result and its exit dialog. Each
 * test starts AppActivity through Game. It checks log lines with StartTest.logged, text printed
 * for the game with Game.heard, or state through Robolectric shadows. The After method stops the
 * activity, so singletons that outlive a test find it destroyed.
 */
package com.common.android;

import static com.common.android.StartTest.logged;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.common.android.systemfunction.PPSystemFunction;
import com.garlavel.libqixun.IFLibsLauncher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Jobs 2 and 3: the lifecycle relay and the exit dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class LifecycleTest {
	@After
	public void stop() {
		Game.stop();
	}

	@Test
	public void lifecycleReachesSdkAnalyticsAndRatingRecordUntilDestroy() {
		ActivityController<AppActivity> controller = Game.start();
		// Rebuilds the system-function singleton for this activity, and the first asserts expect
		// its resume and session-start logs.
		PPSystemFunction.getInstance().destroy();
		PPSystemFunction.setup(controller.get(), 32);
		assertTrue(logged("SDKAgent", "resumed"));
		assertTrue(logged("PPAnalytics", "Session/start/start"));
		// After clearing, the later checks see only what pause, stop and destroy log.
		ShadowLog.clear();

		controller.pause().stop();
		Game.idle();
		assertTrue(logged("SDKAgent", "paused"));
		assertTrue(logged("PPAnalytics", "Session/pause/pause"));
		assertTrue(logged("PPAnalytics", "Session/stop/stop"));
		assertEquals(2, PPSystemFunction.getInstance().markRecordCount);

		controller.destroy();
		Game.idle();
		assertTrue(logged("SDKAgent", "destroyed"));
		assertTrue(logged("PPAnalytics", "Session/destroy/destroy"));
		// Both receivers unregistered themselves: nothing listens for the relay any more.
		assertTrue(shadowOf(controller.get().getApplication()).getReceiversForIntent(
				new Intent(IFLibsLauncher.ACTION_FILTER)).isEmpty());
	}

	@Test
	public void shareResultReachesTheGameAsNetworkOne() {
		AppActivity activity = Game.start().get();
		// Request code 7 must not reach the game; code 100 is reported as network result 1.
		returnResult(activity, 7);
		assertFalse(Game.heard("nativeNetworkResult"));
		returnResult(activity, 100);
		assertTrue(Game.heard("nativeNetworkResult(1)"));
	}

	private static void returnResult(Activity activity, int requestCode) {
		activity.startActivityForResult(new Intent(Intent.ACTION_CHOOSER), requestCode);
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
				Activity.RESULT_CANCELED, null);
		Game.idle();
	}

	@Test
	public void backPressAsksToExitAndYesFinishes() {
		AppActivity activity = Game.start().get();
		// Back press must not finish at once; it shows a dialog and waits for the positive button.
		activity.onBackPressed();
		Game.idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());

		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(activity.isFinishing());
	}
}
