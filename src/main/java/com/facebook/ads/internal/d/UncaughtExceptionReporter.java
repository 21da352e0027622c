/*
 * Wraps the previous uncaught exception handler. For each uncaught throwable it asks ah.a for a
 * string, and only when that string mentions com.facebook.ads does it pass the string and extra
 * data from i_2 to k.p.a with the app Context. Any exception thrown while doing so is swallowed.
 * Control then goes to the previous handler or, when there is none, the process is killed.
 */
package com.facebook.ads.internal.d;

import android.content.Context;
import android.support.annotation.Nullable;

import com.facebook.ads.internal.g.h;
import com.facebook.ads.internal.g.i_2;
import com.facebook.ads.internal.h.p;
import com.facebook.ads.internal.k.ah;
import com.facebook.ads.internal.k.o;

import java.util.Map;

public class UncaughtExceptionReporter implements Thread.UncaughtExceptionHandler {
    private final Thread.UncaughtExceptionHandler defaultHandler;
    private final Context appContext;

    public UncaughtExceptionReporter(@Nullable Thread.UncaughtExceptionHandler defaultHandler, Context context) {
        this.defaultHandler = defaultHandler;
        if (context == null) {
            throw new IllegalArgumentException("Missing Context");
        }
        // Keeps the application Context rather than the one passed in, so the handler holds no
        // reference to an Activity.
        this.appContext = context.getApplicationContext();
    }

    private void handleUncaught(Thread thread, Throwable throwable) {
        // The previous handler, when present, decides what happens next, and this method stops
        // there.
        if (this.defaultHandler != null) {
            this.defaultHandler.uncaughtException(thread, throwable);
            return;
        }
        // Each step is guarded on its own, so System.exit(10) is still tried if killProcess
        // throws.
        try {
            android.os.Process.killProcess(android.os.Process.myPid());
        } catch (Throwable th) {
        }
        try {
            System.exit(10);
        } catch (Throwable th2) {
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        try {
            String exceptionStacktrace = ah.a(throwable);
            if (exceptionStacktrace != null && exceptionStacktrace.contains("com.facebook.ads")) {
                Map<String, String> extraData = new i_2(this.appContext, false).b();
                com.facebook.ads.internal.k.p.a(new p(h.b(), h.c(), new o(exceptionStacktrace, extraData)), this.appContext);
            }
        } catch (Exception e) {
        }
        // Runs even when reporting fails, because the catch above swallows every Exception.
        handleUncaught(thread, throwable);
    }
}
