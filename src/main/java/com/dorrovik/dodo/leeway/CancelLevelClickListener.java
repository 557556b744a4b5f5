/*
 * Handles the Cancel button of the level picker dialog by cancelling the dialog, which leaves the
 * stored current level unchanged.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class CancelLevelClickListener implements DialogInterface.OnClickListener {
	
	final LevelPickerDialogTask owner;

	CancelLevelClickListener(LevelPickerDialogTask owner) {
		this.owner = owner;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
