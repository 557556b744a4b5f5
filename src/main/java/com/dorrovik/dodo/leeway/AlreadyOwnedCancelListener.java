/*
 * Negative-button handler for the already-owned dialog. It does nothing itself; the dialog closes
 * through the normal AlertDialog button behavior.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class AlreadyOwnedCancelListener implements DialogInterface.OnClickListener {

	final AlreadyOwnedDialog alreadyOwnedDialog;
	
	AlreadyOwnedCancelListener(AlreadyOwnedDialog alreadyOwnedDialog) {
		this.alreadyOwnedDialog = alreadyOwnedDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Do nothing
	}
	
}
