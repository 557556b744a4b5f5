/*
 * Callback for an inventory query. It checks isFailure(), but both branches are empty, so it
 * returns without using the result or the inventory.
 */
package com.dorrovik.dodo.leeway;

import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Inventory;
import com.dorrovik.dodo.leeway.billing.QueryInventoryListener;

class InventoryReceivedListener implements QueryInventoryListener {

	final OutOfLives outOfLives;

	InventoryReceivedListener(OutOfLives outOfLives) {
		this.outOfLives = outOfLives;
	}

	@Override
	public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {

		// Is it a failure?
		if (result.isFailure()) {

		}
		// query result is success
		else {

		}

	}
}
