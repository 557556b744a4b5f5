// Stand-in for the AndEngine engine's line shape: a plain replacement that lets the game's code run
// under Robolectric; no GL drawing.
package org.andengine.c.b;

/**
 * Line from (x1, y1) to (x2, y2); its position f()/g() is the first end. {@link #a(org.andengine.c.e.a_2)}
 * tells whether the segment touches a sprite's axis-aligned rectangle (the line's width and the
 * sprite's scale and rotation are not taken into account).
 */
public class a_2 extends org.andengine.c.c_2 {
	private float x2;
	private float y2;
	private float lineWidth = 1f;

	public a_2(float x1, float y1, float x2, float y2, org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x1, y1);
		this.x2 = x2;
		this.y2 = y2;
	}

	/** Sets both ends. */
	public void a(float x1, float y1, float x2, float y2) {
		b(x1);
		c(y1);
		this.x2 = x2;
		this.y2 = y2;
	}

	/** Sets the line width. */
	public void g(float lineWidth) {
		this.lineWidth = lineWidth;
	}

	/**
	 * Whether the segment meets the sprite's rectangle (f(), g(), a_(), b_()), touching edges
	 * included: the segment is clipped against the rectangle (Liang-Barsky).
	 */
	public boolean a(org.andengine.c.e.a_2 sprite) {
		float left = sprite.f();
		float top = sprite.g();
		float right = left + sprite.a_();
		float bottom = top + sprite.b_();
		float x1 = f();
		float y1 = g();
		float dx = x2 - x1;
		float dy = y2 - y1;
		float[] p = {-dx, dx, -dy, dy};
		float[] q = {x1 - left, right - x1, y1 - top, bottom - y1};
		float enter = 0f;
		float leave = 1f;
		for (int k = 0; k < 4; k++) {
			if (p[k] == 0) {
				if (q[k] < 0) {
					return false;
				}
			} else {
				float t = q[k] / p[k];
				if (p[k] < 0) {
					enter = Math.max(enter, t);
				} else {
					leave = Math.min(leave, t);
				}
				if (enter > leave) {
					return false;
				}
			}
		}
		return true;
	}
}
