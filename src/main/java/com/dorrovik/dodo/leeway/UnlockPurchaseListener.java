/*
 * Receives the end of an unlock purchase flow for ChangeLevel: failures are reported in a toast,
 * and a successful unlock purchase is consumed asynchronously, its outcome going to
 * changeLevel.consumeListener.
 */
package com.dorrovik.dodo.leeway;

import android.util.Log;
import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Purchase;
import com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener;

class UnlockPurchaseListener implements PurchaseFinishedListener {
	
	final ChangeLevel changeLevel;
	
	UnlockPurchaseListener(ChangeLevel changeLevel){
		this.changeLevel = changeLevel;
	}

	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
		
		if(result.isFailure()){
			
			//Item already owned: query the inventory again
			if(result.getResponse() == 7){
				// Runs before the toast, and the toast is still shown for this code.
				changeLevel.runOnUiThread(new PurchaseErrorRecoveryTask(this));
			}
			
			Log.d("cd","Error purchasing: " + result);
			changeLevel.showToast(changeLevel.getString(R.string.error_purchasing) + result, Toast.LENGTH_LONG);
		}
		
		else {
			// The purchase is used only on this branch, since it is null on failure; other SKUs
			// are ignored, and the comparison is case-sensitive.
			if(purchase.getSku().equals(changeLevel.getString(R.string.sku_unlock_current_level))){
				
				changeLevel.showToast(changeLevel.getString(R.string.verifying_payment_and_unlocking_level), Toast.LENGTH_LONG);
				changeLevel.iabUtil.consumeAsync(purchase, changeLevel.consumeListener);
			}
		}
	}
}
