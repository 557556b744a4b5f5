// Stand-in for the AndEngine physics extension's physics connector: a plain replacement that lets
// the game's code run under Robolectric; no GL drawing.
package org.andengine.d.a.a;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

/**
 * Ties a sprite to its body (sprite, body, updatePosition, updateRotation): after each world step
 * the sprite's top-left corner is put at the body's centre × 32 pixels per metre minus half its
 * size, and its rotation at the body's angle in degrees.
 */
public class a_2 {
	private final org.andengine.c.e.a_2 sprite;
	private final Body body;
	private final boolean updatePosition;
	private final boolean updateRotation;

	public a_2(org.andengine.c.e.a_2 sprite, Body body, boolean updatePosition, boolean updateRotation) {
		this.sprite = sprite;
		this.body = body;
		this.updatePosition = updatePosition;
		this.updateRotation = updateRotation;
	}

	void update() {
		if (updatePosition) {
			Vector2 position = body.getPosition();
			sprite.b(position.x * d.PIXELS_PER_METRE - sprite.a_() / 2);
			sprite.c(position.y * d.PIXELS_PER_METRE - sprite.b_() / 2);
		}
		if (updateRotation) {
			sprite.setRotation((float) Math.toDegrees(body.getAngle()));
		}
	}
}
