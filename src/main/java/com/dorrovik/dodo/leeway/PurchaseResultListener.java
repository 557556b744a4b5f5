/*
 * Handles the outcome of a purchase flow. A failure is logged and shown to the user, and response
 * code 7 also posts a PurchaseRetryRunner to the UI thread. A success for one of the four lives
 * SKUs shows a verifying message and starts an asynchronous consume with the screen's
 * consumeListener.
 */
package com.dorrovik.dodo.leeway;

import android.util.Log;
import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Purchase;
import com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener;

class PurchaseResultListener implements PurchaseFinishedListener {

	final OutOfLives outOfLives;

	PurchaseResultListener(OutOfLives outOfLives) {
		this.outOfLives = outOfLives;
	}

	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase info) {

		if (result.isFailure()) {

			// Handle failure
			if (result.getResponse() == 7) {
				outOfLives.runOnUiThread(new PurchaseRetryRunner(this));
			}

			// Handle error
			Log.d("cd", "Error purchasing: " + result);
			// This also runs in the code 7 case, after the retry runner has been posted.
			outOfLives.showMessage("Error purchasing" + result, Toast.LENGTH_LONG);
		} else {

			// Handle successful purchase
			if (info.getSku().equals(
					outOfLives.getString(R.string.sku_buy_10_lives))
					|| info.getSku().equals(
							outOfLives.getString(R.string.sku_buy_25_lives))
					|| info.getSku().equals(
							outOfLives.getString(R.string.sku_buy_50_lives))
					|| info.getSku().equals(
							outOfLives.getString(R.string.sku_buy_100_lives))) {
				// Reached only for the four lives SKUs. Any other SKU returns with no message and
				// no consume.
				outOfLives.showMessage(
						outOfLives.getString(R.string.verifying_payment_and_provisioning_lives),
						Toast.LENGTH_LONG);

				// consume the purchased item
				outOfLives.billingHelper.consumeAsync(info, outOfLives.consumeListener);
			}
		}
	}
}
