/*
 * A Runnable that IabPurchaseListener posts to the UI thread when a purchase fails because the
 * item is already owned. It shows an alert with two choices: give up the pack through
 * SupportDevelopmentListener, or cancel.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;

class AlreadyOwnedDialog implements Runnable {

	final IabPurchaseListener purchaseListener;
	
	AlreadyOwnedDialog(IabPurchaseListener purchaseListener) {
		this.purchaseListener = purchaseListener;
	}
	
	@Override
	public void run() {
		// The dialog is built on the purchase listener's dashboard activity, which gives it its
		// window context.
		AlertDialog.Builder builder = new AlertDialog.Builder(purchaseListener.dashboard);
		builder.setTitle(R.string.remove_ads_pack_title)
               .setIcon(R.drawable.cart)
			   .setMessage(R.string.you_already_own_the_remove_ads_pack_msg)
               .setPositiveButton(R.string.support_development, new SupportDevelopmentListener(this))
			   .setNegativeButton(R.string.cancel, new AlreadyOwnedCancelListener(this));
        builder.create().show();            						
	}
	
}
