/*
 * Stand-in for the ad SDK, which this repository does not hold. Once onCreate has run, every slot
 * holds a placeholder ad: banner and native ads are plain views in the activity that show the word
 * "Ad"; interstitials and videos are a full-screen placeholder with a Close button. There is no
 * offer wall, so no task is ever activated.
 */
package com.garlavel.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garlavel.sdk.ads.model.AdBase;

public class SDKAgent {
	private static final String TAG = "SDKAgent";
	private static Activity activity;
	private static AdListener adListener = new AdListener();
	private static TaskActiveListener taskActiveListener;
	private static String unityZoneId;
	private static int umengAnalyticsType;
	private static boolean facebookAnalytics;
	private static View banner, nativeAd;

	public static void onCreate(Activity context) {
		activity = context;
		Log.i(TAG, "onCreate " + context.getClass().getName());
	}

	public static void onResume(Activity context) {
		Log.i(TAG, "onResume: " + context.getClass().getName() + " resumed");
	}

	public static void onPause(Activity context) {
		Log.i(TAG, "onPause: " + context.getClass().getName() + " paused");
	}

	/** A destroyed activity shows no more ads. */
	public static void onDestroy(Activity context) {
		if (context == activity) {
			activity = null;
		}
		Log.i(TAG, "onDestroy: " + context.getClass().getName() + " destroyed");
	}

	public static void setAdListener(AdListener listener) {
		adListener = listener;
	}

	public static void setTaskActivedListener(TaskActiveListener listener) {
		taskActiveListener = listener;
	}

	public static void setUnityZoneId(String zoneId) {
		unityZoneId = zoneId;
	}

	public static void setUmengAnalyticsType(int type) {
		umengAnalyticsType = type;
	}

	public static void setFacebookAnalytics(boolean enabled) {
		facebookAnalytics = enabled;
	}

	public static void exeActiveTaskReward() {
		Log.i(TAG, "exeActiveTaskReward: no activated task");
	}

	public static boolean hasBanner(String slot) {
		return activity != null;
	}

	public static boolean hasNative(String slot) {
		return activity != null;
	}

	public static boolean hasInterstitial(String slot) {
		return activity != null;
	}

	public static boolean hasVideo(String slot) {
		return activity != null;
	}

	public static void showBanner(Activity context) {
		hideBanner(context);
		int height = (int) (50 * context.getResources().getDisplayMetrics().density);
		banner = placeholder(context, Color.rgb(0x15, 0x65, 0xC0));
		context.addContentView(banner, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM));
		adListener.onAdShow(new AdBase("banner", "main"));
	}

	public static void hideBanner(Activity context) {
		banner = remove(banner);
	}

	public static void showNative(Activity context, int width, int height, int x, int y, String slot) {
		hideNative(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height,
				Gravity.TOP | Gravity.LEFT);
		params.leftMargin = x;
		params.topMargin = y;
		nativeAd = placeholder(context, Color.rgb(0x2E, 0x7D, 0x32));
		context.addContentView(nativeAd, params);
		adListener.onAdShow(new AdBase("banner", slot));
	}

	public static void hideNative(Activity context) {
		nativeAd = remove(nativeAd);
	}

	public static void showInterstitial(String slot) {
		showFullScreen(new AdBase("interstitial", slot));
	}

	public static void showVideo(String slot) {
		showFullScreen(new AdBase("video", slot));
	}

	public static void showExit(Activity context, final ExitListener listener) {
		new AlertDialog.Builder(context).setMessage("Exit the game?")
				.setPositiveButton("Yes", (dialog, which) -> listener.onExit())
				.setNegativeButton("No", (dialog, which) -> listener.onNo()).show();
	}

	public static void exit(Context context) {
		Log.i(TAG, "exit");
		if (context instanceof Activity) {
			((Activity) context).finish();
		}
	}

	private static void showFullScreen(final AdBase ad) {
		if (activity == null) {
			return;
		}
		final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		LinearLayout face = new LinearLayout(activity);
		face.setOrientation(LinearLayout.VERTICAL);
		face.setGravity(Gravity.CENTER);
		face.addView(placeholder(activity, Color.rgb(0x6A, 0x1B, 0x9A)),
				new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
		Button close = new Button(activity);
		close.setId(android.R.id.closeButton);
		close.setText("Close");
		close.setOnClickListener(v -> {
			dialog.dismiss();
			if ("video".equals(ad.type)) {
				adListener.onRewarded(ad);
			}
			adListener.onAdClosed(ad);
		});
		face.addView(close);
		dialog.setContentView(face);
		dialog.show();
		adListener.onAdShow(ad);
	}

	private static TextView placeholder(Context context, int color) {
		TextView view = new TextView(context);
		view.setText("Ad");
		view.setTextColor(Color.WHITE);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(color);
		return view;
	}

	private static View remove(View view) {
		if (view != null && view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		return null;
	}
}
