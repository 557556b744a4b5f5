package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

/**
 * The OK button only closes the dialog; no stored level changes.
 */
class UnlockDialogClickListener implements DialogInterface.OnClickListener {
	
	final UnlockLevelTask owner;
	
	UnlockDialogClickListener(UnlockLevelTask owner){
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Do nothing, if the target level has already been cleared
	}
}
