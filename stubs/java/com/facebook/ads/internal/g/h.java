/* Stand-in for an internal of the Facebook Audience Network SDK: the current session's id and start. */
package com.facebook.ads.internal.g;

import java.util.UUID;

public class h {
	private static final String sessionId = UUID.randomUUID().toString();
	private static final double sessionStart = System.currentTimeMillis() / 1000.0;

	public static String b() {
		return sessionId;
	}

	public static double c() {
		return sessionStart;
	}
}
