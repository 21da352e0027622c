/* Stand-in for an internal of the Facebook Audience Network SDK: a throwable's stack trace as text. */
package com.facebook.ads.internal.k;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ah {
	public static String a(Throwable throwable) {
		StringWriter trace = new StringWriter();
		throwable.printStackTrace(new PrintWriter(trace));
		return trace.toString();
	}
}
