// Stand-in for the AndEngine engine's random helpers: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.f.g;

import java.util.Random;

/** Random numbers. */
public class a {
	private static final Random RANDOM = new Random();

	/** A float in [0, 1). */
	public static float a() {
		return RANDOM.nextFloat();
	}

	/** A float in [min, max). */
	public static float a(int min, int max) {
		return min + RANDOM.nextFloat() * (max - min);
	}
}
