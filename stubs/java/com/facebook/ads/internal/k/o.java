/* Stand-in for an internal of the Facebook Audience Network SDK: a crash's trace and details. */
package com.facebook.ads.internal.k;

import java.util.Map;

public class o {
	public final String trace;
	public final Map<String, String> details;

	public o(String trace, Map<String, String> details) {
		this.trace = trace;
		this.details = details;
	}
}
