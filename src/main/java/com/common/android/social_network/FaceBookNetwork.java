/*
 * Shares text or an image by sending an ACTION_SEND intent to the Facebook app's package. Name,
 * description and URL go out as one text with one part per line, and the image goes as a content
 * URI from the FileProvider.
 */
package com.common.android.social_network;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

/**
 * Shares through the Facebook app; when it is missing, a toast says so.
 */
public class FaceBookNetwork extends SocialNetwork {
	public static final String FACEBOOK_PACKAGE = "com.facebook.katana";

	public FaceBookNetwork(Context _con) {
		super(_con);
	}

	@Override
	public void share(String _name, String _descipt, String _url, String _picurl) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_TEXT, _name + "\n" + _descipt + "\n" + _url);
		intent.setType("text/plain");
		send(intent);
	}

	@Override
	public void shareWithImage(String _imgPath) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.putExtra(Intent.EXTRA_STREAM, imageUri(_imgPath));
		// Without this grant the Facebook app could not open the content URI.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		intent.setType("image/*");
		send(intent);
	}

	private void send(Intent intent) {
		intent.setPackage(FACEBOOK_PACKAGE);
		try {
			mContext.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(mContext, "unable to find Facebook app", Toast.LENGTH_LONG).show();
		}
	}
}
