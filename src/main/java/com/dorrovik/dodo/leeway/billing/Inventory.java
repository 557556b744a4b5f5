/*
 * Keeps verified purchases in a HashMap keyed by SKU. A second purchase with the same SKU replaces
 * the first, and getPurchase returns null for an SKU not held.
 */
package com.dorrovik.dodo.leeway.billing;

import java.util.HashMap;
import java.util.Map;

/** The owned purchases, by SKU. */
public class Inventory {

	private final Map<String, Purchase> purchases = new HashMap<>();

	public boolean hasPurchase(String sku) {
		return purchases.containsKey(sku);
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}

	public void addPurchase(Purchase purchase) {
		purchases.put(purchase.getSku(), purchase);
	}
}
