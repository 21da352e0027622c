/* Stand-in for an internal of the Facebook Audience Network SDK: the app's and device's details. */
package com.facebook.ads.internal.g;

import android.content.Context;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class i_2 {
	private final Context context;

	public i_2(Context context, boolean unused) {
		this.context = context;
	}

	public Map<String, String> b() {
		Map<String, String> details = new HashMap<String, String>();
		details.put("app", context.getPackageName());
		details.put("model", Build.MODEL);
		details.put("os", Build.VERSION.RELEASE);
		return details;
	}
}
