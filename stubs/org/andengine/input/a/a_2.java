// Stand-in for the AndEngine engine's touch event: a plain replacement that lets the game's code run
// under Robolectric; no GL drawing.
package org.andengine.input.a;

import android.view.MotionEvent;

/**
 * A touch at scene point (b(), c()) with its MotionEvent action. g() is the press (ACTION_DOWN):
 * buttons act on it and a tap moves the game's player; f() is a drag (ACTION_MOVE): the tutorial's
 * player follows it. The release (ACTION_UP) is neither.
 */
public class a_2 {
	private final int action;
	private final float x;
	private final float y;

	public a_2(int action, float x, float y) {
		this.action = action;
		this.x = x;
		this.y = y;
	}

	/** Scene x. */
	public float b() {
		return x;
	}

	/** Scene y. */
	public float c() {
		return y;
	}

	/** Press (ACTION_DOWN). */
	public boolean g() {
		return action == MotionEvent.ACTION_DOWN;
	}

	/** Drag (ACTION_MOVE). */
	public boolean f() {
		return action == MotionEvent.ACTION_MOVE;
	}
}
