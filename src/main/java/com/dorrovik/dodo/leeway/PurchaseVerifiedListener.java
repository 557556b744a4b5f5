/*
 * Handles the end of consuming a purchase on the ChangeLevel screen: a successful consume of the
 * unlock SKU advances both stored levels, updates the level summary and shows a toast, and any
 * successful consume then closes the screen. A failed consume leaves state and screen as they
 * were.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.ConsumeFinishedListener;
import com.dorrovik.dodo.leeway.billing.Purchase;

class PurchaseVerifiedListener implements ConsumeFinishedListener {
	
	final ChangeLevel changeLevel;
	
	PurchaseVerifiedListener(ChangeLevel changeLevel){
		this.changeLevel = changeLevel;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {
		

		if(result.isSuccess()){
			
			// The SKU is compared ignoring case against the string resource.
			if(purchase.getSku().equalsIgnoreCase(changeLevel.getString(R.string.sku_unlock_current_level)) ){
				
				int currentLevel = PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, changeLevel);
				
				// Both keys get the same value: with CURRENT_LEVEL 5, current and highest both
				// become 6.
				PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, currentLevel+1, changeLevel);
				PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, currentLevel+1, changeLevel);
				String levelDetails = changeLevel.getString(R.string.change_level_current_level) + (currentLevel+1) +
						changeLevel.getString(R.string.change_level_highest_level_cleared) + (currentLevel+1);
				changeLevel.levelInfoText.a(levelDetails);
				changeLevel.showToast(changeLevel.getString(R.string.purchase_successful_unlocked_current_level), Toast.LENGTH_LONG);
				
			}
			
			// Reached for every successfully consumed SKU, not only the unlock one.
			changeLevel.finish();
			changeLevel.applyScreenChangeAnimation();
			
		}
	}

}
