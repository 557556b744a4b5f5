package com.dorrovik.dodo.leeway.billing;

/** Told on the main thread which verified purchases are owned. */
public interface QueryInventoryListener {

	void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
