// Stand-in for the AndEngine engine's per-entity physics handler: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.b.b.a;

/**
 * A handler tied to one entity and registered on it with {@code sprite.a(handler)}. The code never
 * gives it anything to do (no velocity is ever set), so each tick leaves the entity where it is.
 */
public class a implements org.andengine.b.b.UpdateHandler {
	private final org.andengine.c.c_2 entity;

	public a(org.andengine.c.e.a_2 entity) {
		this.entity = entity;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
	}
}
