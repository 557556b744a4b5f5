/*
 * Runnable that shows a Toast with the stored message and duration on the OutOfLives screen.
 * Toast.makeText needs a Looper thread, so run it on the UI thread.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

class OutOfLivesToastRunner implements Runnable {

	final OutOfLives outOfLives;

	private final String message;
	private final int duration;

	OutOfLivesToastRunner(OutOfLives outOfLives, String message, int duration) {
		this.outOfLives = outOfLives;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(outOfLives, message, duration).show();
	}
}
