/*
 * Wraps an in-app billing helper and reports each setup, inventory query, purchase and consume
 * result to two receivers: a Java listener passed with the call, and native code through the
 * native methods. Callers build it, set the static platformCode, call initIAP to create the
 * IapHelper, then set the public key and setup listener, and finally call onStartSetupBilling.
 * Until setup finishes, every query, purchase and consume fails at once with code 11. The _Native
 * entry points set a flag so that the matching native success or failure method fires once, after
 * which the flag is cleared. A local PurchaseDatabase stores sku states, 1 for bought and 0 for
 * refunded, and can answer local queries.
 */
package com.common.android.iap;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.util.Log;

import com.common.android.iap_googleplay.IapHelper;
import com.common.android.iap_googleplay.PurchaseDatabase;
import com.common.android.utils.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class garlaVelIAPHelper {
	protected String lastPurchaseKey;
	/**
	 * Set when init_IAP_GP creates the helper; gates nativeFinalize and the native setup report.
	 */
	protected boolean mBNativeInited;
	public static final String SKU_TYPE_MANAGE = "Managed";
	public static final String SKU_TYPE_UNMANAGE = "Unmanaged";
	/**
	 * Each flag marks a request started from native code and is cleared once its native result has
	 * been sent.
	 */
	protected boolean purchaseNative, queryNative, consumeNative;
	protected boolean mIsDebugMode;
	/**
	 * Static and shared by all instances; only 32 makes initIAP create mHelper.
	 */
	public static int platformCode;
	protected Context mContext;
	public IapHelper mHelper;
	/**
	 * Maps sku to its type, Managed or Unmanaged, for purchases in flight; finishedListener reads
	 * it to decide whether to consume.
	 */
	private Map<String, String> cacheSkus;
	/**
	 * Becomes true when setup finishes, even if setup failed; before that, query, purchase and
	 * consume all report code 11.
	 */
	protected boolean setupPrepared;
	protected OnPurchaseListener purchaseListener;
	protected OnQueryListener queryListener;
	protected OnConsumeListener consumeListener;
	protected OnSetupListener setupListener;

	public garlaVelIAPHelper(Context context) {
		this.mContext = context;
		cacheSkus = new HashMap<String, String>();
		setupPrepared = false;
	}

	/**
	 * nativeFinalize runs only if init_IAP_GP ran; mHelper is nulled afterwards, so later calls
	 * that use it need initIAP again.
	 */
	public void destory() {
		if (mBNativeInited)
			this.nativeFinalize();
		if (mHelper != null) {
			this.mHelper.dispose();
		}
		mHelper = null;
	}

	/**
	 * The listener is stored so the async path in _queryListener can report back to it. For
	 * example, when online with isLocal false and platformCode 32, queryInventoryAsync is called
	 * and the result arrives later.
	 */
	public void onQuery(final boolean isLocal, final OnQueryListener listener) {
		queryListener = listener;
		if (!setupPrepared) {
			if (listener != null) {
				listener.onQueryInventoryFinished(new IapResult(
						11,
						IapHelper.getResponseDesc(11)),
						null);
			}
			if (queryNative) {
				this.queryFailed(11);
				queryNative = false;
			}
		} else if (isLocal) {
			// A local query reads sku strings from column 0 of the stored purchases; if none are
			// found and debug logging is off, it falls back to a remote query when online.
			if (platformCode == 32) {
				PurchaseDatabase db = new PurchaseDatabase(
						mContext);
				Cursor cursor = db.queryAllPurchasedItems();
				Inventory inv = new Inventory();

				while (cursor.moveToNext()) {
					inv.addPurchase(new PurchaseBean(cursor.getString(0)));

				}
				cursor.close();
				db.close();
				if (!mHelper.isDebugLog() && inv.getAllPurchases().isEmpty()) {
					if (Utils.checkNetwork(mContext)) {
						mHelper.queryInventoryAsync(_queryListener);
					} else {
						// the device is in offline mode;
						if (listener != null) {
							listener.onQueryInventoryFinished(
									new IapResult(
											10,
											IapHelper
													.getResponseDesc(10)),
									null);

						}

						if (queryNative) {
							this.queryFailed(10);
							queryNative = false;
						}

					}
				} else {
					// When there are stored purchases, or debug logging is on, the answer comes
					// from local data with code 0, and native code gets the sku array.
					if (listener != null) {
						listener.onQueryInventoryFinished(
								new IapResult(0, null),
								inv);
					}
					if (queryNative) {

						this.querySuccess(this
								.convertInventory(inv.getAllPurchases()));
						queryNative = false;
					}
				}

			} else {
				if (!Utils.checkNetwork(mContext)) {
					// the device is in offline mode;
					if (listener != null) {
						listener.onQueryInventoryFinished(
								new IapResult(
										10,
										IapHelper
												.getResponseDesc(10)),
								null);

					}
					if (queryNative) {
						this.queryFailed(10);
						queryNative = false;
					}
				}
			}

		} else {
			// Only platformCode 32 queries the store; any other code reports 10, even when online.
			if (Utils.checkNetwork(mContext)) {
				if (platformCode == 32) {
					mHelper.queryInventoryAsync(_queryListener);
				} else {
					if (listener != null) {
						listener.onQueryInventoryFinished(
								new IapResult(
										10,
										IapHelper
												.getResponseDesc(10)),
								null);
					}
					if (queryNative) {
						this.queryFailed(10);
						queryNative = false;
					}
				}
			} else {

				// the device is in offline mode;
				if (listener != null) {
					listener.onQueryInventoryFinished(
							new IapResult(
									10,
									IapHelper
											.getResponseDesc(10)),
							null);

				}
				if (queryNative) {
					this.queryFailed(10);
					queryNative = false;
				}
			}
		}

	}

	/**
	 * Receives remote inventory results. On success, each returned purchase is written to the
	 * database, as 0 when its purchase state is 2 and as 1 otherwise; native code is told first,
	 * then the caller's listener.
	 */
	protected OnQueryListener _queryListener = new OnQueryListener() {

		@Override
		public void onQueryInventoryFinished(IapResult result, Inventory inv) {

			if (result.isSuccess()) {
				List<PurchaseBean> skus = null;
				if (inv != null) {
					skus = inv.getAllPurchases();
				}
				if (skus != null && !skus.isEmpty()) {

					PurchaseDatabase db = new PurchaseDatabase(
							garlaVelIAPHelper.this.mContext);// 本地数据库
					for (PurchaseBean purchase : skus) {
						if (purchase.getPurchaseState() == 2) {
							// item is refunded.
							db.updatePurchasedItem(purchase.getSku(),
									0);

						} else {
							// item is purchased
							db.updatePurchasedItem(purchase.getSku(),
									1);

						}
					}
					db.close();

				}
				if (queryNative) {

					// Native code gets null, not an empty array, when there is no inventory.
					if (inv != null && inv.getAllPurchases() != null) {
						querySuccess(convertInventory(inv.getAllPurchases()));
					} else {
						querySuccess(null);
					}
					queryNative = false;
				}

			} else {
				if (queryNative) {
					queryFailed(result.getResponse());
					queryNative = false;
				}
			}
			if (queryListener != null) {
				queryListener.onQueryInventoryFinished(result, inv);
			}

		}
	};

	/**
	 * Maps purchases to their skus in order, so purchases for a and b give {a, b}; a null list
	 * gives null.
	 */
	private String[] convertInventory(List<PurchaseBean> purs) {
		String[] returnValues = null;
		if (purs != null) {
			returnValues = new String[purs.size()];
			for (int i = 0; i < purs.size(); i++) {

				returnValues[i] = purs.get(i).getSku();

			}
		}
		return returnValues;
	}

	/**
	 * The sku type is recorded before launching so the finish callback can tell consumable items
	 * apart. When setup is not done, or the device is offline, the listener and native code get
	 * the failure at once.
	 */
	public void onPurchase(final String sku, final String skuType,
			OnPurchaseListener purchaseListener) {
		lastPurchaseKey = sku;
		cacheSkus.put(sku, skuType);
		this.purchaseListener = purchaseListener;
		if (!setupPrepared) {
			if (purchaseListener != null) {
				purchaseListener.onIabPurchaseFinished(new IapResult(
						11,
						IapHelper.getResponseDesc(11)),
						null);
			}
			if (purchaseNative) {
				Log.i("Purchase failed", "onPurchase: FAILED 3");
				this.purchaseFailed(11);
				purchaseNative = false;
			}
		} else if (Utils.checkNetwork(mContext)) {
			if (platformCode == 32) {
				String extraStr = "android_id"; // String extraData
				// mContext is cast here, so the helper must be built with an Activity.
				mHelper.launchPurchaseFlow((Activity) mContext, sku,
						1001, finishedListener,
						extraStr);

			}
		} else {
			// the device is in offline mode;
			if (purchaseListener != null) {
				purchaseListener.onIabPurchaseFinished(new IapResult(
						10,
						IapHelper.getResponseDesc(10)),
						null);
			}
			if (purchaseNative) {
				Log.i("Purchase failed", "onPurchase: FAILED1");
				this.purchaseFailed(10);
				purchaseNative = false;
			}
		}
	}

	/**
	 * On success, Unmanaged items are consumed first when debug logging is off, and
	 * _consumeListener then reports the purchase. Other items are stored as owned and reported
	 * directly. A null result is reported as code 6.
	 */
	private OnPurchaseListener finishedListener = new OnPurchaseListener() {
		@Override
		public void onIabPurchaseFinished(IapResult result, PurchaseBean purchase) {
			if (result != null) {
				if (result.isSuccess()) {
					if (platformCode == 32
							&& !mHelper.isDebugLog()
							&& cacheSkus.get(purchase.getSku()).equals(
									SKU_TYPE_UNMANAGE)) {
						// Unmanaged items have to be consumed.
						onConsumePurchase(purchase, _consumeListener);
					} else {
						cacheSkus.remove(purchase.getSku());
						PurchaseDatabase db = new PurchaseDatabase(mContext);
						db.updatePurchasedItem(purchase.getSku(),
								1);
						db.close();
						if (purchaseListener != null) {
							purchaseListener.onIabPurchaseFinished(result,
									purchase);
						}
						if (purchaseNative) {
							purchaseSuccess(purchase.getSku());
							purchaseNative = false;
						}
					}
				} else {
					if (purchaseListener != null) {
						purchaseListener
								.onIabPurchaseFinished(result, purchase);
					}
					if (purchaseNative) {
						Log.i("Purchase failed", "onIabPurchaseFinished: 4");
						purchaseFailed(result.getResponse());
						purchaseNative = false;
					}

				}
			} else {

				if (purchaseListener != null) {
					purchaseListener.onIabPurchaseFinished(new IapResult(
							6, null), purchase);
				}
				if (purchaseNative) {
					Log.i("Purchase failed", "onPurchase: FAILED 2");
					purchaseFailed(6);
					purchaseNative = false;
				}
			}

		}
	};

	// Requires mHelper, which is created in initIAP
	public void setPublicKey(String key) {
		if (mHelper != null) {
			mHelper.setPublicKey(key);
		} else {
			Log.e(this.getClass().toString(), "mHelper is null!");
		}
	}

	/**
	 * Starts setup only for platformCode 32; the result arrives in _setupListener.
	 */
	public void onStartSetupBilling() {
		Log.i("garlaVelIAPHelper", "onStartSetupBilling");
		if (platformCode == 32) {
			Log.i("garlaVelIAPHelper", "onStartSetupBilling inner");
			// start setup
			mHelper.startSetup(_setupListener);

		}
	}

	/**
	 * Marks the purchase as native, so its outcome goes to purchaseSuccess or purchaseFailed; no
	 * Java listener is used.
	 */
	public void onPurchase_Native(final String sku, final String skuType) {
		purchaseNative = true;
		lastPurchaseKey = sku;
		onPurchase(sku, skuType, null);
	}

	/**
	 * Marks the query as native, so its outcome goes to querySuccess or queryFailed.
	 */
	public void onQuery_Native(final boolean isLocal) {
		queryNative = true;
		onQuery(isLocal, null);
	}

	/**
	 * nativeInit runs before the platform branch, whatever platformCode is.
	 */
	public void initIAP() {
		// Initialize the native environment.
		initNativeEnv();
		if (platformCode == 32) {
			init_IAP_GP();
		} else {
			init_IAP_Amazon();
		}
	}

	protected void init_IAP_GP() {
		// Google Play in-app billing setup.
		mHelper = new IapHelper(this.mContext);
		// Reads mIsDebugMode, so setDebugMode must be called before initIAP to affect logging.
		mHelper.enableDebugLogging(this.getDebugMode());
		mBNativeInited = true;
	}

	private void init_IAP_Amazon() {
		// amazon method
	}

	/**
	 * Uses the same gating as onPurchase: not set up gives 11, offline gives 10, otherwise the
	 * helper consumes asynchronously.
	 */
	public void onConsumePurchase(PurchaseBean purchase,
			OnConsumeListener consumeListener) {
		if (!setupPrepared) {
			// setup process not Prepared
			if (consumeListener != null) {
				consumeListener
						.onConsumeFinished(
								purchase,
								new IapResult(
										11,
										IapHelper.getResponseDesc(11)));

			}

		} else if (Utils.checkNetwork(mContext)) {
			mHelper.consumeAsync(purchase, consumeListener);
		} else {
			// the device is in offline mode;
			if (consumeListener != null) {
				consumeListener.onConsumeFinished(purchase, new IapResult(
						10,
						IapHelper.getResponseDesc(10)));
			}
		}
	}

	public void onConsumePurchase_native(String sku) {
		consumeNative = true;
		// Builds a purchase from the sku alone.
		PurchaseBean pur = new PurchaseBean(sku);
		onConsumePurchase(pur, _consumeListener);
	}

	/**
	 * Serves both direct consumes and consumes that finish a purchase, so it updates the purchase
	 * and consume receivers together; a null result counts as code 6. Unlike the managed path, no
	 * database row is written here.
	 */
	private OnConsumeListener _consumeListener = new OnConsumeListener() {
		@Override
		public void onConsumeFinished(PurchaseBean purchase, IapResult result) {
			if (result == null || !result.isSuccess()) {

				if (purchaseListener != null) {
					// or update purchase listener
					purchaseListener.onIabPurchaseFinished(result, purchase);
				}
				if (consumeListener != null) {
					consumeListener.onConsumeFinished(purchase, result);
				}
				if (consumeNative) {
					// consume failed
					consumeFailed((result == null) ? 6
							: result.getResponse(), purchase.getSku());
					consumeNative = false;
				}

				if (purchaseNative) {
					// purchase failed
					purchaseFailed((result == null) ? 6
							: result.getResponse());
					purchaseNative = false;
				}

			} else {
				// Handle to consume a consumable product success.
				// clear caches
				cacheSkus.remove(purchase.getSku());

				if (purchaseListener != null) {
					// or update purchase listener
					purchaseListener.onIabPurchaseFinished(result, purchase);
				}
				if (consumeListener != null) {
					consumeListener.onConsumeFinished(purchase, result);
				}
				if (consumeNative) {
					// consume successed
					consumeSuccess(purchase.getSku());
					consumeNative = false;
				}

				if (purchaseNative) {
					// purchase successed
					purchaseSuccess(purchase.getSku());
					purchaseNative = false;
				}

			}

		}
	};

	/**
	 * Marks setup prepared before notifying, so the listener can issue requests right away. When
	 * the native side was initialised, it is told the outcome and a native remote query starts.
	 */
	private OnSetupListener _setupListener = new OnSetupListener() {

		@Override
		public void onIabSetupFinished(IapResult result) {
			Log.i("garlaVelIAPHelper", "-----------------------------0001"
					+ setupListener);
			setupPrepared = true;
			if (setupListener != null) {
				setupListener.onIabSetupFinished(result);
			}
			if (mBNativeInited) {
				Log.i("garlaVelIAPHelper", "-----------------------------NativeSetupFinished");
				NativeSetupFinished(result.isSuccess());
				onQuery_Native(false);
			}

		}
	};

	/**
	 * The listener must not be null, since its toString is logged.
	 */
	public void setSetupBillingListener(OnSetupListener listener) {
		this.setupListener = listener;
		Log.i("garlaVelIAPHelper", "-----------------------------0000"
				+ setupListener.toString());

	}

	public boolean getDebugMode() {
		return mIsDebugMode;
	}

	public void setDebugMode(boolean isDebug) {
		this.mIsDebugMode = isDebug;
	}

	public void initNativeEnv() {
		this.nativeInit();
	}

	/**
	 * Needs mHelper, so initIAP must have run with platformCode 32.
	 */
	public void handleActivityResult(int requestCode, int resultCode,
			Intent data) {
		mHelper.handleActivityResult(requestCode, resultCode, data);
	}

	/**
	 * The first two native methods bracket the native side's lifetime; the rest deliver results to
	 * it.
	 */
	private native void nativeInit();

	private native void nativeFinalize();

	public native void NativeSetupFinished(boolean setupSuccess);

	public native void querySuccess(String[] skus);

	public native void queryFailed(int errorCode);

	public native void purchaseSuccess(String sku);

	public native void purchaseFailed(int errorCode);

	public native void consumeSuccess(String sku);

	public native void consumeFailed(int errorCode, String sku);
}
