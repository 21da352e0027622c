package com.common.android.iap;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases a query found, in the order they were added.
 */
public class Inventory {
	private final List<PurchaseBean> purchases = new ArrayList<PurchaseBean>();

	public void addPurchase(PurchaseBean purchase) {
		purchases.add(purchase);
	}

	public List<PurchaseBean> getAllPurchases() {
		return purchases;
	}
}
