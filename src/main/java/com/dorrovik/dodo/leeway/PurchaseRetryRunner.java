/*
 * Runnable that starts an asynchronous inventory query on the OutOfLives billing helper, reaching
 * it through the listener's outOfLives field and passing the screen's inventoryListener.
 */
package com.dorrovik.dodo.leeway;

class PurchaseRetryRunner implements Runnable {

	final PurchaseResultListener listener;

	PurchaseRetryRunner(PurchaseResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.outOfLives.billingHelper.queryInventoryAsync(listener.outOfLives.inventoryListener);
	}
}
