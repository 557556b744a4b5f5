/*
 * Only logs whether in-app billing setup succeeded. It saves nothing and starts no query, so both
 * outcomes end in a single debug log line.
 */
package com.dorrovik.dodo.leeway;

import android.util.Log;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.SetupFinishedListener;

class IabSetupListener implements SetupFinishedListener {

	final Dashboard dashboard;
	
	IabSetupListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onIabSetupFinished(BillingResult result) {
		if (!result.isSuccess()) {
			Log.d("cd", "Problem setting up In-app Billing: " + result);
			return;
		}
		Log.d("cd", "Successfully setup In-app Billing: ");			
	}
	
}
