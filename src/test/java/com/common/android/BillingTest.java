/*
 * Robolectric tests that drive purchases, queries and consumes through garlaVelIAPHelper, with a
 * PlayStore bound in place of Play's billing service. The test class is itself the purchase, query
 * and consume listener, and each callback only stores its arguments for the asserts. Posted
 * answers arrive only after Game.idle runs the main looper. Game.heard checks what was printed for
 * the game, and stored() reads the local PurchaseDatabase.
 */
package com.common.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.android.vending.billing.PlayStore;
import com.common.android.iap.IapResult;
import com.common.android.iap.Inventory;
import com.common.android.iap.OnConsumeListener;
import com.common.android.iap.OnPurchaseListener;
import com.common.android.iap.OnQueryListener;
import com.common.android.iap.PurchaseBean;
import com.common.android.iap.garlaVelIAPHelper;
import com.common.android.iap_googleplay.PurchaseDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.ArrayList;
import java.util.List;

/**
 * Job 5: billing through garlaVelIAPHelper, with Play's billing service stand-in bound.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest implements OnPurchaseListener, OnQueryListener, OnConsumeListener {
	/**
	 * Generated once, then reused by every later test in the same JVM.
	 */
	private static KeyPair keys;
	private PlayStore store;
	private AppActivity activity;
	private garlaVelIAPHelper iap;
	private IapResult result;
	private PurchaseBean purchase;
	private Inventory inventory;

	/**
	 * All three callbacks write result, so each test reads it right after the answer it waited
	 * for.
	 */
	public void onIabPurchaseFinished(IapResult result, PurchaseBean purchase) {
		this.result = result;
		this.purchase = purchase;
	}

	public void onQueryInventoryFinished(IapResult result, Inventory inv) {
		this.result = result;
		this.inventory = inv;
	}

	public void onConsumeFinished(PurchaseBean purchase, IapResult result) {
		this.result = result;
		this.purchase = purchase;
	}

	@After
	public void stop() {
		Game.stop();
	}

	/** Starts with the store bound and the network connected; a selling store signs with the test's key. */
	private void start(boolean selling, boolean handKey) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		store = new PlayStore(app);
		// Any bind of this component connects to store, so the launcher's billing setup reaches
		// it.
		shadowOf(app).setComponentNameAndServiceForBindService(
				new ComponentName("com.android.vending", "InAppBillingService"), store);
		activity = Game.start().get();
		// Setup must already have reported success to the game.
		assertTrue(Game.heard("NativeSetupFinished(true)"));
		iap = activity.iapHelper;
		// Connected by default; the offline test disconnects after start.
		connect(true);
		if (keys == null) {
			keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		}
		// cancelledPurchaseFailsWithTheStoresCode starts without selling and expects code 1.
		if (selling) {
			store.sellWith(keys.getPrivate());
		}
		// purchaseWhoseSignatureDoesNotVerifyIsRefused skips this step and expects code 6.
		if (handKey) {
			iap.setPublicKey(Base64.encodeToString(keys.getPublic().getEncoded(), Base64.NO_WRAP));
		}
	}

	private void connect(boolean connected) {
		ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED) : null);
	}

	/** Returns the store's buy intent to the activity, as Play does when the user pays. */
	private void pay() {
		// The first idle lets the purchase launch its buy activity; the second delivers the answer
		// it posts.
		Game.idle();
		Intent buy = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The buy intent comes back as the result data as well, so its extras reach the result
		// handler.
		shadowOf(activity).receiveResult(buy, Activity.RESULT_OK, buy);
		Game.idle();
	}

	private List<String> stored() {
		PurchaseDatabase db = new PurchaseDatabase(activity);
		Cursor cursor = db.queryAllPurchasedItems();
		List<String> skus = new ArrayList<String>();
		// Column 0 is the SKU, the only column queryAllPurchasedItems selects.
		while (cursor.moveToNext()) {
			skus.add(cursor.getString(0));
		}
		cursor.close();
		db.close();
		return skus;
	}

	private void ownInStore(String sku) {
		// Asks the store for a buy intent to make it own the SKU without running pay().
		store.getBuyIntent(3, activity.getPackageName(), sku, "inapp", "");
	}

	@Test
	public void managedPurchaseIsStoredAndReportedThenQueriedLocally() throws Exception {
		start(true, true);
		iap.onPurchase("sword", garlaVelIAPHelper.SKU_TYPE_MANAGE, this);
		pay();
		assertTrue(result.isSuccess());
		assertEquals("sword", purchase.getSku());

		iap.onPurchase_Native("shield", garlaVelIAPHelper.SKU_TYPE_MANAGE);
		pay();
		assertTrue(Game.heard("purchaseSuccess(shield)"));
		assertEquals(List.of("sword", "shield"), stored());

		iap.onQuery_Native(true);
		assertTrue(Game.heard("querySuccess(sword, shield)"));
	}

	@Test
	public void unmanagedPurchaseIsConsumedThenReported() throws Exception {
		start(true, true);
		iap.onPurchase_Native("coins", garlaVelIAPHelper.SKU_TYPE_UNMANAGE);
		pay();
		assertTrue(Game.heard("purchaseSuccess(coins)"));
		assertTrue(store.getPurchases(3, activity.getPackageName(), "inapp", null)
				.getStringArrayList("INAPP_PURCHASE_ITEM_LIST").isEmpty());
		assertTrue(stored().isEmpty());
	}

	@Test
	public void cancelledPurchaseFailsWithTheStoresCode() throws Exception {
		start(false, true);
		iap.onPurchase("sword", garlaVelIAPHelper.SKU_TYPE_MANAGE, this);
		Game.idle();
		assertEquals(1, result.getResponse());
		iap.onPurchase_Native("sword", garlaVelIAPHelper.SKU_TYPE_MANAGE);
		Game.idle();
		assertTrue(Game.heard("purchaseFailed(1)"));
	}

	@Test
	public void purchaseWhoseSignatureDoesNotVerifyIsRefused() throws Exception {
		start(true, false);
		iap.onPurchase("sword", garlaVelIAPHelper.SKU_TYPE_MANAGE, this);
		pay();
		assertEquals(6, result.getResponse());
		assertNull(purchase);
		assertTrue(stored().isEmpty());
	}

	@Test
	public void emptyLocalRecordFallsBackToTheStore() throws Exception {
		start(true, true);
		ownInStore("sword");
		iap.onQuery(true, this);
		Game.idle();
		assertTrue(result.isSuccess());
		assertEquals("sword", inventory.getAllPurchases().get(0).getSku());
		assertEquals(List.of("sword"), stored());
	}

	@Test
	public void consumeBySkuAloneTakesTheStoresToken() throws Exception {
		start(true, true);
		ownInStore("potion");
		iap.onConsumePurchase_native("potion");
		Game.idle();
		assertTrue(Game.heard("consumeSuccess(potion)"));

		iap.onConsumePurchase(new PurchaseBean("potion"), this);
		Game.idle();
		assertEquals(8, result.getResponse());
	}

	@Test
	public void offlineAnswersTenAndBeforeSetupEleven() throws Exception {
		start(true, true);
		connect(false);
		iap.onPurchase_Native("sword", garlaVelIAPHelper.SKU_TYPE_MANAGE);
		assertTrue(Game.heard("purchaseFailed(10)"));
		iap.onQuery(false, this);
		assertEquals(10, result.getResponse());
		iap.onConsumePurchase(new PurchaseBean("sword"), this);
		assertEquals(10, result.getResponse());
		iap.onConsumePurchase_native("sword");
		assertTrue(Game.heard("consumeFailed(10, sword)"));

		// A fresh helper that was never set up answers 11.
		garlaVelIAPHelper unset = new garlaVelIAPHelper(activity);
		unset.onPurchase("sword", garlaVelIAPHelper.SKU_TYPE_MANAGE, this);
		assertEquals(11, result.getResponse());
		unset.onConsumePurchase_native("sword");
		assertTrue(Game.heard("consumeFailed(11, sword)"));
	}
}
