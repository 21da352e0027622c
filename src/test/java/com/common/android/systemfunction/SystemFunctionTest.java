/*
 * Exercises PPSystemFunction's dialogs, toast, privacy page, asset count, storage path, rating
 * links, store-visit result and device queries against a game activity started through Game.start.
 * Every test goes through start. It destroys the instance left by an earlier setup, sets up a new
 * one bound to the fresh activity with a platform code, and returns it. The controller and
 * activity are kept in fields for later lifecycle steps and checks. Results are read back through
 * shadows of dialogs, toasts, started intents and broadcasts, and the game side's messages through
 * Game.heard.
 */
package com.common.android.systemfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;

import com.common.android.AppActivity;
import com.common.android.Game;
import com.common.android.systemfunction.privacy.PrivacyActivityForJNI;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Job 6: system functions through PPSystemFunction, on a fresh instance for the started activity.
 */
@RunWith(RobolectricTestRunner.class)
public class SystemFunctionTest {
	/**
	 * Kept in a field so a test can drive the lifecycle itself, as the store-visit test does with
	 * pause, stop, start and resume.
	 */
	private ActivityController<AppActivity> controller;
	private AppActivity activity;

	@After
	public void stop() {
		Game.stop();
	}

	private PPSystemFunction start(int platformCode) {
		controller = Game.start();
		activity = controller.get();
		// Drops the previous instance, so the one that setup creates next is bound to this test's
		// activity rather than an earlier one.
		PPSystemFunction.getInstance().destroy();
		PPSystemFunction.setup(activity, platformCode);
		return PPSystemFunction.getInstance();
	}

	@Test
	public void alertDialogsConfirmCancelAndExit() {
		// Most tests use code 32; the rating test shows that setting up with 33 switches rating to
		// an Amazon link.
		PPSystemFunction system = start(32);
		// With "no" as the second argument, the dialog gets a visible negative button.
		system.popAlertDialog("Saved", "no");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Saved", shadowOf(dialog).getMessage().toString());
		assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

		system.showIDInfo();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Wait Implements.", shadowOf(dialog).getMessage().toString());
		assertFalse(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());

		// This exact message gives a dialog titled 退出, and its positive button finishes the
		// activity once Game.idle has run.
		system.popAlertDialog("确定退出游戏吗", "");
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("退出", shadowOf(dialog).getTitle().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void toastAndPrivacyPage() {
		PPSystemFunction system = start(32);
		system.makeToast("Hello");
		assertEquals("Hello", ShadowToast.getTextOfLatestToast());

		system.showPrivacy();
		Intent privacy = shadowOf(activity).getNextStartedActivity();
		assertEquals(PrivacyActivityForJNI.class.getName(), privacy.getComponent().getClassName());
		// The privacy activity is built from the intent that was actually fired, so it sees the
		// same component and extras.
		PrivacyActivityForJNI page = Robolectric.buildActivity(PrivacyActivityForJNI.class, privacy).setup().get();
		// The WebView must be the first child of the content frame, and the URL it last loaded
		// must equal PRIVACY_PAGE.
		assertEquals(PrivacyActivityForJNI.PRIVACY_PAGE, shadowOf((android.webkit.WebView)
				((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getLastLoadedUrl());
	}

	@Test
	public void assetCountIsTheDevices() throws Exception {
		PPSystemFunction system = start(32);
		// listAssetFiles returns a count rather than names, and it must equal the length of the
		// asset root's own listing.
		assertEquals(activity.getAssets().list("").length, system.listAssetFiles(""));
		// privacy.html sits in the asset root, so that count is at least one.
		assertTrue(List.of(activity.getAssets().list("")).contains("privacy.html"));
	}

	@Test
	public void sdCardPathBothWays() {
		PPSystemFunction system = start(32);
		// Mounted storage gives the external storage directory; removed storage falls back to the
		// app's files folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), system.getSdCardPath());
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(activity.getFilesDir().getAbsolutePath(), system.getSdCardPath());
	}

	@Test
	public void ratingOpensMarketOrAmazon() {
		start(32).rating();
		assertEquals("market://details?id=" + activity.getPackageName(),
				shadowOf(activity).getNextStartedActivity().getDataString());
		// The same activity is set up again with code 33 to take the Amazon branch.
		PPSystemFunction.getInstance().destroy();
		PPSystemFunction.setup(activity, 33);
		PPSystemFunction.getInstance().rating();
		// Only the prefix is checked, so anything after the package name is allowed.
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
				.startsWith("http://www.amazon.com/gp/mas/dl/android?p=" + activity.getPackageName()));
	}

	@Test
	public void storeVisitReportsRatingOnlyAfterTwoBackgroundCounts() {
		PPSystemFunction system = start(32);
		// The first result arrives while the activity is still resumed, and the game hears no
		// nativeOnRatingResult.
		system.go2MarketDetail();
		Intent market = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(market, Activity.RESULT_CANCELED, null);
		Game.idle();
		assertFalse(Game.heard("nativeOnRatingResult"));

		system.go2MarketDetail();
		market = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Pausing and stopping before the second result stands for leaving the app for the store;
		// only then is the rating reported, and shouldDealRatingResult turns false.
		controller.pause().stop();
		shadowOf(activity).receiveResult(market, Activity.RESULT_CANCELED, null);
		Game.idle();
		assertTrue(Game.heard("nativeOnRatingResult()"));
		assertFalse(system.shouldDealRatingResult());
		// Returns the activity to the resumed state before the teardown in stop.
		controller.start().resume();
	}

	@Test
	public void deviceAnswers() {
		PPSystemFunction system = start(32);
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A null active network makes checkNetworkAvailable false, and a connected Wi-Fi network
		// info makes it true.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(system.checkNetworkAvailable());
		shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		assertTrue(system.checkNetworkAvailable());
		assertFalse(system.isTabletAvailable());
		// A delta of 0 means densityScale must match the display density exactly.
		assertEquals(activity.getResources().getDisplayMetrics().density, system.densityScale(), 0f);
		assertEquals(0, system.getScreenRotation());
		system.setMultipleTouchEnabled(true);
		assertTrue(system.isMultipleTouchEnabled());
	}

	@Test
	@Config(qualifiers = "xlarge")
	public void largeScreenIsATablet() {
		// The xlarge qualifier turns the same check true that is false at the default size in
		// deviceAnswers.
		assertTrue(start(32).isTabletAvailable());
	}

	@Test
	public void refreshDcimBroadcastsTheScan() {
		start(32).refreshDCIM("/sdcard/DCIM/shot.png");
		List<Intent> sent = shadowOf(activity.getApplication()).getBroadcastIntents();
		// The last broadcast is taken, and it must be a media-scanner request whose data is the
		// file URI of the given path.
		Intent scan = sent.get(sent.size() - 1);
		assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
		assertEquals(Uri.parse("file:///sdcard/DCIM/shot.png"), scan.getData());
	}

	@Test
	public void destroyThenSetupGivesAFreshInstance() {
		PPSystemFunction first = start(32);
		// Called before destroy and setup, so the heard checks below concern what these two steps
		// produced.
		Game.clear();
		first.destroy();
		// destroy also clears the singleton, so getInstance gives null until setup runs again.
		assertNull(PPSystemFunction.getInstance());
		PPSystemFunction.setup(activity, 32);
		assertNotSame(first, PPSystemFunction.getInstance());
		assertTrue(Game.heard("nativeDestroy()"));
		assertTrue(Game.heard("nativeInit()"));
	}
}
