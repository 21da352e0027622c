/*
 * Starts the game's support services when the activity is created and reports each lifecycle step
 * to other components. onCreate records whether this is the first launch, makes the system bars
 * translucent, configures SDKAgent and the ads manager, starts an analytics session and builds the
 * billing helper. platformCode is set before initIAP, the public key after it, and billing setup
 * starts last. Each lifecycle override sends an analytics event and a broadcast; the activity also
 * receives billing setup and ad callbacks, which do nothing here beyond a log line.
 */
package com.common.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.iap.IapResult;
import com.common.android.iap.OnSetupListener;
import com.common.android.iap.garlaVelIAPHelper;
import com.common.android.systemfunction.PPSystemFunction;
import com.garlavel.libqixun.IFLibsLauncher;
import com.garlavel.libqixun.ads.IFAdsManager;
import com.garlavel.libqixun.listener.IFAdsListener;
import com.garlavel.libqixun.moregame.IFMoreGame;
import com.garlavel.libqixun.util.IFUtil;
import com.garlavel.library.analyticssdk.PPAnalytics;
import com.garlavel.sdk.SDKAgent;
import com.garlavel.sdk.TaskActiveListener;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * Base activity for the Cocos2d-x game. It starts the ad, analytics and billing SDKs, and it
 * rebroadcasts lifecycle events as action "org.garlavel.broadcast.life_cricle" with the event name
 * in the "life_circle" extra.
 */
public abstract class LaunchActivity extends Cocos2dxActivity implements
		IFAdsListener, OnSetupListener {
	/**
	 * Used both as the preferences file name and as the boolean key inside it.
	 */
	protected static final String FIRST_INSTALL_LAUNCH = "is_first_install_launch";
	public static final String TAG = "LaunchActivity";
	protected static String GP_PUBLIC_KEY = "gp_public_key";
	/**
	 * True only on the first onCreate after install, or after the app's data has been cleared.
	 */
	protected boolean isFirstTimeLaunch;
	protected SharedPreferences sharedPre;
	protected garlaVelIAPHelper iapHelper;
	protected int platformCode;

	/**
	 * Subclasses decide whether the ads manager runs in debug mode.
	 */
	public abstract boolean getDebugMode();

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		sharedPre = getSharedPreferences(FIRST_INSTALL_LAUNCH, MODE_PRIVATE);
		// A missing key defaults to true and is then written as false, so the first launch sees
		// true and every later launch sees false; commit writes synchronously rather than in the
		// background.
		this.isFirstTimeLaunch = sharedPre
				.getBoolean(FIRST_INSTALL_LAUNCH, true);
		if (this.isFirstTimeLaunch)
			sharedPre.edit().putBoolean(FIRST_INSTALL_LAUNCH, false).commit();

		// translucent status and navigation bars begin
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = this.getWindow();
			// The layout flags let content draw under the status and navigation bars, and the
			// window flags make those bars translucent; this is applied only on API 21 and later.
			window.getDecorView().setSystemUiVisibility(
					View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
							| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
							| View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
					| WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
		// translucent status and navigation bars end
		SDKAgent.setUnityZoneId("rewardedVideo");
		SDKAgent.setUmengAnalyticsType(-1);
		// Task rewards reported by SDKAgent are passed to the more-games integral wall with the
		// number of tasks that completed.
		SDKAgent.setTaskActivedListener(new TaskActiveListener() {

			@Override
			public void onReward(Context context, int successActivedTaskNum) {
				IFMoreGame.getInstance().onIntegralWallReward(
						successActivedTaskNum);
			}
		});
		SDKAgent.exeActiveTaskReward();
		// 调用SDK原生插屏广告展示
		SDKAgent.showInterstitial("home");
		// The ads manager is configured only after IFLibsLauncher.initialize, and this activity
		// becomes its listener.
		IFLibsLauncher.initialize(this);
		IFAdsManager.getInstance().setDebugMode(getDebugMode());// 设置调试模式
		IFAdsManager.getInstance().setListener(this);// 设置监听器

		/* Analytics */
		PPAnalytics.getInstance().startSession(this, 2);
		/* In App Purchase */

		iapHelper = new garlaVelIAPHelper(this);
		// Must be set before initIAP, which branches on it to create the IapHelper; setPublicKey
		// needs that helper, and onStartSetupBilling needs both.
		garlaVelIAPHelper.platformCode = 32;
		iapHelper.setSetupBillingListener(this);
		iapHelper.initIAP();
		// The key is taken from IFUtil.getMetaData under the name gp_public_key.
		iapHelper.setPublicKey(IFUtil.getMetaData(this, GP_PUBLIC_KEY));
		iapHelper.onStartSetupBilling();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The rating result goes to native code only when the request code matches and
		// PPSystemFunction reports a pending rating; exitRatingRecord still runs for every result.
		if (requestCode == PPSystemFunction.getInstance().RatingCode
				&& PPSystemFunction.getInstance().shouldDealRatingResult()) {
			PPSystemFunction.getInstance().nativeOnRatingResult();
		}
		PPSystemFunction.getInstance().exitRatingRecord();
		// Every result then goes to the billing helper, and finally out as a broadcast carrying
		// requestCode, resultCode and the data intent.
		iapHelper.handleActivityResult(requestCode, resultCode, data);

		Intent intent = new Intent("org.garlavel.broadcast.life_cricle");
		intent.putExtra("life_circle", "onActivityResult");
		Bundle b = new Bundle();
		b.putInt("requestCode", requestCode);
		b.putInt("resultCode", resultCode);
		b.putParcelable("data", data);
		intent.putExtras(b);
		sendBroadcast(intent);
	}

	@Override
	public void onBackPressed() {
		// Only broadcasts the event; super.onBackPressed is not called, so default back handling
		// does not finish the activity.
		Intent intent = new Intent("org.garlavel.broadcast.life_cricle");
		intent.putExtra("life_circle", "onBackPressed");
		sendBroadcast(intent);
	}

	@Override
	protected void onStart() {
		super.onStart();
		PPAnalytics.getInstance().sendEvent("Session", "start", "start");
		Intent intent = new Intent("org.garlavel.broadcast.life_cricle");
		intent.putExtra("life_circle", "onStart");
		sendBroadcast(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		PPAnalytics.getInstance().sendEvent("Session", "resume", "resume");
		Intent intent = new Intent("org.garlavel.broadcast.life_cricle");
		intent.putExtra("life_circle", "onResume");
		sendBroadcast(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		PPAnalytics.getInstance().sendEvent("Session", "pause", "pause");
		// Incremented in both onPause and onStop, so one trip to the background normally adds 2.
		PPSystemFunction.getInstance().markRecordCount++;
		Intent intent = new Intent("org.garlavel.broadcast.life_cricle");
		intent.putExtra("life_circle", "onPause");
		sendBroadcast(intent);
	}

	@Override
	protected void onStop() {
		super.onStop();
		PPAnalytics.getInstance().sendEvent("Session", "stop", "stop");
		PPSystemFunction.getInstance().markRecordCount++;
		Intent intent = new Intent("org.garlavel.broadcast.life_cricle");
		intent.putExtra("life_circle", "onStop");
		sendBroadcast(intent);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		PPAnalytics.getInstance().sendEvent("Session", "destroy", "destroy");
		Intent intent = new Intent("org.garlavel.broadcast.life_cricle");
		intent.putExtra("life_circle", "onDestroy");
		sendBroadcast(intent);
	}

	/**
	 * Only logs; no query is started from here.
	 */
	public void onQuery_Native() {
		Log.i(TAG, "method_onQuery_Native: ______________________________________");

	}

	/**
	 * The billing helper calls this after marking setup prepared; here it only logs, and
	 * subclasses may override it.
	 */
	@Override
	public void onIabSetupFinished(IapResult result) {
		Log.i(TAG, "onIabSetupFinished: LaunchActivity");

	}

	/**
	 * The ad callbacks are empty; subclasses override the ones they need.
	 */
	@Override
	public void onAdsLoaded(int adsTypeId) {

	}

	@Override
	public void onAdsFailed(int adsTypeId, String error) {

	}

	@Override
	public void onAdsClicked(int adsTypeId) {

	}

	@Override
	public void onAdsCollapsed(int adsTypeId) {

	}

	@Override
	public void onAdsExpanded(int adsTypeId) {

	}

	@Override
	public void onAdsRewarded(String adsUnitId, int rewardAmount,
			boolean isSkip) {

	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

}
