// Stand-in for the AndEngine engine's texture region: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.opengl.c.c;

/** An image placed at (x, y) on an atlas, sized like its image. */
public class c implements b {
	private final float x;
	private final float y;
	private final float width;
	private final float height;

	public c(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/** Width. */
	@Override
	public float b() {
		return width;
	}

	/** Height. */
	@Override
	public float c() {
		return height;
	}
}
