/*
 * Compares the word the user typed with a resource string, ignoring case. On a match it starts an
 * inventory query and sets pendingSync, and IabInventoryListener then consumes the remove-ads
 * purchase. On a mismatch it only shows a longer toast and changes nothing.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

class ConfirmTextListener implements DialogInterface.OnClickListener {

	private final EditText textField;
	
	final SupportDevelopmentListener supportDevelopmentListener;
	
	ConfirmTextListener(SupportDevelopmentListener supportDevelopmentListener, EditText textField) {
		this.supportDevelopmentListener = supportDevelopmentListener;
		this.textField = textField;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// equalsIgnoreCase does not trim, so a leading or trailing space counts as a mismatch.
		if(textField.getText().toString().equalsIgnoreCase(supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.getString(R.string.confirm_text_to_be_typed_by_user))) {
			supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.iabUtil.queryInventoryAsync(supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.inventoryListener);
			// IabInventoryListener consumes the remove-ads pack only while this flag is true, and
			// sets it back to false once it has started the consume.
			supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.pendingSync = true;
			supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.showToastFor(supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.getString(R.string.thank_you_processing_remove_ads_pack_give_up), Toast.LENGTH_SHORT);
		} else {
			supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.showToastFor(supportDevelopmentListener.alreadyOwnedDialog.purchaseListener.dashboard.getString(R.string.word_mismatch), Toast.LENGTH_LONG);
		}							
	}
	
}
