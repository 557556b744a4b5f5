/*
 * Moves a Box2D body to the x and y values the superclass passes its a(...) hooks, keeping the
 * body's current angle; both overrides do the same thing.
 */
package com.dorrovik.dodo.leeway;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.c_2;

public class BodyMoveModifier extends org.andengine.c.a.f {

	private Body body;

	public BodyMoveModifier(float duration, float fromX, float toX, float fromY,
			float toY, Body body) {
		super(duration, fromX, toX, fromY, toY);

		this.body = body;
	}

	@Override
	protected void a(c_2 pEntity,
			float x, float y) {
		// Both coordinates are divided by 32 first, so x 64 and y 96 place the body at 2 and 3.
		body.setTransform(x / 32F, y / 32F, body.getAngle());
	}

	@Override
	protected void a(c_2 pEntity,
			float progress, float x, float y) {
		body.setTransform(x / 32F, y / 32F, body.getAngle());
	}
}
