package com.garlavel.libqixun.ads;

import android.app.Activity;

/**
 * Base of the full-screen ad singletons, which keep the Activity they were built with.
 */
public abstract class IFFullScreenAds {
    protected Activity activity;
    protected boolean isAdsShowing = false;

    public IFFullScreenAds(Activity activity) {
        this.activity = activity;
    }

    public abstract void preload();

    public abstract boolean isPreloaded();

    public abstract boolean show();

    public abstract void setAutoShow(boolean isAuto);

    public abstract boolean isAutoShow();
}
