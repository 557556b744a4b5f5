/*
 * Stand-in for a pending games-service result: a plain replacement that lets the game's code run
 * under Robolectric. The result is already known; b() returns it, a(callback) hands it to the
 * callback posted on the main looper.
 */
package com.google.android.gms.common.api;

import android.os.Handler;
import android.os.Looper;

public class Pending {

	private final z result;

	public Pending(z result) {
		this.result = result;
	}

	/** Waits for the result (it is already there) and returns it. */
	public z b() {
		return result;
	}

	/** Delivers the result to the callback later, on the main looper. */
	public void a(aa callback) {
		new Handler(Looper.getMainLooper()).post(() -> callback.a(result));
	}
}
