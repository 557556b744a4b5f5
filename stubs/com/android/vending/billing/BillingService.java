package com.android.vending.billing;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for Google Play's in-app billing service: a plain in-memory replacement that lets the
 * game's billing code run under Robolectric. It answers unpaid: nothing is owned unless a test adds
 * it, its buy screen ends as not purchased, and it signs nothing.
 */
public final class BillingService {

	public static final int RESULT_OK = 0;
	public static final int RESULT_USER_CANCELED = 1;
	public static final int RESULT_ITEM_ALREADY_OWNED = 7;
	public static final int RESULT_ITEM_NOT_OWNED = 8;

	public static final String RESPONSE_CODE = "RESPONSE_CODE";
	public static final String BUY_INTENT = "BUY_INTENT";
	public static final String INAPP_PURCHASE_DATA = "INAPP_PURCHASE_DATA";
	public static final String INAPP_DATA_SIGNATURE = "INAPP_DATA_SIGNATURE";
	public static final String INAPP_PURCHASE_DATA_LIST = "INAPP_PURCHASE_DATA_LIST";
	public static final String INAPP_DATA_SIGNATURE_LIST = "INAPP_DATA_SIGNATURE_LIST";

	// sku -> {purchase data JSON, signature}, as a test gave them.
	private static final Map<String, String[]> owned = new LinkedHashMap<>();

	private BillingService() {
	}

	/** For tests only: the service then reports this purchase as owned, data and signature as given. */
	public static synchronized void addOwnedPurchase(String sku, String purchaseData, String signature) {
		owned.put(sku, new String[] { purchaseData, signature });
	}

	/** For tests only: forgets every owned purchase. */
	public static synchronized void clearOwnedPurchases() {
		owned.clear();
	}

	public static int isBillingSupported() {
		return RESULT_OK;
	}

	/** RESPONSE_CODE, and for an item not owned a BUY_INTENT that opens the stand-in's buy screen. */
	public static synchronized Bundle getBuyIntent(Context context, String sku) {
		Bundle answer = new Bundle();
		if (owned.containsKey(sku)) {
			answer.putInt(RESPONSE_CODE, RESULT_ITEM_ALREADY_OWNED);
			return answer;
		}
		answer.putInt(RESPONSE_CODE, RESULT_OK);
		answer.putParcelable(BUY_INTENT, new Intent(context, BuyScreen.class).putExtra("sku", sku));
		return answer;
	}

	/** RESPONSE_CODE plus the owned purchases' data and signatures, in matching order. */
	public static synchronized Bundle getPurchases() {
		ArrayList<String> data = new ArrayList<>();
		ArrayList<String> signatures = new ArrayList<>();
		for (String[] purchase : owned.values()) {
			data.add(purchase[0]);
			signatures.add(purchase[1]);
		}
		Bundle answer = new Bundle();
		answer.putInt(RESPONSE_CODE, RESULT_OK);
		answer.putStringArrayList(INAPP_PURCHASE_DATA_LIST, data);
		answer.putStringArrayList(INAPP_DATA_SIGNATURE_LIST, signatures);
		return answer;
	}

	public static synchronized int consumePurchase(String sku) {
		return owned.remove(sku) != null ? RESULT_OK : RESULT_ITEM_NOT_OWNED;
	}
}
