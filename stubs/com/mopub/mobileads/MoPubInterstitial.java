/*
 * Stand-in for the ad SDK's full-screen ad: a plain replacement that lets the game's code run
 * under Robolectric. load() readies a blank placeholder and reports it loaded; show() uses it up
 * and reports it shown. Reports are posted on the main looper; after destroy() nothing is
 * reported.
 */
package com.mopub.mobileads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class MoPubInterstitial {

	public interface InterstitialAdListener {
		void onInterstitialLoaded(MoPubInterstitial interstitial);

		void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode);

		void onInterstitialShown(MoPubInterstitial interstitial);

		void onInterstitialClicked(MoPubInterstitial interstitial);

		void onInterstitialDismissed(MoPubInterstitial interstitial);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private final String adUnitId;
	private InterstitialAdListener listener;
	private boolean ready;
	private boolean destroyed;

	public MoPubInterstitial(Activity activity, String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setInterstitialAdListener(InterstitialAdListener listener) {
		this.listener = listener;
	}

	/** Loads the blank placeholder; it is ready when the loaded report arrives. */
	public void load() {
		handler.post(() -> {
			if (destroyed) {
				return;
			}
			ready = true;
			if (listener != null) {
				listener.onInterstitialLoaded(this);
			}
		});
	}

	public boolean isReady() {
		return ready && !destroyed;
	}

	/** Shows the loaded placeholder, if any, and reports it shown. */
	public void show() {
		if (!isReady()) {
			return;
		}
		ready = false;
		handler.post(() -> {
			if (!destroyed && listener != null) {
				listener.onInterstitialShown(this);
			}
		});
	}

	/** Releases the ad; nothing is reported afterwards. */
	public void destroy() {
		destroyed = true;
		ready = false;
		listener = null;
	}
}
