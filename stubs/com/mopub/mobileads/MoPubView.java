/*
 * Stand-in for the ad SDK's banner view: a plain replacement that lets the game's code run under
 * Robolectric. Loading puts in a blank placeholder and reports it as loaded, posted on the main
 * looper. After destroy() nothing is reported.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class MoPubView extends View {

	public interface BannerAdListener {
		void onBannerLoaded(MoPubView banner);

		void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode);

		void onBannerClicked(MoPubView banner);

		void onBannerExpanded(MoPubView banner);

		void onBannerCollapsed(MoPubView banner);
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private String adUnitId;
	private BannerAdListener listener;
	private boolean destroyed;

	public MoPubView(Context context) {
		super(context);
	}

	public void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public void setBannerAdListener(BannerAdListener listener) {
		this.listener = listener;
	}

	/** Loads the blank placeholder and reports it loaded. */
	public void loadAd() {
		handler.post(() -> {
			if (!destroyed && listener != null) {
				listener.onBannerLoaded(this);
			}
		});
	}

	/** Releases the banner; nothing is reported afterwards. */
	public void destroy() {
		destroyed = true;
		listener = null;
	}
}
