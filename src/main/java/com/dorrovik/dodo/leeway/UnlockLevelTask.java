/*
 * Decides on the UI thread what tapping unlock does: a current level already cleared gets an info
 * dialog, otherwise the unlock purchase flow is launched with request code 10025 and the stored
 * SYNCED_AS_USER value as payload.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;

class UnlockLevelTask implements Runnable {
	
	final UnlockLevelButton owner;

	UnlockLevelTask(UnlockLevelButton owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		// Cleared means CURRENT_LEVEL at most HIGHEST_LEVEL: with current 3 and highest 5 the
		// dialog shows, with current 6 the purchase starts.
		if( PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, owner.changeLevel) <= PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, owner.changeLevel) ){

			AlertDialog.Builder builder = new AlertDialog.Builder(owner.changeLevel);
			builder.setTitle(R.string.unlock_current_level_title).setMessage(R.string.unlock_current_level_msg)
			.setPositiveButton(R.string.ok, new UnlockDialogClickListener(this));
			builder.create().show();

		}
		else if(owner.changeLevel.iabUtil!=null){
			try{
				owner.changeLevel.iabUtil.launchPurchaseFlow(owner.changeLevel, owner.changeLevel.getString(R.string.sku_unlock_current_level), 
						10025, owner.changeLevel.purchaseListener, 
						PreferenceStore.getStringStat(PreferenceKey.SYNCED_AS_USER, owner.changeLevel)
						);
			} catch(IllegalStateException e){
				// On IllegalStateException a retry message is shown and the helper's
				// endAsyncOperation is called.
				owner.changeLevel.showToast(owner.changeLevel.getString(R.string.please_retry_after_a_few_seconds),0);
				owner.changeLevel.iabUtil.endAsyncOperation();
			}
		}
	}
}
