package com.dorrovik.dodo.leeway;

import android.util.Log;
import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Purchase;
import com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener;

class PurchaseResultListener implements PurchaseFinishedListener {

	final OutOfLives lives;

	PurchaseResultListener(OutOfLives lives) {
		this.lives = lives;
	}

	@Override
	public void onIabPurchaseFinished(BillingResult result, Purchase info) {

		if (result.isFailure()) {

			// Handle failure
			if (result.getResponse() == 7) {
				lives.runOnUiThread(new PurchaseRetryRunner(this));
			}

			// Handle error
			Log.d("cd", "Error purchasing: " + result);
			lives.showMessage("Error purchasing" + result, Toast.LENGTH_LONG);
		} else {

			// Handle successful purchase
			if (info.getSku().equals(
					lives.getString(R.string.sku_buy_10_lives))
					|| info.getSku().equals(
							lives.getString(R.string.sku_buy_25_lives))
					|| info.getSku().equals(
							lives.getString(R.string.sku_buy_50_lives))
					|| info.getSku().equals(
							lives.getString(R.string.sku_buy_100_lives))) {
				lives.showMessage(
						lives.getString(R.string.verifying_payment_and_provisioning_lives),
						Toast.LENGTH_LONG);

				// consume the purchased item
				lives.billingHelper.consumeAsync(info, lives.restoreListener);
			}
		}
	}
}
