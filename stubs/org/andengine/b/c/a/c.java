// Stand-in for the AndEngine engine's resolution policy: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.b.c.a;

/** Resolution policy of a fixed (width, height); the code passes the camera size. */
public class c {
	private final float width;
	private final float height;

	public c(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
