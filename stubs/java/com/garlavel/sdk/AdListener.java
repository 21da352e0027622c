/* Stand-in for the ad SDK's listener: every callback does nothing until it is overridden. */
package com.garlavel.sdk;

import com.garlavel.sdk.ads.model.AdBase;

public class AdListener {
	public void onAdLoadSucceeded(AdBase adBase) {
	}

	public void onAdNoFound(AdBase adBase) {
	}

	public void onAdError(AdBase adBase, String message, Exception e) {
	}

	public void onAdShow(AdBase adBase) {
	}

	public void onAdView(AdBase adBase) {
	}

	public void onAdClosed(AdBase adBase) {
	}

	public void onAdClicked(AdBase adBase) {
	}

	public void onRewarded(AdBase adBase) {
	}
}
