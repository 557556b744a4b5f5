// Stand-in for the AndEngine engine's touch-area interface: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.c.c;

/** A touch area registered on a scene with {@code scene.a(area)}. */
public interface d {
	/** Whether the scene point lies in the area. */
	boolean contains(float sceneX, float sceneY);

	/** Touch callback with the event and the point relative to the area's top-left corner; true = handled. */
	boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
