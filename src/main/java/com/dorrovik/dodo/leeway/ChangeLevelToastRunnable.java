/*
 * Runnable that shows a Toast with the stored message and duration, using the ChangeLevel screen
 * as context. Toast.makeText needs a thread with a Looper, so run it on the UI thread.
 */
package com.dorrovik.dodo.leeway;

import android.widget.Toast;

class ChangeLevelToastRunnable implements Runnable {

	final ChangeLevel changeLevel;

	private final String message;
	private final int duration;

	ChangeLevelToastRunnable(ChangeLevel changeLevel, String message, int duration) {
		this.changeLevel = changeLevel;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(changeLevel, message, duration).show();
	}
}
