package com.dorrovik.dodo.leeway.billing;

/** Told on the main thread whether billing could be set up. */
public interface SetupFinishedListener {

	void onIabSetupFinished(BillingResult result);
}
