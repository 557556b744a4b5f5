package com.dorrovik.dodo.leeway.billing;

/** Told on the main thread how a purchase flow ended; the purchase is null unless it succeeded. */
public interface PurchaseFinishedListener {

	void onIabPurchaseFinished(BillingResult result, Purchase purchase);
}
