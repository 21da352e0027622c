/*
 * A singleton made on first use that logs when the more-games module starts and forwards each
 * offer-wall reward count to native code through JNI.
 */
package com.garlavel.libqixun.moregame;

import android.app.Activity;
import android.util.Log;

/**
 * The more-games module: hands the offer wall's rewards to the game.
 */
public class IFMoreGame {
    private static final String TAG = "IFMoreGame";
    private static IFMoreGame instance;

    public static IFMoreGame getInstance() {
        if (instance == null) {
            instance = new IFMoreGame();
        }
        return instance;
    }

    public void iniMoreSdk(Activity activity) {
        Log.i(TAG, "garlaVelLog more games ready for " + activity.getClass().getName());
    }

    public void onIntegralWallReward(int successActivedTaskNum) {
        nativeOnIntegralWallReward(successActivedTaskNum);
    }

    /**
     * Implemented in native code, which must be loaded before a reward arrives, or the call throws
     * UnsatisfiedLinkError.
     */
    public native void nativeOnIntegralWallReward(int successActivedTaskNum);
}
