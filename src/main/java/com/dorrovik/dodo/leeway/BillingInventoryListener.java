/*
 * Receives the outcome of a billing inventory query on behalf of a ChangeLevel screen; the failure
 * branch is empty, so neither a failed nor a successful query changes any state.
 */
package com.dorrovik.dodo.leeway;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Inventory;
import com.dorrovik.dodo.leeway.billing.QueryInventoryListener;

class BillingInventoryListener implements QueryInventoryListener {
	
	final ChangeLevel changeLevel;
	
	BillingInventoryListener(ChangeLevel changeLevel){
		this.changeLevel = changeLevel;
	}
	
	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
		
		if(result.isFailure()){
			//Nothing to do here
		}
	}

}
