// Stand-in for the AndEngine engine's camera: a plain replacement that lets the game's code run
// under Robolectric; no GL drawing.
package org.andengine.b.a;

/** Camera (x, y, width, height) in scene units; the render view maps its pixels onto this size. */
public class a_2 {
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public a_2(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}
}
