/*
 * An activity whose whole content is a single WebView, built in onCreate and pointed at the file
 * URL in PRIVACY_PAGE.
 */
package com.common.android.systemfunction.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy shipped in the assets.
 */
public class PrivacyActivityForJNI extends Activity {
	public static final String PRIVACY_PAGE = "file:///android_asset/privacy.html";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is created in code rather than inflated, so this activity needs no layout
		// resource.
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(PRIVACY_PAGE);
	}
}
