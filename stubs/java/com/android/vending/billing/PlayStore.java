/*
 * Stand-in for Google Play's billing service, which this host lacks. It answers unpaid: it owns
 * nothing, a buy answers "user cancelled" (1) and consuming a token it doesn't own answers "item
 * not owned" (8). Only a test's own call to sellWith makes it sell: a buy then records the item as
 * owned and returns a buy intent carrying the purchase data, signed with the key the test gives.
 */
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.PrivateKey;
import java.security.Signature;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class PlayStore extends IInAppBillingService.Stub {
	private final Context context;
	private PrivateKey signingKey;
	/** Purchase token to the SKU, the purchase data and its signature. */
	private final Map<String, String[]> owned = new LinkedHashMap<String, String[]>();

	public PlayStore(Context context) {
		this.context = context;
	}

	public void sellWith(PrivateKey signingKey) {
		this.signingKey = signingKey;
	}

	@Override
	public int isBillingSupported(int apiVersion, String packageName, String type) {
		return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
	}

	@Override
	public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type,
			String developerPayload) {
		Bundle answer = new Bundle();
		if (signingKey == null) {
			answer.putInt("RESPONSE_CODE", 1);
			return answer;
		}
		String token = UUID.randomUUID().toString();
		try {
			String data = new JSONObject().put("orderId", "order." + token)
					.put("packageName", packageName).put("productId", sku)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0)
					.put("developerPayload", developerPayload).put("purchaseToken", token).toString();
			Signature signer = Signature.getInstance("SHA1withRSA");
			signer.initSign(signingKey);
			signer.update(data.getBytes(StandardCharsets.UTF_8));
			String signature = Base64.encodeToString(signer.sign(), Base64.NO_WRAP);
			owned.put(token, new String[] { sku, data, signature });
			Intent result = new Intent().putExtra("RESPONSE_CODE", 0)
					.putExtra("INAPP_PURCHASE_DATA", data).putExtra("INAPP_DATA_SIGNATURE", signature);
			answer.putInt("RESPONSE_CODE", 0);
			answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, result,
					PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
		} catch (JSONException | GeneralSecurityException e) {
			answer.putInt("RESPONSE_CODE", 6);
		}
		return answer;
	}

	@Override
	public Bundle getPurchases(int apiVersion, String packageName, String type,
			String continuationToken) {
		ArrayList<String> skus = new ArrayList<String>();
		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> signatures = new ArrayList<String>();
		for (String[] purchase : owned.values()) {
			skus.add(purchase[0]);
			data.add(purchase[1]);
			signatures.add(purchase[2]);
		}
		Bundle answer = new Bundle();
		answer.putInt("RESPONSE_CODE", 0);
		answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
		answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
		answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
		return answer;
	}

	@Override
	public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
		return owned.remove(purchaseToken) != null ? 0 : 8;
	}
}
