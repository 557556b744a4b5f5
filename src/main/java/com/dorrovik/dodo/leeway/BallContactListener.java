/*
 * Box2D contact callback for a level. When a new contact pairs bodies whose String user data are
 * "player" and "ball", in either order, while levelInProgress is true and isPlayerOutOfBounds() is
 * false, it ends the level and calls showLevelResult(). Every contact that involves a ball then
 * overwrites that ball's linear velocity. The other three callbacks do nothing.
 */
package com.dorrovik.dodo.leeway;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;

import org.andengine.d.a.a.a.a;

class BallContactListener implements ContactListener {

	final MainActivity activity;

	BallContactListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beginContact(Contact contact) {

		Fixture fixtureA = contact.getFixtureA();
		Fixture fixtureB = contact.getFixtureB();

		String userDataA = (String) fixtureA.getBody().getUserData();
		String userDataB = (String) fixtureB.getBody().getUserData();

		// Joining both tags as "A+B" lets the check below accept either fixture order with two
		// string compares.
		String contactPair = userDataA + "+" + userDataB;

		if (activity.levelInProgress
				&& (contactPair.equals("player+ball") || contactPair
						.equals("ball+player"))
				&& !activity.isPlayerOutOfBounds()) {
			Log.w("cd", "Game Over");

			// Cleared first, so later player-ball contacts fail the check above for as long as it
			// stays false.
			activity.levelInProgress = false;

			activity.mainScene.a(true);
			activity.showLevelResult();
		}

		Vector2 vec = a.a(0, 0);

		float x = org.andengine.f.g.a.a() * org.andengine.f.g.a.a(2, 3);
		float y = org.andengine.f.g.a.a() * org.andengine.f.g.a.a(2, 3);

		if (userDataA.equals("ball")) {
			vec.set(x, y);
			fixtureA.getBody().setLinearVelocity(vec);
		}

		if (userDataB.equals("ball")) {
			// Body B gets x and y swapped, so in a ball-ball contact one ball receives (x, y) and
			// the other (y, x).
			vec.set(y, x);
			fixtureB.getBody().setLinearVelocity(vec);
		}
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}
}
