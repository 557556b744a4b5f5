package com.dorrovik.dodo.leeway;

class PurchaseRetryRunner implements Runnable {

	final PurchaseResultListener listener;

	PurchaseRetryRunner(PurchaseResultListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.lives.billingHelper.queryInventoryAsync(listener.lives.purchaseListener);
	}
}
