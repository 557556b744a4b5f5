/*
 * Handler for the sync dialog's decline choice; it does nothing, so the dialog just closes and no
 * sync starts.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class SyncCancelClickListener implements DialogInterface.OnClickListener {
	
	final SyncDialogTask owner;
	
	SyncCancelClickListener(SyncDialogTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
}
