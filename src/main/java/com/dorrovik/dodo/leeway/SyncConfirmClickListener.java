/*
 * Handler for the sync dialog's accept choice: it starts a Dashboard sync with ExitAction.CONTINUE
 * as the step after the sync and true as its second argument.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class SyncConfirmClickListener implements DialogInterface.OnClickListener {

	final SyncDialogTask owner;
	
	SyncConfirmClickListener(SyncDialogTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.owner.dashboard.sync(ExitAction.CONTINUE, true);
	}
}
