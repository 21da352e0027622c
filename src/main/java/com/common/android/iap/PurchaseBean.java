package com.common.android.iap;

/**
 * A purchase: its SKU, Google Play's purchase state (0 purchased, 1 cancelled, 2 refunded) and the
 * token that consuming it needs. A bean made from the SKU alone has no token.
 */
public class PurchaseBean {
	private final String sku;
	private final int purchaseState;
	private final String token;

	public PurchaseBean(String sku) {
		this(sku, 0, null);
	}

	public PurchaseBean(String sku, int purchaseState, String token) {
		this.sku = sku;
		this.purchaseState = purchaseState;
		this.token = token;
	}

	public String getSku() {
		return sku;
	}

	public int getPurchaseState() {
		return purchaseState;
	}

	public String getToken() {
		return token;
	}
}
