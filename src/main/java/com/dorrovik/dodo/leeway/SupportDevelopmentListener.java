/*
 * Handles the support-development choice by opening a second dialog with a text field. OK passes
 * the typed text to ConfirmTextListener, and Cancel does nothing.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

class SupportDevelopmentListener implements DialogInterface.OnClickListener {

	final AlreadyOwnedDialog alreadyOwnedDialog;
	
	SupportDevelopmentListener(AlreadyOwnedDialog alreadyOwnedDialog) {
		this.alreadyOwnedDialog = alreadyOwnedDialog;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		AlertDialog.Builder confirmBuilder = new AlertDialog.Builder(alreadyOwnedDialog.purchaseListener.dashboard);
		confirmBuilder.setTitle(R.string.confirm_title)
		              .setIcon(R.drawable.cart)
		              .setMessage(R.string.confirm_remove_ads_msg);
		// A new field is created on each click and handed to ConfirmTextListener, which reads its
		// text only when OK is pressed.
		final EditText confirmField = new EditText(alreadyOwnedDialog.purchaseListener.dashboard);
		confirmBuilder.setView(confirmField);
		confirmBuilder.setPositiveButton(R.string.ok, new ConfirmTextListener(this, confirmField))
		              .setNegativeButton(R.string.cancel, new ConfirmCancelListener(this));
		// show creates the dialog and displays it in one call.
		confirmBuilder.show();
	}
	
}
