/*
 * A singleton for interstitial ads built on IFFullScreenAds, whose isAdsShowing flag it reads.
 * init creates the instance once, and getInstance logs and returns null before that. preload only
 * logs, and isPreloaded asks SDKAgent whether the "main" interstitial is ready. show requests the
 * "main" interstitial unless one is already showing. onDestroy clears the singleton so that a
 * later init builds a new one.
 */
package com.garlavel.libqixun.ads;

import android.app.Activity;
import android.util.Log;

import com.garlavel.libqixun.listener.IFInterstitialAdsListener;
import com.garlavel.sdk.SDKAgent;

public class IFInterstitialAds extends IFFullScreenAds{

    protected static IFInterstitialAds instance;
    protected IFInterstitialAdsListener listener;
    private static final String TAG = "";
    public static final String PHONE_FULL_SCREEN_KEY = "phone_fullscreen_id";
    public static final String TABLET_FULL_SCREEN_KEY = "tablet_fullscreen_id";
    protected void createAds(){

    }

    public IFInterstitialAds(Activity context) {
        super(context);
        createAds();
    }

    public static void init(Activity context){
        if(instance == null){
            instance = new IFInterstitialAds(context);
        }
    }

    public static IFInterstitialAds getInstance(){
        if(instance == null){
            Log.i(TAG, "garlaVelLog Qixun: reward ads did not initialized, please call 'PPRewardAds.init(context)' ");
        }
        return instance;
    }


    protected boolean autoShow = false;
    protected boolean isLoaded = false;

    /**
     * Off by default; IFAdsManager.setDebugMode turns it on for this class.
     */
    protected boolean isDebug = false;


    @Override
    public void preload() {
        if(isDebug){
            Log.i(getClass().getName(), "garlaVelLog Qixun preload Interstitial ads.");
        }
    }

    @Override
    public boolean isPreloaded(){
        return SDKAgent.hasInterstitial("main");
    }

    public boolean show() {
        if(isDebug){
            Log.i(getClass().getName(), "garlaVelLog Qixun show Interstitial ads.");
        }
        // Returns true whether or not a show was requested, and it does not check availability
        // first.
        if (!isAdsShowing) {
            SDKAgent.showInterstitial("main");
        }
        return true;
    }

    @Override
    public void setAutoShow(final boolean isAuto){
        autoShow = isAuto;
    }

    @Override
    public boolean isAutoShow(){
        return autoShow;
    }

    public void setDebugMode(boolean isDebug){
        this.isDebug = isDebug;
    }

    public void setAdsListener(IFInterstitialAdsListener listener){
        this.listener = listener;
    }

    public void onDestroy(){
        // Clears only the static reference; getInstance returns null until init runs again.
        instance = null;
    }

}
