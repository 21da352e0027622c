/*
 * Receives a purchase flow's outcome, with a null purchase on failure.
 */
package com.common.android.iap;

public interface OnPurchaseListener {
	void onIabPurchaseFinished(IapResult result, PurchaseBean purchase);
}
