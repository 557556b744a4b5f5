/*
 * Listener for the quit dialog's cancel button. It does nothing, so the player stays in the level
 * once the dialog closes.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class QuitCancelListener implements DialogInterface.OnClickListener {

	final QuitDialogRunner dialogRunner;

	QuitCancelListener(QuitDialogRunner dialogue) {
		this.dialogRunner = dialogue;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		// no op
	}
}
