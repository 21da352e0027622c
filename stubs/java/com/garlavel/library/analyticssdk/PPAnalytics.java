/*
 * Stand-in for the analytics SDK, which this repository does not hold. There is no analytics
 * server, so the session and its events are written to the log.
 */
package com.garlavel.library.analyticssdk;

import android.app.Activity;
import android.util.Log;

public class PPAnalytics {
	private static final String TAG = "PPAnalytics";
	private static PPAnalytics instance;

	public static PPAnalytics getInstance() {
		if (instance == null) {
			instance = new PPAnalytics();
		}
		return instance;
	}

	public void startSession(Activity activity, int platform) {
		Log.i(TAG, "startSession " + activity.getClass().getName() + " platform " + platform);
	}

	public void sendEvent(String category, String action, String label) {
		Log.i(TAG, "sendEvent " + category + "/" + action + "/" + label);
	}
}
