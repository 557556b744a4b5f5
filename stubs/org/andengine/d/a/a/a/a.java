// Stand-in for the AndEngine physics extension's vector pool: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.d.a.a.a;

import com.badlogic.gdx.math.Vector2;

/** Hands out vectors. */
public class a {
	/** A new vector (x, y). */
	public static Vector2 a(float x, float y) {
		return new Vector2(x, y);
	}
}
