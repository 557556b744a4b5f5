// Stand-in for the AndEngine engine's texture options: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.opengl.c;

/** Texture sampling options for an atlas; b is the one the code passes (no GL, so nothing to apply). */
public class f {
	public static final f b = new f();

	private f() {
	}
}
