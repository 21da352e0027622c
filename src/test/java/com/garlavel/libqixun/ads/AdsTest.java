/*
 * Drives IFAdsManager's banner, native, full-screen, reward, on-off and exit paths on a started
 * game, and checks both sides of each callback. A test listener records Java-side events as short
 * strings in heard, while Game.heard shows what reached the game. With SDKAgent as built here,
 * banner and native ads are TextViews reading "Ad" in the activity's content frame, and
 * full-screen ads are dialogs with a Close button. placeholders and closeLatest find those views
 * and press that button. The full-screen test steps the main looper 300 ms before a second
 * full-screen ad may open.
 */
package com.garlavel.libqixun.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.common.android.AppActivity;
import com.common.android.Game;
import com.garlavel.libqixun.listener.IFAdsListener;
import com.garlavel.libqixun.moregame.IFMoreGame;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Jobs 4 and 9: ads through IFAdsManager, and the offer wall's reward.
 */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private final List<String> heard = new ArrayList<String>();
	/**
	 * Each callback appends its name and arguments as one string, so a test checks an event with
	 * contains.
	 */
	private final IFAdsListener listener = new IFAdsListener() {
		public void onAdsLoaded(int type) { heard.add("loaded " + type); }
		public void onAdsFailed(int type, String error) { heard.add("failed " + type); }
		public void onAdsClicked(int type) { heard.add("clicked " + type); }
		public void onAdsCollapsed(int type) { heard.add("collapsed " + type); }
		public void onAdsExpanded(int type) { heard.add("expanded " + type); }
		public void onAdsRewarded(String name, int amount, boolean isSkip) {
			heard.add("rewarded " + name + " " + amount + " " + isSkip);
		}
	};

	@After
	public void stop() {
		Game.stop();
	}

	private IFAdsManager start() {
		Game.start();
		IFAdsManager.getInstance().setListener(listener);
		return IFAdsManager.getInstance();
	}

	/** The "Ad" placeholders in the content of the activity that the banner singleton holds. */
	private static List<View> placeholders() {
		// Searches only the direct children of the content frame, which is where addContentView
		// puts the ad views.
		ViewGroup content = IFBannerAds.getInstance().context.findViewById(android.R.id.content);
		List<View> ads = new ArrayList<View>();
		for (int i = 0; i < content.getChildCount(); i++) {
			View child = content.getChildAt(i);
			if (child instanceof TextView && "Ad".contentEquals(((TextView) child).getText())) {
				ads.add(child);
			}
		}
		return ads;
	}

	@Test
	public void bannerShowsAndHides() {
		IFAdsManager ads = start();
		// The launcher's debug mode (AppActivity: false) reaches the ads.
		assertFalse(IFBannerAds.getInstance().isDebug);
		ads.setBannerAdsVisibility(false);
		// Showing still adds exactly one placeholder after hiding, because SDKAgent.showBanner
		// removes any earlier banner before adding a new one.
		ads.showBannerAds();
		assertEquals(1, placeholders().size());
		assertTrue(heard.contains("expanded 3568"));
		assertTrue(Game.heard("onAdsExpanded(3568)"));

		ads.setBannerAdsVisibility(false);
		assertTrue(placeholders().isEmpty());
	}

	@Test
	public void nativeAdIsPlacedFromThe640By960Grid() {
		IFAdsManager ads = start();
		// The arguments are on a 640×960 grid: x 320 is 1/2 of the width, y 480 is 1/2 of the
		// height, width 160 is 1/4 and height 96 is 1/10, which gives the four margins and sizes
		// checked below.
		ads.showNative(320, 480, 160, 96);
		DisplayMetrics screen = IFBannerAds.getInstance().context.getResources().getDisplayMetrics();
		FrameLayout.LayoutParams placed = (FrameLayout.LayoutParams) placeholders().get(0).getLayoutParams();
		assertEquals(screen.widthPixels / 2, placed.leftMargin);
		assertEquals(screen.heightPixels / 2, placed.topMargin);
		assertEquals(screen.widthPixels / 4, placed.width);
		assertEquals(screen.heightPixels / 10, placed.height);

		ads.hideNative();
		assertTrue(placeholders().isEmpty());
	}

	/**
	 * Presses Close on the newest dialog; SDKAgent then dismisses it, fires the reward for a
	 * video, and then fires the close callback.
	 */
	private static Dialog closeLatest() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(android.R.id.closeButton).performClick();
		return dialog;
	}

	@Test
	public void fullScreenAdsAreOneAtATimeAndRewardReachesJavaAndGame() {
		IFAdsManager ads = start();
		assertTrue(ads.isRewardAdsAvailable());
		ads.show(3569);
		Dialog interstitial = ShadowDialog.getLatestDialog();
		assertTrue(interstitial.isShowing());
		assertTrue(heard.contains("expanded 3569"));
		// While the interstitial is open, a rewarded ad is refused and show(3571) opens no second
		// dialog.
		assertFalse(ads.showRewardedAds());
		ads.show(3571);
		assertSame(interstitial, ShadowDialog.getLatestDialog());

		closeLatest();
		assertTrue(heard.contains("collapsed 3569"));
		assertTrue(Game.heard("onAdsCollapsed(3569)"));
		// Right after a close, another interstitial still opens nothing new.
		ads.showInterstitialAds();
		assertSame(interstitial, ShadowDialog.getLatestDialog());

		// Advancing the main looper by 300 ms lets the manager accept the next full-screen ad.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(ads.showRewardedAds());
		assertNotSame(interstitial, ShadowDialog.getLatestDialog());
		closeLatest();
		assertTrue(heard.contains("rewarded coin 10 false"));
		// The game receives the amount and the skip flag, followed by an empty trailing field.
		assertTrue(Game.heard("onAdsRewarded(10, false, )"));
		assertTrue(heard.contains("collapsed 3571"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void switchedOffAdsShowNothing() {
		IFAdsManager ads = start();
		Dialog before = ShadowDialog.getLatestDialog();
		ads.setAdsActive(false);
		// The finally block switches ads back on even if a call inside throws, so the manager is
		// not left off.
		try {
			ads.show(3569);
			assertFalse(ads.showRewardedAds());
			ads.showBannerAds();
			ads.showNative(0, 0, 640, 100);
		} finally {
			ads.setAdsActive(true);
		}
		assertSame(before, ShadowDialog.getLatestDialog());
		assertTrue(placeholders().isEmpty());
		// With ads off, no dialog or placeholder appeared and the listener heard no event.
		assertTrue(heard.isEmpty());
	}

	@Test
	public void exitDialogAnswerReachesTheGame() {
		AppActivity activity = Game.start().get();
		IFAdsManager ads = IFAdsManager.getInstance();
		ads.showExit();
		// No sends onExitCallback(false) and leaves the activity running; Yes sends
		// onExitCallback(true) and finishes it.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Game.idle();
		assertTrue(Game.heard("onExitCallback(false)"));

		ads.showExit();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Game.idle();
		assertTrue(Game.heard("onExitCallback(true)"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void offerWallRewardReachesTheGame() {
		start();
		// The reward is fed in directly, since this SDKAgent has no offer wall, and it must reach
		// the game with the same amount.
		IFMoreGame.getInstance().onIntegralWallReward(3);
		assertTrue(Game.heard("nativeOnIntegralWallReward(3)"));
	}
}
