/*
 * A singleton for rewarded video ads built on IFFullScreenAds, whose isAdsShowing flag it reads.
 * init creates the instance once, and getInstance logs and returns null before that. show returns
 * true when an ad is already showing or when a "main" video was available and was requested, and
 * false otherwise. isPreloaded refreshes the cached hasVideo flag on the UI thread. setAutoShow
 * does nothing, and isAutoShow always returns false.
 */
package com.garlavel.libqixun.ads;

import android.app.Activity;
import android.util.Log;

import com.garlavel.libqixun.listener.IFRewardedAdsListener;
import com.garlavel.sdk.SDKAgent;

public class IFRewardedAds extends IFFullScreenAds{


    protected static IFRewardedAds mInstance;
    protected boolean isDebug = false;

    private static final String TAG = "IFRewardedAds";

    /**
     * Protected, so init is the way to create the instance from outside the package and its
     * subclasses.
     */
    protected IFRewardedAds(Activity context){
        super(context);
    }

    public static void init(Activity context){
        if(mInstance == null){
            mInstance = new IFRewardedAds(context);
        }
    }

    public static IFRewardedAds getInstance(){
        if(mInstance == null){
            Log.i("PPRewardAds", "PokiPokyLog: reward ads did not initialized, please call 'PPRewardAds.init(context)' ");
        }
        return mInstance;
    }

    public void preload(){
    }

    public boolean show(){
        if(isDebug){
            Log.i(getClass().getName(), "garlaVelLog Qixun show Rewarded ads.");
        }
        if(!isAdsShowing){
            // The only path that returns false: nothing is showing and SDKAgent has no "main"
            // video.
            if (SDKAgent.hasVideo("main")) {
                SDKAgent.showVideo("main");
                return true;
            } else {
                return false;
            }
        }else {
            return true;
        }

    }
    protected boolean hasVideo = false;
    @Override
    public boolean isPreloaded(){
        // On the UI thread runOnUiThread runs the check at once, so the fresh value is returned.
        // From another thread the check is posted, and the return value is whatever an earlier
        // check stored.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hasVideo = SDKAgent.hasVideo("main");
            }
        });
        return hasVideo;
    }

    @Override
    public void setAutoShow(final boolean isAuto){
    }

    @Override
    public boolean isAutoShow(){
        return false;
    }

    public void setDebugMode(boolean isDebug){
        this.isDebug = isDebug;
    }

    public void setAdsListener(IFRewardedAdsListener listener){
        this.listener = listener;
    }

    protected IFRewardedAdsListener listener;

    public void onDestroy(){
        // Clears only the static reference; getInstance returns null until init runs again.
        mInstance = null;
    }

}
