/*
 * Stand-in for an internal of the Facebook Audience Network SDK: records a crash report. There is
 * no server to send it to, so the report is written to the log.
 */
package com.facebook.ads.internal.k;

import android.content.Context;
import android.util.Log;

public class p {
	public static void a(com.facebook.ads.internal.h.p event, Context context) {
		Log.e("FacebookAdsCrash", "session " + event.sessionId + " of " + context.getPackageName()
				+ " " + event.crash.details + "\n" + event.crash.trace);
	}
}
