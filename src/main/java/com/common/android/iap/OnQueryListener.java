/*
 * Receives a query's outcome; IapHelper passes a null inventory on failure.
 */
package com.common.android.iap;

public interface OnQueryListener {
	void onQueryInventoryFinished(IapResult result, Inventory inv);
}
