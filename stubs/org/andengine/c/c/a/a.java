// Stand-in for the AndEngine engine's colour background: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.c.c.a;

/** A scene background of one colour. */
public class a {
	private final org.andengine.f.d.a color;

	public a(org.andengine.f.d.a color) {
		this.color = color;
	}
}
