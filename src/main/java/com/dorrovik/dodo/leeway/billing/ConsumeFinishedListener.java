package com.dorrovik.dodo.leeway.billing;

/** Told on the main thread whether a purchase was consumed. */
public interface ConsumeFinishedListener {

	void onConsumeFinished(Purchase purchase, BillingResult result);
}
