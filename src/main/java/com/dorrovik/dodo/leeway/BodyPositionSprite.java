package com.dorrovik.dodo.leeway;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.c.c_2;

public class BodyPositionSprite extends org.andengine.c.a.f {

	private Body body;

	public BodyPositionSprite(float x, float y, float width, float height,
			float pixelToPhysicsRatio, Body body) {
		super(x, y, width, height, pixelToPhysicsRatio);

		this.body = body;
	}

	@Override
	protected void a(c_2 pEntity,
			float x, float y) {
		body.setTransform(x / 32F, y / 32F, body.getAngle());
	}

	@Override
	protected void a(c_2 pEntity,
			float pPixelToPhysicsRatio, float pOffsetX, float pOffsetY) {
		body.setTransform(pOffsetX / 32F, pOffsetY / 32F, body.getAngle());
	}
}
