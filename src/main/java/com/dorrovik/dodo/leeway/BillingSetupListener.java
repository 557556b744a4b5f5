/*
 * Setup callback for in-app billing on the OutOfLives screen. It only logs whether setup
 * succeeded, including the result on failure, and changes no state.
 */
package com.dorrovik.dodo.leeway;

import android.util.Log;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.SetupFinishedListener;

class BillingSetupListener implements SetupFinishedListener {

	final OutOfLives outOfLives;

	BillingSetupListener(OutOfLives outOfLives) {
		this.outOfLives = outOfLives;

	}

	@Override
	public void onIabSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			// oops, in-app billing not available
			Log.d("cd", "Problem setting up In-app Billing: " + result);
			return;
		}
		Log.d("cd", "Successfully setup In-app Billing: ");
	}
}
