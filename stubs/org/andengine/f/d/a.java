// Stand-in for the AndEngine engine's colour: a plain replacement that lets the game's code run
// under Robolectric; no GL drawing.
package org.andengine.f.d;

/** Colour of red, green and blue channels in 0..1. Constants: a white, b_3 black, c red. */
public class a {
	public static final a a = new a(1f, 1f, 1f);
	public static final a b_3 = new a(0f, 0f, 0f);
	public static final a c = new a(1f, 0f, 0f);

	private final float red;
	private final float green;
	private final float blue;

	public a(float red, float green, float blue) {
		this.red = red;
		this.green = green;
		this.blue = blue;
	}
}
