// Stand-in for the AndEngine engine's rectangle shape: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.c.b;

/** Rectangle (x, y, width, height), top-left corner at (x, y). */
public class b extends org.andengine.c.c_2 {
	public b(float x, float y, float width, float height, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y);
		setSize(width, height);
	}
}
