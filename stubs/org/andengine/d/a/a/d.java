// Stand-in for the AndEngine physics extension's physics world: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.World;

import java.util.ArrayList;
import java.util.List;

/**
 * Physics world (gravity, allowSleep) around a real Box2D World. Registered on a scene, each tick
 * steps the World by the elapsed seconds (8 velocity, 3 position iterations), then lets every
 * connector move its sprite to its body. 32 pixels make a metre.
 */
public class d implements org.andengine.b.b.UpdateHandler {
	static final float PIXELS_PER_METRE = 32f;

	static {
		Box2D.init();
	}

	private final World world;
	private final List<a_2> connectors = new ArrayList<>();

	public d(Vector2 gravity, boolean allowSleep) {
		world = new World(gravity, allowSleep);
	}

	/** Registers a connector. */
	public void a(a_2 connector) {
		connectors.add(connector);
	}

	/** Hands the contact listener to the World. */
	public void a(ContactListener contactListener) {
		world.setContactListener(contactListener);
	}

	World getWorld() {
		return world;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		world.step(secondsElapsed, 8, 3);
		for (a_2 connector : new ArrayList<>(connectors)) {
			connector.update();
		}
	}
}
