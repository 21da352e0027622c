package com.common.android.iap_googleplay;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local record of purchased items: a SKU and how many of it are owned.
 */
public class PurchaseDatabase {
	private static final String DATABASE_NAME = "purchase.db";
	private static final String TABLE = "purchased";
	private static final String SKU = "sku";
	private static final String QUANTITY = "quantity";
	private final SQLiteOpenHelper helper;

	public PurchaseDatabase(Context context) {
		helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE " + TABLE + " (" + SKU + " TEXT PRIMARY KEY, " + QUANTITY
						+ " INTEGER NOT NULL)");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			}
		};
	}

	/**
	 * Stores the quantity owned of a SKU: 1 for purchased, 0 for refunded.
	 */
	public void updatePurchasedItem(String sku, int quantity) {
		ContentValues values = new ContentValues();
		values.put(SKU, sku);
		values.put(QUANTITY, quantity);
		helper.getWritableDatabase().insertWithOnConflict(TABLE, null, values,
				SQLiteDatabase.CONFLICT_REPLACE);
	}

	/**
	 * The items owned now, with the SKU in column 0.
	 */
	public Cursor queryAllPurchasedItems() {
		return helper.getReadableDatabase().query(TABLE, new String[] { SKU }, QUANTITY + " > 0",
				null, null, null, null);
	}

	public void close() {
		helper.close();
	}
}
