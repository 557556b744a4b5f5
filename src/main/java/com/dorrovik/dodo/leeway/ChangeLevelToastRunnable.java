package com.dorrovik.dodo.leeway;

import android.widget.Toast;

class ChangeLevelToastRunnable implements Runnable {

	final ChangeLevel level;

	private final String message;
	private final int duration;

	ChangeLevelToastRunnable(ChangeLevel level, String message, int duration) {
		this.level = level;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(level, message, duration).show();
	}
}
