/*
 * Receives the outcome of binding and checking the billing service.
 */
package com.common.android.iap;

public interface OnSetupListener {
	void onIabSetupFinished(IapResult result);
}
