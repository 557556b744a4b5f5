/*
 * Dialog click listener that opens the store page from StoreUrlResolver, using the prompt's
 * dashboard both to resolve the URL and to start the view.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class RateAppOkListener implements DialogInterface.OnClickListener {

	final RateAppPrompt rateAppPrompt;
	
	RateAppOkListener(RateAppPrompt rateAppPrompt) {
		this.rateAppPrompt = rateAppPrompt;
	}
	
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		// The button index arg1 is not checked, so any button this listener is attached to opens
		// the store.
		Dashboard dashboard = rateAppPrompt.dashboard;
		dashboard.startActivity(new Intent(Intent.ACTION_VIEW,
				Uri.parse(StoreUrlResolver.getStoreUrl(dashboard))));
	}
	
}
