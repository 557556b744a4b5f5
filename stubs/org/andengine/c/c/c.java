// Stand-in for the AndEngine engine's scene touch listener: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.c.c;

/** Gets the touches that no touch area of the scene handled; true = handled. */
public interface c {
	boolean a(e scene, org.andengine.input.a.a_2 event);
}
