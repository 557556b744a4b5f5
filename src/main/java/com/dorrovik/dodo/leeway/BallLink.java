/*
 * On each call of a(pSecondsElapsed), BallLink passes a(...) four values built from the anchor and
 * target sprites. Then, while the player is not out of bounds, it tests a(activity.player). If
 * that holds during a level in progress, it calls f(0) and asks the activity whether the level is
 * complete.
 */
package com.dorrovik.dodo.leeway;

class BallLink extends org.andengine.c.b.a_2 {

	final MainActivity activity;
	private final org.andengine.c.e.a_2 anchor;
	private final float offsetX;
	private final float offsetY;
	private final org.andengine.c.e.a_2 target;

	BallLink(MainActivity activity, final float pX, final float pY,
			final float pWidth, final float pHeight,
			final org.andengine.opengl.d.e pRectangleVertexBufferObject,
			final org.andengine.c.e.a_2 anchor, final float offsetX, final float offsetY,
			final org.andengine.c.e.a_2 target) {
		super(pX, pY, pWidth, pHeight, pRectangleVertexBufferObject);

		this.activity = activity;
		this.anchor = anchor;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.target = target;
	}

	@Override
	protected void a(final float pSecondsElapsed) {
		// Both ends get the same offsets. For example, offsetX 10 with anchor f() 100 and target
		// f() 300 passes 110 and 310.
		this.a(anchor.f() + offsetX, anchor.g() + offsetY, target.f()
				+ offsetX, target.g() + offsetY);

		if (!activity.isPlayerOutOfBounds()) {
			if (this.a(activity.player)) {
				if (activity.levelInProgress) {
					this.f(0);
					activity.checkLevelComplete();
				}
			}
		}
	}
}
