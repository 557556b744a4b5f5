/*
 * Posted to the UI thread by UnlockPurchaseListener after an item-already-owned failure, it starts
 * a fresh asynchronous inventory query on ChangeLevel's billing helper.
 */
package com.dorrovik.dodo.leeway;

class PurchaseErrorRecoveryTask implements Runnable {
	
	final UnlockPurchaseListener owner;
	
	PurchaseErrorRecoveryTask(UnlockPurchaseListener owner){
		this.owner = owner;
	}

	@Override
	public void run() {
		// Results go to the ChangeLevel queryListener.
		this.owner.changeLevel.iabUtil.queryInventoryAsync(owner.changeLevel.queryListener);
	}
}
