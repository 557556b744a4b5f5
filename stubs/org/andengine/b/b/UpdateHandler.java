// Stand-in for the AndEngine engine's update-handler interface: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.b.b;

/**
 * Something advanced by elapsed time on each engine tick: timers, the physics world, engine-level
 * handlers. Registered on the engine, on a scene or on an entity with their {@code a(...)}.
 */
public interface UpdateHandler {
	void onUpdate(float secondsElapsed);
}
