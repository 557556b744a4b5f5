// Stand-in for the AndEngine engine's entity-modifier base: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.c.a;

/** Something that changes an entity over time; added with {@code entity.a(modifier)}. */
public abstract class Modifier {
	/** Advances by the elapsed seconds, acting on the entity; returns true once finished. */
	public abstract boolean onUpdate(float secondsElapsed, org.andengine.c.c_2 entity);

	/** Puts the modifier back to its start. */
	public abstract void reset();
}
