/*
 * Receives the result of a purchase flow. A failure with response 7 posts AlreadyOwnedDialog to
 * the UI thread, and every failure is logged. A successful remove-ads purchase saves the paid flag
 * and reopens the dashboard. Successful purchases of any other SKU are ignored here.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener;
import com.dorrovik.dodo.leeway.billing.Purchase;

class IabPurchaseListener implements PurchaseFinishedListener {

	final Dashboard dashboard;
	
	IabPurchaseListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
		if (result.isFailure()) {
			// Response 7: the item is already owned.
			if(result.getResponse()==7) {				
				// Posted with runOnUiThread so the dialog is built on the UI thread.
				dashboard.runOnUiThread(new AlreadyOwnedDialog(this));
			}
			Log.d("cd", "Error purchasing: " + result);
		} else if (purchase.getSku().equals(dashboard.getString(R.string.sku_remove_ads))) {
			dashboard.showToastFor(dashboard.getString(R.string.remove_ads_pack_purchased_successfully), Toast.LENGTH_SHORT);
			PreferenceStore.putBoolStat(PreferenceKey.REMOVE_ADS_PAID, true, dashboard);
			// Starts a fresh Dashboard and finishes this one, with a screen transition, after the
			// paid flag has been saved.
			Intent resetIntent = new Intent(dashboard, Dashboard.class);
			dashboard.startActivity(resetIntent);
		    dashboard.finish();
		    dashboard.applyScreenTransition();
		}
	}	
	
}
