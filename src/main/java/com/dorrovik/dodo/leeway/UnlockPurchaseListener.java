package com.dorrovik.dodo.leeway;

import android.util.Log;
import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Purchase;

class UnlockPurchaseListener implements com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener {
	
	final ChangeLevel level;
	
	UnlockPurchaseListener(ChangeLevel level){
		this.level = level;
	}

	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
		
		if(result.isFailure()){
			
			//Item already owned: query the inventory again
			if(result.getResponse() == 7){
				level.runOnUiThread(new PurchaseErrorRecoveryTask(this));
			}
			
			// Every failure, including response 7, is logged and shown to the user.
			Log.d("cd","Error purchasing: " + result);
			level.showToast(level.getString(R.string.error_purchasing) + result, Toast.LENGTH_LONG);
		}
		
		else {
			// Only the unlock SKU is consumed; the level is unlocked once consumption finishes, in
			// consumeListener.
			if(purchase.getSku().equals(level.getString(R.string.sku_unlock_current_level))){
				
				level.showToast(level.getString(R.string.verifying_payment_and_unlocking_level), Toast.LENGTH_LONG);
				level.iabUtil.consumeAsync(purchase, level.consumeListener);
			}
		}
	}
}
