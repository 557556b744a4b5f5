/*
 * Cancel handler for the typed-confirmation dialog. It leaves the owned remove-ads pack,
 * pendingSync and all saved stats unchanged.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class ConfirmCancelListener implements DialogInterface.OnClickListener {

	final SupportDevelopmentListener supportDevelopmentListener;
	
	ConfirmCancelListener(SupportDevelopmentListener supportDevelopmentListener) {
		this.supportDevelopmentListener = supportDevelopmentListener;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		//Do nothing.						
	}
	
}
