/*
 * Talks to Google Play's in-app billing service, version 3, over a bound AIDL interface.
 * startSetup must run first: its ServiceConnection fills mService, which the query, purchase and
 * consume calls check, and dispose unbinds it. Queries and consumes make their remote calls on the
 * calling thread and post the answer to the main thread. A purchase runs in two halves:
 * launchPurchaseFlow saves the listener and request code, and handleActivityResult reads Play's
 * answer. All purchase data passes through toPurchase, which keeps an entry only if its RSA
 * signature verifies against the key from setPublicKey.
 */
package com.common.android.iap_googleplay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.IInAppBillingService;
import com.common.android.iap.Inventory;
import com.common.android.iap.IapResult;
import com.common.android.iap.OnConsumeListener;
import com.common.android.iap.OnPurchaseListener;
import com.common.android.iap.OnQueryListener;
import com.common.android.iap.OnSetupListener;
import com.common.android.iap.PurchaseBean;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.List;

/**
 * Google Play billing through the in-app billing service, version 3. Every listener is answered on
 * the main thread; a call made while no service is connected answers with code 3.
 */
public class IapHelper {
	private static final String TAG = "IapHelper";
	private static final int API_VERSION = 3;
	private static final String ITEM_TYPE_INAPP = "inapp";
	/**
	 * Play response codes used here, 3, 6 and 8, also index RESPONSE_DESC.
	 */
	private static final int BILLING_UNAVAILABLE = 3;
	private static final int ERROR = 6;
	private static final int ITEM_NOT_OWNED = 8;
	/**
	 * Indexed by response code: 0 to 8 follow Play, and 10 and 11 add no network and unfinished
	 * setup.
	 */
	private static final String[] RESPONSE_DESC = { "OK", "User cancelled",
			"Unknown service error", "Billing unavailable", "Item unavailable",
			"Developer error", "Error", "Item already owned", "Item not owned", "Unknown",
			"Network is not available", "Billing setup has not finished" };

	private final Context mContext;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * Set on connect and cleared on disconnect or dispose; while it is null, calls answer billing
	 * unavailable.
	 */
	private IInAppBillingService mService;
	private ServiceConnection mServiceConn;
	private boolean mDebugLog;
	private String mPublicKey;
	/**
	 * Together with mPurchaseListener, this marks the one pending purchase flow that
	 * handleActivityResult will accept.
	 */
	private int mRequestCode;
	private OnPurchaseListener mPurchaseListener;

	public IapHelper(Context context) {
		// The application context keeps the service binding independent of any one activity.
		mContext = context.getApplicationContext();
	}

	public static String getResponseDesc(int code) {
		// For example, -1 or 12 fall outside the table and give "Unknown response -1" or "Unknown
		// response 12".
		return code >= 0 && code < RESPONSE_DESC.length ? RESPONSE_DESC[code]
				: "Unknown response " + code;
	}

	public void enableDebugLogging(boolean enable) {
		mDebugLog = enable;
	}

	public boolean isDebugLog() {
		return mDebugLog;
	}

	public void setPublicKey(String publicKey) {
		mPublicKey = publicKey;
	}

	/**
	 * Binds Play's billing service; a bind that fails, or that connects with no service, reports
	 * billing unavailable.
	 */
	public void startSetup(final OnSetupListener listener) {
		// The listener is answered only once Play connects; a later disconnect just drops mService
		// until setup runs again.
		mServiceConn = new ServiceConnection() {
			@Override
			public void onServiceConnected(ComponentName name, IBinder binder) {
				mService = IInAppBillingService.Stub.asInterface(binder);
				// If asInterface yields null, the default of 3 stands.
				int response = BILLING_UNAVAILABLE;
				if (mService != null) {
					try {
						response = mService.isBillingSupported(API_VERSION,
								mContext.getPackageName(), ITEM_TYPE_INAPP);
					} catch (RemoteException e) {
						response = ERROR;
					}
				}
				logDebug("setup finished: " + getResponseDesc(response));
				answerSetup(listener, response);
			}

			@Override
			public void onServiceDisconnected(ComponentName name) {
				mService = null;
			}
		};
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		// Binding needs an explicit intent; setPackage names Play's app as the one to answer it.
		intent.setPackage("com.android.vending");
		boolean bound = false;
		try {
			// bindService returns false when nothing matches and may throw SecurityException; both
			// cases end as billing unavailable below.
			bound = mContext.bindService(intent, mServiceConn, Context.BIND_AUTO_CREATE);
		} catch (SecurityException e) {
			Log.w(TAG, "billing service refused the bind", e);
		}
		if (!bound) {
			// Clearing the connection keeps dispose from unbinding a service that was never bound.
			mServiceConn = null;
			answerSetup(listener, BILLING_UNAVAILABLE);
		}
	}

	public void queryInventoryAsync(final OnQueryListener listener) {
		final Inventory inventory = new Inventory();
		int response = BILLING_UNAVAILABLE;
		if (mService != null) {
			try {
				response = queryPurchases(inventory);
			} catch (RemoteException | JSONException e) {
				// A remote failure or malformed purchase JSON turns the whole query into 6, and
				// the inventory is then dropped.
				response = ERROR;
			}
		}
		final IapResult result = result(response);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onQueryInventoryFinished(result, result.isSuccess() ? inventory : null);
			}
		});
	}

	/**
	 * Adds the purchases that the service owns and whose signature verifies.
	 */
	private int queryPurchases(Inventory inventory) throws RemoteException, JSONException {
		String continuationToken = null;
		// Pages through owned items: each page returns a continuation token while more remain, and
		// null ends the loop.
		do {
			Bundle owned = mService.getPurchases(API_VERSION, mContext.getPackageName(),
					ITEM_TYPE_INAPP, continuationToken);
			int response = getResponseCode(owned);
			if (response != 0) {
				return response;
			}
			List<String> data = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			List<String> signatures = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// The data and signature lists are parallel, so entry i of one is signed by entry i of
			// the other; unverified entries are skipped.
			for (int i = 0; i < data.size(); i++) {
				PurchaseBean purchase = toPurchase(data.get(i), signatures.get(i));
				if (purchase != null) {
					inventory.addPurchase(purchase);
				}
			}
			continuationToken = owned.getString("INAPP_CONTINUATION_TOKEN");
		} while (continuationToken != null);
		return 0;
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			OnPurchaseListener listener, String payload) {
		// The flow never starts without a service, but the listener is still answered on the main
		// thread.
		if (mService == null) {
			answerPurchase(listener, result(BILLING_UNAVAILABLE), null);
			return;
		}
		try {
			Bundle buy = mService.getBuyIntent(API_VERSION, mContext.getPackageName(), sku,
					ITEM_TYPE_INAPP, payload);
			int response = getResponseCode(buy);
			if (response != 0) {
				answerPurchase(listener, result(response), null);
				return;
			}
			PendingIntent buyIntent = buy.getParcelable("BUY_INTENT");
			// Stored only once the buy intent is ready; handleActivityResult needs both values to
			// accept Play's result.
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			// Play answers through the activity's onActivityResult, which has to pass the result
			// on to handleActivityResult.
			activity.startIntentSenderForResult(buyIntent.getIntentSender(), requestCode,
					new Intent(), 0, 0, 0);
		} catch (RemoteException | IntentSender.SendIntentException e) {
			// Cleared so that a later activity result cannot answer this listener a second time.
			mPurchaseListener = null;
			answerPurchase(listener, result(ERROR), null);
		}
	}

	/**
	 * Finishes the purchase flow that launchPurchaseFlow started with this request code; other
	 * results are left alone.
	 */
	public void handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Results with another request code, or with no flow pending, are ignored.
		if (requestCode != mRequestCode || mPurchaseListener == null) {
			return;
		}
		OnPurchaseListener listener = mPurchaseListener;
		// Cleared before answering, so a repeated result gets no second answer.
		mPurchaseListener = null;
		// With no data intent the code is 6, so a cancel without data gives 6 rather than 1; a
		// missing RESPONSE_CODE extra counts as 0.
		int response = data == null ? ERROR : getResponseCode(data.getExtras());
		// Play's nonzero code wins. Otherwise a non-OK result becomes 1 for RESULT_CANCELED and 6
		// for anything else.
		if (resultCode != Activity.RESULT_OK && response == 0) {
			response = resultCode == Activity.RESULT_CANCELED ? 1 : ERROR;
		}
		PurchaseBean purchase = null;
		if (response == 0) {
			// data is non-null here, because a null intent already set the code to 6.
			purchase = toPurchase(data.getStringExtra("INAPP_PURCHASE_DATA"),
					data.getStringExtra("INAPP_DATA_SIGNATURE"));
			if (purchase == null) {
				Log.w(TAG, "purchase refused: its signature does not verify");
				response = ERROR;
			}
		}
		answerPurchase(listener, result(response), purchase);
	}

	/**
	 * A purchase without a token, as made from a SKU alone, takes the token of the service's owned
	 * purchase of that SKU.
	 */
	public void consumeAsync(final PurchaseBean purchase, final OnConsumeListener listener) {
		int response = BILLING_UNAVAILABLE;
		if (mService != null) {
			try {
				String token = purchase.getToken();
				// A token-less bean queries owned purchases. A failed query leaves the list empty,
				// which gives 8, and when several entries match, the last match's token is used.
				if (token == null) {
					Inventory owned = new Inventory();
					queryPurchases(owned);
					for (PurchaseBean bean : owned.getAllPurchases()) {
						if (bean.getSku().equals(purchase.getSku())) {
							token = bean.getToken();
						}
					}
				}
				response = token == null ? ITEM_NOT_OWNED : mService.consumePurchase(API_VERSION,
						mContext.getPackageName(), token);
			} catch (RemoteException | JSONException e) {
				response = ERROR;
			}
		}
		final IapResult result = result(response);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Unlike the setup, purchase and query answers, the consume answer allows a null
				// listener.
				if (listener != null) {
					listener.onConsumeFinished(purchase, result);
				}
			}
		});
	}

	public void dispose() {
		if (mServiceConn != null) {
			mContext.unbindService(mServiceConn);
			mServiceConn = null;
		}
		mService = null;
	}

	/**
	 * Reads purchase data, or gives null when its signature does not verify against the public
	 * key.
	 */
	private PurchaseBean toPurchase(String data, String signature) {
		// Without a public key nothing can verify, so every purchase is refused.
		if (data == null || signature == null || mPublicKey == null) {
			return null;
		}
		try {
			// The key must be a Base64, DER-encoded X.509 public key; it is decoded again for each
			// purchase.
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(mPublicKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			// The signature covers the exact received JSON text, so it is checked as those UTF-8
			// bytes before any parsing.
			verifier.update(data.getBytes(StandardCharsets.UTF_8));
			if (!verifier.verify(Base64.decode(signature, Base64.DEFAULT))) {
				return null;
			}
			JSONObject json = new JSONObject(data);
			// purchaseState falls back to 0, purchased, when absent; a missing productId or
			// purchaseToken throws and is caught below.
			return new PurchaseBean(json.getString("productId"), json.optInt("purchaseState"),
					json.getString("purchaseToken"));
		} catch (Exception e) {
			logDebug("purchase data refused: " + e);
			return null;
		}
	}

	private static int getResponseCode(Bundle bundle) {
		Object code = bundle == null ? null : bundle.get("RESPONSE_CODE");
		// A missing code counts as 0 and a Number gives its int value; anything else gives 6, so a
		// Long 7 yields 7 but a String "7" yields 6.
		return code instanceof Number ? ((Number) code).intValue() : code == null ? 0 : ERROR;
	}

	private static IapResult result(int response) {
		return new IapResult(response, getResponseDesc(response));
	}

	/**
	 * These posts call the listener unchecked, so setup and purchase listeners must not be null.
	 */
	private void answerSetup(final OnSetupListener listener, final int response) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabSetupFinished(result(response));
			}
		});
	}

	private void answerPurchase(final OnPurchaseListener listener, final IapResult result,
			final PurchaseBean purchase) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onIabPurchaseFinished(result, purchase);
			}
		});
	}

	private void logDebug(String message) {
		if (mDebugLog) {
			Log.d(TAG, message);
		}
	}
}
