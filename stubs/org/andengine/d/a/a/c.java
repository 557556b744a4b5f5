// Stand-in for the AndEngine physics extension's physics factory: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.d.a.a;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/** Fixture definitions and bodies made from shapes (32 pixels a metre). */
public class c {
	/**
	 * A fixture definition (density, elasticity, friction); elasticity is Box2D's restitution. The
	 * game's balls get (1, 1, 0): they bounce back fully and do not rub; the walls (0, 0.5, 0.5).
	 */
	public static FixtureDef a(float density, float elasticity, float friction) {
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.density = density;
		fixtureDef.restitution = elasticity;
		fixtureDef.friction = friction;
		return fixtureDef;
	}

	/** A box body over the rectangle: centred on it, with its half-sizes, in metres. */
	public static Body a(d world, org.andengine.c.b.b rectangle, BodyDef.BodyType type, FixtureDef fixtureDef) {
		PolygonShape shape = new PolygonShape();
		shape.setAsBox(rectangle.a_() / 2 / d.PIXELS_PER_METRE, rectangle.b_() / 2 / d.PIXELS_PER_METRE);
		return createBody(world, rectangle, type, fixtureDef, shape);
	}

	/** A circle body over the sprite: centred on it, radius half its width, in metres. */
	public static Body b(d world, org.andengine.c.e.a_2 sprite, BodyDef.BodyType type, FixtureDef fixtureDef) {
		CircleShape shape = new CircleShape();
		shape.setRadius(sprite.a_() / 2 / d.PIXELS_PER_METRE);
		return createBody(world, sprite, type, fixtureDef, shape);
	}

	private static Body createBody(d world, org.andengine.c.c_2 shapeEntity, BodyDef.BodyType type,
			FixtureDef fixtureDef, Shape shape) {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = type;
		bodyDef.position.set((shapeEntity.f() + shapeEntity.a_() / 2) / d.PIXELS_PER_METRE,
				(shapeEntity.g() + shapeEntity.b_() / 2) / d.PIXELS_PER_METRE);
		Body body = world.getWorld().createBody(bodyDef);
		fixtureDef.shape = shape;
		body.createFixture(fixtureDef);
		fixtureDef.shape = null;
		shape.dispose();
		return body;
	}
}
