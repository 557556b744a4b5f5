/*
 * After a lives purchase is consumed, credits reserve lives according to its SKU, stores the new
 * total, shows how many were added and closes the OutOfLives screen. A failed consume does
 * nothing.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.ConsumeFinishedListener;
import com.dorrovik.dodo.leeway.billing.Purchase;

class ReserveLivesConsumeListener implements ConsumeFinishedListener {

	final OutOfLives outOfLives;

	ReserveLivesConsumeListener(OutOfLives outOfLives) {
		this.outOfLives = outOfLives;
	}

	@Override
	public void onConsumeFinished(Purchase purchase, BillingResult result) {

		if (result.isSuccess()) {
			int livesToProvide;
			
			// SKUs are matched case-insensitively against string resources, tried in the order 10,
			// 25, 50, 100.
			if (purchase.getSku().equalsIgnoreCase(
					outOfLives.getString(R.string.sku_buy_10_lives))) {
				livesToProvide =10;
			}
			else if (purchase.getSku().equalsIgnoreCase(
					outOfLives.getString(R.string.sku_buy_25_lives))) {
				livesToProvide =25;
			}
			else if (purchase.getSku().equalsIgnoreCase(
					outOfLives.getString(R.string.sku_buy_50_lives))) {
				livesToProvide =50;
			}
			else if (purchase.getSku().equalsIgnoreCase(
					outOfLives.getString(R.string.sku_buy_100_lives))) {
				livesToProvide =100;
			}
			else
			{
				// An unknown SKU adds 0 lives but still shows the message and closes the screen.
				livesToProvide =0;
			}
			
			// This is a read-then-write add: 3 stored lives plus a 25-life SKU stores 28.
			int storedLives = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, outOfLives);
			PreferenceStore.putIntStat(PreferenceKey.RESERVE_LIVES, storedLives+livesToProvide, outOfLives);			

			outOfLives.showMessage(
					outOfLives.getString(R.string.purchase_successful_lives_1)
							+ livesToProvide
							+ outOfLives.getString(R.string.purchase_successful_lives_2), Toast.LENGTH_LONG);
			
			outOfLives.finish();
	    	outOfLives.applyScreenTransition();
		}
	}
}
