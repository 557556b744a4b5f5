// Stand-in for the AndEngine engine's timer handler: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.b.b.c;

/**
 * Timer (seconds, repeat, callback): once registered on a scene, it adds up the elapsed time of
 * each tick and calls {@code callback.a(this)} each time the period has passed; a repeating timer
 * keeps going, a one-shot timer fires once.
 */
public class b implements org.andengine.b.b.UpdateHandler {
	private final float seconds;
	private final boolean repeat;
	private final a callback;
	private float elapsed;
	private boolean done;

	public b(float seconds, boolean repeat, a callback) {
		this.seconds = seconds;
		this.repeat = repeat;
		this.callback = callback;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (done) {
			return;
		}
		elapsed += secondsElapsed;
		while (!done && elapsed >= seconds) {
			elapsed -= seconds;
			if (!repeat) {
				done = true;
			}
			callback.a(this);
		}
	}
}
