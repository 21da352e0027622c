/*
 * Drives the social-network layer's image and text sharing on a started game activity and inspects
 * the intents it fires through Robolectric shadows. The first test takes the chooser that was
 * started for a result, unwraps the send intent inside it, and queries its stream URI through the
 * content resolver to show that a FileProvider serves the file. The second test takes network 3568
 * and checks its text and image intents, which are aimed at the Facebook package. It then makes
 * activity resolution strict, so the next share finds no app and shows a toast. After each test
 * the game is stopped and FileProvider's static cache is emptied by reflection.
 */
package com.common.android.social_network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;

import com.common.android.Game;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;

/**
 * Job 7: sharing an image through the system chooser, and sharing to Facebook.
 */
@RunWith(RobolectricTestRunner.class)
public class SharingTest {
	@After
	public void stop() throws Exception {
		Game.stop();
		// Each test here has its own data folder; FileProvider keeps the folders it read first.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		// The field is private and static, so access must be opened first, and get(null) reads it
		// without an instance.
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	@Test
	public void imageGoesThroughTheChooserAsAContentUri() throws Exception {
		// The file goes into the started activity's files folder; the content-resolver query below
		// succeeds only if the provider serves that folder.
		String shot = Game.start().get().getFilesDir() + "/shot.png";
		// Three bytes are written, so the SIZE column read back later must be 3.
		Files.write(Paths.get(shot), new byte[] {1, 2, 3});
		SocialNetworkCenter.getInstance().shareWithImage(shot);
		Activity host = (Activity) SocialNetworkCenter.getInstance().getNativeNetWork().mContext;
		ShadowActivity.IntentForResult chooser = shadowOf(host).getNextStartedActivityForResult();
		// The chooser is started for a result with request code 100, and the real send intent is
		// carried inside it as EXTRA_INTENT.
		assertEquals(100, chooser.requestCode);
		Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		// A file:// URI would crash the share on Android 7 and later; the app's provider serves it.
		Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
		assertEquals("content", stream.getScheme());
		// try-with-resources closes the cursor. A FileProvider query with a null projection
		// returns the display name and size columns checked here.
		try (Cursor file = host.getContentResolver().query(stream, null, null, null, null)) {
			assertTrue(file.moveToFirst());
			assertEquals("shot.png", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
			assertEquals(3, file.getLong(file.getColumnIndex(OpenableColumns.SIZE)));
		}
	}

	@Test
	public void facebookGetsTextAndImageOrAToastWhenMissing() {
		String shot = Game.start().get().getFilesDir() + "/shot.png";
		SocialNetwork facebook = SocialNetworkCenter.getInstance().getNetWork(3568);
		Application app = ((Activity) facebook.mContext).getApplication();
		facebook.share("Game", "Beat my score", "https://example.com/game", null);
		Intent text = shadowOf(app).getNextStartedActivity();
		assertEquals(FaceBookNetwork.FACEBOOK_PACKAGE, text.getPackage());
		// Title, text and link are joined with newlines in that order; the null fourth argument
		// adds nothing to the text.
		assertEquals("Game\nBeat my score\nhttps://example.com/game", text.getStringExtra(Intent.EXTRA_TEXT));

		facebook.shareWithImage(shot);
		Intent image = shadowOf(app).getNextStartedActivity();
		assertEquals("content", ((Uri) image.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());

		// With checkActivities(true), startActivity throws ActivityNotFoundException for any
		// intent that no installed activity handles, so the Facebook package now looks absent and
		// the share must fall back to a toast.
		shadowOf(app).checkActivities(true);
		facebook.share("Game", "Beat my score", "https://example.com/game", null);
		assertTrue(ShadowToast.showedToast("unable to find Facebook app"));
	}
}
