/*
 * Wraps MainActivity.removeCutLinks as a Runnable; each run calls it once.
 */
package com.dorrovik.dodo.leeway;

class RemoveCutLinksRunner implements Runnable {

	final MainActivity activity;

	RemoveCutLinksRunner(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.removeCutLinks();
	}
}
