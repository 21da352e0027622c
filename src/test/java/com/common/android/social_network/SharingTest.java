package com.common.android.social_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.common.android.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/**
 * Job 7: sharing an image through the system chooser, and sharing to Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
	@After
	public void stop() {
		Game.stop();
	}

	@Test
	public void imageGoesThroughTheChooser() {
		Game.start();
		SocialNetworkCenter.getInstance().shareWithImage("/sdcard/shot.png");
		Activity host = (Activity) SocialNetworkCenter.getInstance().getNativeNetWork().mContext;
		ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
		assertEquals(100, chooser.requestCode);
		Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void facebookGetsTextAndImageOrAToastWhenMissing() {
		Game.start();
		SocialNetwork facebook = SocialNetworkCenter.getInstance().getNetWork(3568);
		Application app = ((Activity) facebook.mContext).getApplication();
		facebook.share("Game", "Beat my score", "https://example.com/game", null);
		Intent text = shadowOf(app).getNextStartedActivity();
		assertEquals(FaceBookNetwork.FACEBOOK_PACKAGE, text.getPackage());
		assertEquals("Game\nBeat my score\nhttps://example.com/game", text.getStringExtra(Intent.EXTRA_TEXT));

		facebook.shareWithImage("/sdcard/shot.png");
		Intent image = shadowOf(app).getNextStartedActivity();
		assertEquals(Uri.fromFile(new File("/sdcard/shot.png")), image.getParcelableExtra(Intent.EXTRA_STREAM));

		shadowOf(app).checkActivities(true);
		facebook.share("Game", "Beat my score", "https://example.com/game", null);
		assertTrue(ShadowToast.showedToast("unable to find Facebook app"));
	}
}
