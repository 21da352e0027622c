/*
 * A singleton wrapping SDKAgent's banner and native-ad calls for one Activity. init creates it
 * once; getInstance only logs and returns null if init has not run. show and showNative first
 * check that SDKAgent has an ad for the "main" placement. showNative converts a position and size
 * given in 640×960 design units into screen pixels. setVisible shows or hides the banner directly
 * through SDKAgent.
 */
package com.garlavel.libqixun.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.garlavel.libqixun.listener.IFBannerAdsListener;
import com.garlavel.sdk.SDKAgent;

public class IFBannerAds {
    protected static IFBannerAds mInstance = null;
    protected Activity context;
    protected IFBannerAdsListener listener;
    protected boolean isDebug, autoShow, isLoaded;
    protected ViewGroup adViewContainer;
    protected FrameLayout.LayoutParams bannerAdViewLayoutParams;

    private static final String TAG = "PPBannerAds";

    public static final class LAYOUT_TYPE {
        public static final int kLayoutTopLeft = 160;
        public static final int kLayoutTopCenter = 161;
        public static final int kLayoutTopRight = 162;
        public static final int kLayoutCenterLeft = 163;
        public static final int kLayoutCenter = 164;
        public static final int kLayoutCenterRight = 165;
        public static final int kLayoutBottomLeft = 166;
        public static final int kLayoutBottomCenter = 167;
        public static final int kLayoutBottomRight = 168;

    }

    protected void initBannerView() {

    }

    /**
     * Unlike the other ad classes, debug logging starts on here. The container is the Activity's
     * content view, looked up once.
     */
    public IFBannerAds(Activity context) {
        this.context = context;
        this.isDebug = true;
        this.autoShow = false;
        this.isLoaded = false;
        adViewContainer = context.findViewById(android.R.id.content);
        initBannerView();
    }


    /**
     * The first call wins; later calls with a different Activity are ignored.
     */
    public static void init(Activity context) {
        if (mInstance == null) {
            mInstance = new IFBannerAds(context);
        }
    }

    public static IFBannerAds getInstance() {
        if (mInstance == null) {
            Log.i(TAG, "garlaVelLog: banner ads did not initialized, please call 'PPBannerAds.init(context)' ");
        }
        return mInstance;
    }

    //preload or prepare the ads
    public void preload() {
        // Only resets isLoaded; no SDK request is made here.
        this.isLoaded = false;

    }


    public void show() {
        if (isDebug) {
            Log.i(getClass().getName(), "garlaVelLog show Banner Ads.");
        }
        if (SDKAgent.hasBanner("main")){
            SDKAgent.showBanner(this.context);
        }
    }

    public void showNative(final int x, final int y, final int width, final int height) {
        if (isDebug) {
            Log.i(getClass().getName(), "garlaVelLog show Native Banner Ads.");
        }
        if (SDKAgent.hasNative("main")){
            int widthPixels;
            int heightPixels;//Get your screen height and width here
            DisplayMetrics dis = this.context.getResources().getDisplayMetrics();
            widthPixels = dis.widthPixels;
            heightPixels = dis.heightPixels;
            // Coordinates are scaled from a 640×960 design space. For example, x=320 on a
            // 1080-pixel-wide screen gives 0.5 and r_x=540, and y=480 on a 1920-pixel-tall screen
            // gives r_y=960.
            float ratex = x/640.0f;
            float ratey = y/960.0f;
            int r_x = (int) (widthPixels * ratex);
            int r_y = (int) (heightPixels * ratey);

            float rate_w = width/640.0f;
            float rate_h = height/960.0f;
            int r_width = (int) (widthPixels * rate_w);
            int r_height = (int) (heightPixels * rate_h);
            // Note the argument order: size first, then position, then placement.
            SDKAgent.showNative(this.context,r_width,r_height,r_x, r_y,"main");
        }
    }

    public void hideNative(){
        SDKAgent.hideNative(this.context);
    }

    public void setVisible(boolean isVisible) {

        // false hides the banner and true shows it again, without checking hasBanner the way show
        // does.
        if (!isVisible) {
            SDKAgent.hideBanner(this.context);
        } else {
            SDKAgent.showBanner(this.context);
        }

    }

    public void setLayout(int layout) {

    }

    public void remove() {

    }

    public void setAdsListener(IFBannerAdsListener listener) {
        this.listener = listener;
    }

    public void setAutoShow(boolean isAuto) {
        this.autoShow = isAuto;
    }

    public void setDebugMode(boolean isDebug) {
        this.isDebug = isDebug;
    }

    public void onDestroy() {

    }

}
