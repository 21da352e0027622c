/*
 * Starts the ad SDK for a host Activity and then forwards that Activity's lifecycle events to it
 * through a broadcast receiver. initialize calls SDKAgent.onCreate, registers the shared receiver
 * for ACTION_FILTER, and stores the Activity in the static context field through the constructor.
 * It then switches on the analytics flag and initializes the more-game and ads managers. Each
 * later broadcast names an event in its "life_circle" extra, and the receiver turns it into
 * SDKAgent calls on the stored Activity. On onDestroy the receiver unregisters itself.
 */
package com.garlavel.libqixun;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.garlavel.libqixun.ads.IFAdsManager;
import com.garlavel.libqixun.moregame.IFMoreGame;
import com.garlavel.sdk.ExitListener;
import com.garlavel.sdk.SDKAgent;

public class IFLibsLauncher {
    private static Activity context;
    /**
     * Starts true so that the first onStart after launch is swallowed silently; only later onStart
     * events are logged.
     */
    private static boolean isInitLaunch = true;
    private static boolean isDebug = false;
    public static final String ACTION_FILTER = "org.garlavel.broadcast.life_cricle";
    public static final String LIFE_RESUME = "onResume";
    public static final String LIFE_START = "onStart";
    public static final String LIFE_PAUSE = "onPause";
    public static final String LIFE_STOP = "onStop";
    public static final String LIFE_DESTROY = "onDestroy";
    public static final String LIFE_ON_ACTIVIT_RESULT = "onActivityResult";
    public static final String LIFE_ON_BACK_PRESSED = "onBackPressed";
    /**
     * One static receiver shared by every call. finalizei must unregister this same object, which
     * is why it lives in a static field.
     */
    private static BroadcastReceiver lifeCircleReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context receiverContext, Intent intent) {
            // Broadcasts without the extra are ignored. Event names are compared case-sensitively
            // against the LIFE_* constants, and an unknown name does nothing.
            String lifeCircle = intent.getStringExtra("life_circle");
            if (lifeCircle == null) {
                return;
            }
            if (lifeCircle.equals(LIFE_RESUME)) {
                // context is the static Activity that initialize stores, not the receiver's.
                SDKAgent.onResume(context);

                Log.i(getClass().getName(), "garlaVelLog QiXun lifeCircleReceiver receive onResume.");
            } else if (lifeCircle.equals(LIFE_PAUSE)) {
                SDKAgent.onPause(context);

                Log.i(getClass().getName(), " lifeCircleReceiver receive onPause.");
            } else if (lifeCircle.equals(LIFE_START)) {
                if (isInitLaunch) {
                    isInitLaunch = false;
                } else {
                    Log.i(getClass().getName(), "garlaVelLog QiXun lifeCircleReceiver receive onStart.");
                }
            } else if (lifeCircle.equals(LIFE_STOP)) {
                Log.i(getClass().getName(), "garlaVelLog QiXun lifeCircleReceiver receive onStop.");
            } else if (lifeCircle.equals(LIFE_DESTROY)) {
                SDKAgent.onDestroy(context);
                Log.i(getClass().getName(), "garlaVelLog QiXun lifeCircleReceiver receive onDestroy.");
                // Unregisters after SDKAgent.onDestroy, so no later broadcast reaches this
                // receiver until initialize registers it again.
                finalizei();
            } else if (lifeCircle.equals(LIFE_ON_BACK_PRESSED)) {
                Log.i(getClass().getName(),"garlaVelLog QiXun lifeCircleReceiver on back pressed");
                // onExit hands off to SDKAgent.exit, while onNo ends the current process by its
                // own pid.
                SDKAgent.showExit(context, new ExitListener() {
                    @Override
                    public void onExit() {
                        SDKAgent.exit(context);
                    }

                    @Override
                    public void onNo() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });

            }  else if (lifeCircle.equals(LIFE_ON_ACTIVIT_RESULT)) {
                Log.i(getClass().getName(),"garlaVelLog QiXun lifeCircleReceiver on Activity Result");
                // Both codes fall back to -100000 when the broadcast did not carry them.
                int call = intent.getIntExtra("requestCode", -100000);
                int result = intent.getIntExtra("resultCode", -100000);
                Intent data = intent.getParcelableExtra("data");
            }
        }
    };


    public static void initialize(final Activity context) {
        SDKAgent.onCreate(context);
        // RECEIVER_NOT_EXPORTED exists from API 33 (TIRAMISU) and keeps broadcasts from other apps
        // away. Older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(lifeCircleReceiver, new IntentFilter(IFLibsLauncher.ACTION_FILTER), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(lifeCircleReceiver, new IntentFilter(IFLibsLauncher.ACTION_FILTER));
        }
        // The constructor's only effect is to write the static context field that the receiver and
        // finalizei read.
        new IFLibsLauncher(context);

        // FB Analytics
        SDKAgent.setFacebookAnalytics(true);

        //more game
        IFMoreGame.getInstance().iniMoreSdk(context);

        // ads
        IFAdsManager.getInstance().initAdsSDK(context);
    }

    /**
     * Must pair with the registration in initialize. Unregistering a receiver that is not
     * registered makes Android throw IllegalArgumentException.
     */
    public static void finalizei() {
        context.unregisterReceiver(lifeCircleReceiver);
    }

    public IFLibsLauncher(Activity context) {
        // Assigns the static field; each construction replaces the Activity used by the receiver.
        this.context = context;
    }
}
