/*
 * Receives a consumed purchase together with the billing outcome.
 */
package com.common.android.iap;

public interface OnConsumeListener {
	void onConsumeFinished(PurchaseBean purchase, IapResult result);
}
