// Stand-in for the AndEngine engine's GL state: a plain replacement that lets the game's code run
// under Robolectric; no GL drawing.
package org.andengine.opengl.util;

/** GL state handed to draw hooks; with no GL there is no state to change. */
public class e {
	public void d() {
	}
}
