/*
 * Checks whether the device's active network is currently connected.
 */
package com.common.android.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Utils {
	/**
	 * True when the active network is connected.
	 */
	public static boolean checkNetwork(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// This is null when there is no default network, which counts as offline.
		NetworkInfo activeInfo = manager.getActiveNetworkInfo();
		return activeInfo != null && activeInfo.isConnected();
	}
}
