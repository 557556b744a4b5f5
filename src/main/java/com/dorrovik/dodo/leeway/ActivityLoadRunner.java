package com.dorrovik.dodo.leeway;

class ActivityLoadRunner implements Runnable {

	final MainActivity activity;

	ActivityLoadRunner(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeCompletedBalls();
	}
}
