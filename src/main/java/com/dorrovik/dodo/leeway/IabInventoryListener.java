/*
 * Runs after an inventory query. Any consumable pack found owned is treated as an unfinished
 * purchase: it shows a pending dialog and starts a consume, and IabConsumeListener grants the
 * content. Remove-ads ownership then leads to one of three outcomes. If pendingSync is set, the
 * pack is given up. If it is owned but not yet recorded, it is recorded and the ad view is
 * dropped. If it is not owned, it is recorded as not owned and ads load.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Inventory;
import com.dorrovik.dodo.leeway.billing.QueryInventoryListener;

class IabInventoryListener implements QueryInventoryListener {

	final Dashboard dashboard;
	
	IabInventoryListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		// A failed query returns before anything changes, so the saved REMOVE_ADS_PAID flag and
		// pendingSync stay as they were.
		if (result.isFailure()) {
			return;
		}
		
		// The five pack checks are independent, so several owned packs each start their own
		// consume in the same callback.
		if(inventory.hasPurchase(dashboard.getString(R.string.sku_buy_10_lives))) {
			dashboard.showPendingPurchaseDialog("10 Reserve Lives Pack");
			dashboard.iabUtil.consumeAsync(inventory.getPurchase(dashboard.getString(R.string.sku_buy_10_lives)), dashboard.consumeListener);
			dashboard.showToastFor(dashboard.getString(R.string.processing_incomplete_purchase_please_wait), Toast.LENGTH_SHORT);
		}
		if(inventory.hasPurchase(dashboard.getString(R.string.sku_buy_25_lives))) {
			dashboard.showPendingPurchaseDialog("25 Reserve Lives Pack");
			dashboard.iabUtil.consumeAsync(inventory.getPurchase(dashboard.getString(R.string.sku_buy_25_lives)), dashboard.consumeListener);
			dashboard.showToastFor(dashboard.getString(R.string.processing_incomplete_purchase_please_wait), Toast.LENGTH_SHORT);
		}
		if(inventory.hasPurchase(dashboard.getString(R.string.sku_buy_50_lives))) {
			dashboard.showPendingPurchaseDialog("50 Reserve Lives Pack");
			dashboard.iabUtil.consumeAsync(inventory.getPurchase(dashboard.getString(R.string.sku_buy_50_lives)), dashboard.consumeListener);
			dashboard.showToastFor(dashboard.getString(R.string.processing_incomplete_purchase_please_wait), Toast.LENGTH_SHORT);
		}
		if(inventory.hasPurchase(dashboard.getString(R.string.sku_buy_100_lives))) {
			dashboard.showPendingPurchaseDialog("100 Reserve Lives Pack");
			dashboard.iabUtil.consumeAsync(inventory.getPurchase(dashboard.getString(R.string.sku_buy_100_lives)), dashboard.consumeListener);
			dashboard.showToastFor(dashboard.getString(R.string.processing_incomplete_purchase_please_wait), Toast.LENGTH_SHORT);
		}
		if(inventory.hasPurchase(dashboard.getString(R.string.sku_unlock_current_level))) {
			dashboard.showPendingPurchaseDialog("Skip Current Level Pack");
			dashboard.iabUtil.consumeAsync(inventory.getPurchase(dashboard.getString(R.string.sku_unlock_current_level)), dashboard.consumeListener);
			dashboard.showToastFor(dashboard.getString(R.string.processing_incomplete_purchase_please_wait), Toast.LENGTH_SHORT);
		}
		
		// Reached only after ConfirmTextListener set pendingSync. The paid flag is cleared right
		// away, without waiting for the consume to finish. Clearing pendingSync stops a later
		// query from consuming the pack again.
		if(inventory.hasPurchase(dashboard.getString(R.string.sku_remove_ads)) && dashboard.pendingSync) {
			dashboard.showToastFor(dashboard.getString(R.string.firing_consume_for_remove_ads_pack), Toast.LENGTH_SHORT);
			dashboard.iabUtil.consumeAsync(inventory.getPurchase(dashboard.getString(R.string.sku_remove_ads)), dashboard.consumeListener);
			PreferenceStore.putBoolStat(PreferenceKey.REMOVE_ADS_PAID, false, dashboard);
			dashboard.pendingSync = false;
		} else if(!PreferenceStore.getBoolStat(PreferenceKey.REMOVE_ADS_PAID, dashboard) && inventory.hasPurchase(dashboard.getString(R.string.sku_remove_ads))) {
			if(dashboard.adView !=null) {
				dashboard.adView.destroy();
				dashboard.adView = null;
			}
			dashboard.showToastFor(dashboard.getString(R.string.you_own_the_remove_ads_pack_ads_removed), Toast.LENGTH_SHORT);
			PreferenceStore.putBoolStat(PreferenceKey.REMOVE_ADS_PAID, true, dashboard);
		} else if(!inventory.hasPurchase(dashboard.getString(R.string.sku_remove_ads))) {
			PreferenceStore.putBoolStat(PreferenceKey.REMOVE_ADS_PAID, false, dashboard);
			if(dashboard.adView!=null) {
				dashboard.adView.loadAd();
			}
		}
	}

}
