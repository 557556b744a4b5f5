/*
 * Runnable that shows the activity's interstitial ad, but only when isReady() reports it ready.
 */
package com.dorrovik.dodo.leeway;

class InterstitialAdRunner implements Runnable {

	final MainActivity activity;

	InterstitialAdRunner(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.interstitialAd.isReady()) {
			activity.interstitialAd.show();
		}
	}
}
