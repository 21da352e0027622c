/*
 * A singleton that connects SDKAgent's ad events to a Java IFAdsListener and to native callbacks,
 * and that routes show and preload requests to the banner, interstitial and rewarded singletons.
 * initAdsSDK installs one AdListener, initializes the three ad singletons and stores the Activity,
 * so it must run before any preload, show or showExit. Each SDK event maps the ad's type string to
 * an AdsType code, calls the listener, and also calls the matching native method when navtiveInit
 * reported true. isFullScreenAdsShowing is set when a non-banner ad shows and cleared shortly
 * after it closes, blocking new full-screen shows in between.
 */
package com.garlavel.libqixun.ads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;

import com.garlavel.libqixun.listener.IFAdsListener;
import com.garlavel.sdk.AdListener;
import com.garlavel.sdk.ExitListener;
import com.garlavel.sdk.SDKAgent;
import com.garlavel.sdk.ads.model.AdBase;

public class IFAdsManager {
    protected static IFAdsManager instance;
    protected IFAdsListener listener;
    protected static final String TAG = "IFAdsManager";
    private boolean isActivated = true;
    private boolean isDebugMode = false;
    /**
     * Runs as a field initializer, so the native navtiveInit is called while the singleton is
     * constructed. If no native implementation is linked by then, Java throws UnsatisfiedLinkError
     * from getInstance.
     */
    public boolean nativeEnvironmentPrepared = navtiveInit();
    /**
     * The int values are the codes passed to show and preload and sent to the listener and the
     * native side. For example, show(3569) selects INTERSTITIAL.
     */
    public enum AdsType {
        BANNER(3568, "banner"),
        INTERSTITIAL(3569, "interstitial"),
        CROSSPROMO(3570, "crosspromo"),
        REWARDED(3571, "rewarded");

        private int value;
        private String name;

        private AdsType(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public final int getValue() {
            return value;
        }

        public final String getName() {
            return this.name;
        }

        /**
         * Reverse of getValue; any code outside 3568 to 3571 returns null.
         */
        public final static AdsType getTypeByValue(int value) {
            switch (value) {
                case 3568:
                    return AdsType.BANNER;
                case 3569:
                    return AdsType.INTERSTITIAL;
                case 3570:
                    return AdsType.CROSSPROMO;
                case 3571:
                    return AdsType.REWARDED;
            }
            return null;
        }
    }
    private Activity activity;

    protected IFAdsManager() {
    }

    public static IFAdsManager getInstance() {
        // Created on the first call and reused afterwards. The protected constructor leaves
        // getInstance as the way in from outside the package.
        if (instance == null) {
            instance = new IFAdsManager();
        }
        return instance;
    }

    //Call this method in MainActivity's OnCreate so that SDK can init.
    public void initAdsSDK(final Activity context) {

        // Every callback except onRewarded reports only inside the listener-not-null check, so the
        // native calls in those callbacks also depend on setListener having been called.
        SDKAgent.setAdListener(new AdListener() {
            @Override
            public void onAdLoadSucceeded(AdBase adBase) {
                if (listener != null) {
                    if (isDebugMode)
                        Log.i(TAG, "IFAdsManager------->onAdLoadSucceeded: type: "+ adBase.type + "  name :" + adBase.name);
                    // Type strings become codes through parseQiXunAdsType. For example, a type
                    // containing "video" gives REWARDED, so 3571 is reported.
                    listener.onAdsLoaded(parseQiXunAdsType(adBase.type).getValue());
                    if (nativeEnvironmentPrepared) {
                        onAdsLoaded(parseQiXunAdsType(adBase.type).getValue());
                    }
                }

            }

            @Override
            public void onAdNoFound(AdBase adBase) {
                if (listener != null) {
                    if (isDebugMode)
                        Log.i(TAG, "IFAdsManager------->onAdNoFound: type" + adBase.type + "name :" + adBase.name);
                     listener.onAdsFailed(parseQiXunAdsType(adBase.type).getValue(), "AdsNotFound");
                    if (nativeEnvironmentPrepared) {
                        onAdsFailed(parseQiXunAdsType(adBase.type).getValue(), "AdsNotFound");
                    }
                }

            }

            @Override
            public void onAdError(AdBase adBase, String s, Exception e) {
                if (listener != null) {
                    if (isDebugMode) {
                        Log.i(TAG, "IFAdsManager------->onAdError: type" + adBase.type + "name :" + adBase.name);
                    }
                    listener.onAdsFailed(parseQiXunAdsType(adBase.type).getValue(), "ADError");
                    if (nativeEnvironmentPrepared) {
                        onAdsFailed(parseQiXunAdsType(adBase.type).getValue(), "ADError");
                    }
                }
            }

            @Override
            public void onAdShow(AdBase adBase) {
                if (listener != null) {
                    if (isDebugMode)
                        Log.i(TAG, "IFAdsManager------->onAdShow: type" + adBase.type + "name :" + adBase.name);
                    listener.onAdsExpanded(parseQiXunAdsType(adBase.type).getValue());
                    if (nativeEnvironmentPrepared) {
                        onAdsExpanded(parseQiXunAdsType(adBase.type).getValue());
                    }
                }
                // This runs outside the listener check, so the flag tracks full-screen shows even
                // with no listener set. Banner shows never set it.
                if (parseQiXunAdsType(adBase.type) != AdsType.BANNER) {
                    isFullScreenAdsShowing = true;
                }
            }

            @Override
            public void onAdView(AdBase adBase) {
                super.onAdView(adBase);
                if (listener != null) {
                    if (isDebugMode)
                        Log.i(TAG, "IFAdsManager------->onAdView: type" + adBase.type + "name :" + adBase.name);
                }
            }

            @Override
            public void onAdClosed(AdBase adBase) {
                super.onAdClosed(adBase);
                if (listener != null) {
                    if (isDebugMode)
                        Log.i(TAG, "IFAdsManager------->onAdClosed: type" + adBase.type + "name :" + adBase.name);
                    listener.onAdsCollapsed(parseQiXunAdsType(adBase.type).getValue());
                    if (nativeEnvironmentPrepared) {
                        onAdsCollapsed(parseQiXunAdsType(adBase.type).getValue());
                    }
                }
                // Clearing the flag 300 ms after close, on the main looper of the Activity passed
                // to initAdsSDK, keeps show requests that arrive in that window rejected.
                Handler handler = new Handler(context.getMainLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        isFullScreenAdsShowing = false;
                    }
                }, 300);
            }

            @Override
            public void onAdClicked(AdBase adBase) {
                super.onAdClicked(adBase);
                if (listener != null) {
                    if (isDebugMode)
                        Log.i(TAG, "IFAdsManager------->onAdClicked: type" + adBase.type + "name :" + adBase.name);
                    listener.onAdsClicked(parseQiXunAdsType(adBase.type).getValue());
                    if (nativeEnvironmentPrepared) {
                        onAdsClicked(parseQiXunAdsType(adBase.type).getValue());
                    }
                }
            }

            @Override
            public void onRewarded(AdBase adBase) {
                super.onRewarded(adBase);
                if (isDebugMode)
                    Log.i(TAG, "IFAdsManager------->onRewarded: type" + adBase.type + "name :" + adBase.name);
                if (listener != null) {
                    // The Java listener gets the name "coin" and 10, while the native side gets an
                    // empty name and 10. Neither uses the AdBase.
                    listener.onAdsRewarded("coin", 10, false);
                }
                if (nativeEnvironmentPrepared) {
                    onAdsRewarded("", 10, false);
                }
            }
        });
        SDKAgent.onCreate(context);
        // These three inits create the singletons whose getInstance calls preload, show and the
        // banner methods rely on. Before them those getters return null.
        IFBannerAds.init(context);
        IFInterstitialAds.init(context);
        IFRewardedAds.init(context);


        // Kept only for showExit.
        this.activity = context;
    }

    public void preloadAllAds() {
        if (!isActivated) {
            return;
        }
        IFBannerAds.getInstance().preload();
        IFInterstitialAds.getInstance().preload();
        IFRewardedAds.getInstance().preload();
    }

    //preload the ads of the given type
    public void preload(int type) {
        if (!isActivated) {
            return;
        }
        // 3570 (CROSSPROMO) and any unknown code fall to default and do nothing.
        switch (type) {
            case 3568:
                IFBannerAds.getInstance().preload();
                break;
            case 3569:
                IFInterstitialAds.getInstance().preload();
                break;
            case 3571:
                IFRewardedAds.getInstance().preload();
                break;
            default:
                break;
        }
    }

    public void show(int type) {
        if (!isActivated) {
            return;
        }
        switch (type) {
            case 3568:
                IFBannerAds.getInstance().show();
                break;
            case 3569:
                // Full-screen kinds are skipped while another full-screen ad is marked as showing;
                // banners are not affected by the flag.
                if (!isFullScreenAdsShowing) {
                    IFInterstitialAds.getInstance().show();
                }
                break;
            case 3571:
                if (!isFullScreenAdsShowing) {
                    IFRewardedAds.getInstance().show();
                }
                break;
            default:
                break;
        }
    }

    public void setListener(IFAdsListener listener) {
        this.listener = listener;
    }

    public void showBannerAds() {
        if (!isActivated) {
            return;
        }
        IFBannerAds.getInstance().show();
    }

    /**
     * Show Native ads at the layout position
     * @param x for X of the poistion
     * @param y for Y of the position
     * @param width for the width of the ads
     * @param height for the height of the ads
     */
    public void showNative(final int x, final int y, final int width, final int height) {
        if (!isActivated) {
            return;
        }
        IFBannerAds.getInstance().showNative(x, y, width, height);
    }

    public void hideNative() {
        IFBannerAds.getInstance().hideNative();
    }

    public void showInterstitialAds() {
        if (isFullScreenAdsShowing || !isActivated) {
            return;
        }
        IFInterstitialAds.getInstance().show();
    }

    public void showCrosspromoAds() {

    }

    /**
     * Returns false when blocked here; otherwise it returns what IFRewardedAds.show reports.
     */
    public boolean showRewardedAds() {
        if (isFullScreenAdsShowing || !isActivated) {
            return false;
        }
        return IFRewardedAds.getInstance().show();
    }

    public void removeBannerAds() {
        IFBannerAds.getInstance().remove();
    }

    public void setLayout(int type) {
        IFBannerAds.getInstance().setLayout(type);
    }

    public void setBannerAdsVisibility(boolean visibility) {
        IFBannerAds.getInstance().setVisible(visibility);
    }


    /**
     * When false, preload, preloadAllAds, show, showBannerAds, showNative, showInterstitialAds and
     * showRewardedAds return early. hideNative, removeBannerAds, setLayout and
     * setBannerAdsVisibility still run.
     */
    public void setAdsActive(boolean activated) {
        this.isActivated = activated;
    }

    /**
     * Sets the debug flag on all three ad singletons too, so it needs initAdsSDK to have run
     * first.
     */
    public void setDebugMode(boolean isDebugMode) {
        this.isDebugMode = isDebugMode;
        IFBannerAds.getInstance().setDebugMode(isDebugMode);
        IFInterstitialAds.getInstance().setDebugMode(isDebugMode);
        IFRewardedAds.getInstance().setDebugMode(isDebugMode);
    }

    public void showExit() {
        // Uses the Activity stored by initAdsSDK. The native side hears true before SDKAgent.exit
        // runs, or false when the user declines.
        SDKAgent.showExit(activity, new ExitListener() {
            @Override
            public void onExit() {
                onExitCallback(true);
                SDKAgent.exit(activity);

            }

            @Override
            public void onNo() {
                onExitCallback(false);
            }
        });
    }

    public boolean isRewardAdsAvailable() {
        // Reports the rewarded singleton's cached availability; see IFRewardedAds.isPreloaded.
        return IFRewardedAds.getInstance().isPreloaded();
    }

    /**
     * Matches by substring, with "video" checked first. A type string containing neither "video"
     * nor "interstitial" counts as BANNER, so it never sets isFullScreenAdsShowing. A null type
     * throws NullPointerException.
     */
    protected AdsType parseQiXunAdsType(String type) {
        AdsType adsType = AdsType.BANNER;
        if (type.contains("video")) {
            adsType = AdsType.REWARDED;
        } else if (type.contains("interstitial")) {
            adsType = AdsType.INTERSTITIAL;
        }
        return adsType;
    }

    public boolean isFullScreenAdsShowing = false;

    /**
     * The native methods below are reached only when nativeEnvironmentPrepared is true.
     */
    public native void onAdsLoaded(int adsType);

    public native void onAdsFailed(int adsType, String error);

    public native void onAdsExpanded(int adsType);

    public native void onAdsCollapsed(int adsType);

    public native void onAdsClicked(int adsType);

    public native void onAdsRewarded(String name, int amount, boolean isCustomAmount);

    public native void onExitCallback(boolean isExit);

    public native boolean navtiveInit();
}
