/*
 * Handler for the rate prompt's No button. It takes no action beyond the dialog closing.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class RateAppCancelListener implements DialogInterface.OnClickListener {

	final RateAppPrompt rateAppPrompt;
	
	RateAppCancelListener(RateAppPrompt rateAppPrompt) {
		this.rateAppPrompt = rateAppPrompt;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		//Do nothing
	}
	
}
