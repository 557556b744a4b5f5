package com.dorrovik.dodo.leeway;

import android.widget.Toast;

class OutOfLivesToastRunner implements Runnable {

	final OutOfLives lives;

	private final String message;
	private final int duration;

	OutOfLivesToastRunner(OutOfLives lives, String message, int duration) {
		this.lives = lives;
		this.message = message;
		this.duration = duration;
	}

	@Override
	public void run() {
		Toast.makeText(lives, message, duration).show();
	}
}
