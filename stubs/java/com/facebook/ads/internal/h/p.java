/* Stand-in for an internal of the Facebook Audience Network SDK: a crash event of a session. */
package com.facebook.ads.internal.h;

import com.facebook.ads.internal.k.o;

public class p {
	public final String sessionId;
	public final double sessionStart;
	public final o crash;

	public p(String sessionId, double sessionStart, o crash) {
		this.sessionId = sessionId;
		this.sessionStart = sessionStart;
		this.crash = crash;
	}
}
