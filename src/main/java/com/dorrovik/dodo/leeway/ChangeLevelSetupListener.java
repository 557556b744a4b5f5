/*
 * Billing setup callback for ChangeLevel that writes its log lines under the tag "cd".
 */
package com.dorrovik.dodo.leeway;

import android.util.Log;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.SetupFinishedListener;

/**
 * Only logs the setup result; nothing in ChangeLevel is changed here.
 */
class ChangeLevelSetupListener implements SetupFinishedListener {
	
	final ChangeLevel changeLevel;
	
	ChangeLevelSetupListener(ChangeLevel changeLevel){
		this.changeLevel = changeLevel;
	}
	
	@Override
	public void onIabSetupFinished(BillingResult result) {
		
		if(!result.isSuccess()){
			
			// The concatenation uses BillingResult.toString, so the line carries both the message
			// and the response code.
			Log.d("cd","Problem setting up In-app Billing: " + result);
		}
		Log.d("cd","Successfully setup In-app Billing: ");
		
	}
}
