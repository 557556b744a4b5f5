package com.dorrovik.dodo.leeway;

import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.IabResult;
import com.dorrovik.dodo.leeway.billing.OnConsumeFinishedListener;
import com.dorrovik.dodo.leeway.billing.Purchase;

class IabConsumeListener implements OnConsumeFinishedListener {

	final Dashboard dashboard;
	
	IabConsumeListener(Dashboard dashboard) {
		this.dashboard = dashboard;
	}
	
	@Override
	public void onConsumeFinished(Purchase purchase, IabResult result) {
		if(result.isSuccess()) {
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_remove_ads))) {
				if(dashboard.adView!=null) {
					dashboard.adView.loadAd();
				}
				dashboard.showToastFor(dashboard.getString(R.string.thanks_for_giving_up_remove_ads_pack), Toast.LENGTH_LONG);
			}
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_10_lives))) {
				Dashboard.addReserveLives(dashboard, 10);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_10_reserve_lives_added), Toast.LENGTH_LONG);
			}						
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_25_lives))) {
				Dashboard.addReserveLives(dashboard, 25);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_25_reserve_lives_added), Toast.LENGTH_LONG);				
			}
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_50_lives))) {
				Dashboard.addReserveLives(dashboard, 50);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_50_reserve_lives_added), Toast.LENGTH_LONG);				
			}
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_buy_100_lives))) {
				Dashboard.addReserveLives(dashboard, 100);
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_100_reserve_lives_added), Toast.LENGTH_LONG);				
			}								
			if(purchase.getSku().equals(dashboard.getString(R.string.sku_unlock_current_level))) {
				int highestLevel = GamePrefs.getIntStat(GameStat.HIGHEST_LEVEL, dashboard);
				GamePrefs.putIntStat(GameStat.HIGHEST_LEVEL, highestLevel + 1, dashboard);
				GamePrefs.putIntStat(GameStat.CURRENT_LEVEL, highestLevel, dashboard);
				dashboard.refreshHud();
				dashboard.showToastFor(dashboard.getString(R.string.purchase_completed_level_unlocked), Toast.LENGTH_LONG);
			}			
		} else {
			dashboard.showToastFor(result.getResponse()+" : "+result.getMessage(), Toast.LENGTH_SHORT);
		}
	}	
	
}
