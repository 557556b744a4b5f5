/*
 * Handles the result of consuming a purchase. On success it grants what the consumed SKU stands
 * for. On failure it shows the response code and message in a short toast. Each SKU is checked in
 * its own if block, not with else, so every matching block runs.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.ConsumeFinishedListener;
import com.dorrovik.dodo.leeway.billing.Purchase;

class IabConsumeListener implements ConsumeFinishedListener {

	final Dashboard dashboard;
	
	IabConsumeListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		if(result.isSuccess()) {
			// Consuming the remove-ads pack means giving it up, so the ad is loaded again if an ad
			// view still exists. IabInventoryListener may already have destroyed it and set it to
			// null.
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_remove_ads))) {
				if(dashboard.adView!=null) {
					dashboard.adView.loadAd();
				}
				dashboard.showToastFor(dashboard.getString(R.string.thanks_for_giving_up_remove_ads_pack), Toast.LENGTH_LONG);
			}
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_10_lives))) {
				// The life packs add 10, 25, 50 or 100 reserve lives, and each shows its own
				// confirmation toast.
				dashboard.addReserveLives(10);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_10_reserve_lives_added), Toast.LENGTH_LONG);
			}						
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_25_lives))) {
				dashboard.addReserveLives(25);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_25_reserve_lives_added), Toast.LENGTH_LONG);				
			}
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_50_lives))) {
				dashboard.addReserveLives(50);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_50_reserve_lives_added), Toast.LENGTH_LONG);				
			}
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_100_lives))) {
				dashboard.addReserveLives(100);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_100_reserve_lives_added), Toast.LENGTH_LONG);				
			}								
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_unlock_current_level))) {
				// Advances saved progress by one level. For example, a saved highest level of 7
				// becomes 8, and the current level is set to 9. The HUD is then refreshed so it
				// shows the new values.
				int highestLevel = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, dashboard);
				PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, highestLevel + 1, dashboard);
				PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, highestLevel + 2, dashboard);
				dashboard.refreshHud();
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_level_unlocked), Toast.LENGTH_LONG);
			}			
		} else {
			dashboard.showToastFor(result.getResponse()+" : "+result.getMessage(), Toast.LENGTH_SHORT);
		}
	}	
	
}
