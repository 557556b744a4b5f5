// Stand-in for the AndEngine engine's move modifier: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.c.a;

/**
 * Move (duration in seconds, fromX, toX, fromY, toY): moves the entity's top-left corner linearly,
 * through its hooks alone. On its first tick it calls {@link #a(org.andengine.c.c_2, float, float)}
 * with (fromX, fromY); on every tick it calls {@link #a(org.andengine.c.c_2, float, float, float)}
 * with the progress (0..1) and the new position. The default hooks put the entity there; a
 * subclass that overrides them moves it its own way. It finishes once the duration has passed, at
 * (toX, toY).
 */
public class f extends Modifier {
	private final float duration;
	private final float fromX;
	private final float toX;
	private final float fromY;
	private final float toY;
	private float elapsed;
	private boolean started;

	public f(float duration, float fromX, float toX, float fromY, float toY) {
		this.duration = duration;
		this.fromX = fromX;
		this.toX = toX;
		this.fromY = fromY;
		this.toY = toY;
	}

	@Override
	public boolean onUpdate(float secondsElapsed, org.andengine.c.c_2 entity) {
		if (!started) {
			started = true;
			a(entity, fromX, fromY);
		}
		elapsed += secondsElapsed;
		float progress = duration > 0 ? Math.min(elapsed / duration, 1f) : 1f;
		float x = fromX + (toX - fromX) * progress;
		float y = fromY + (toY - fromY) * progress;
		a(entity, progress, x, y);
		return progress >= 1f;
	}

	@Override
	public void reset() {
		elapsed = 0;
		started = false;
	}

	/** Start hook: the entity and its start position, where it puts the entity. */
	protected void a(org.andengine.c.c_2 entity, float x, float y) {
		entity.b(x);
		entity.c(y);
	}

	/** Update hook: the entity, the progress (0..1) and its new position, where it puts the entity. */
	protected void a(org.andengine.c.c_2 entity, float progress, float x, float y) {
		entity.b(x);
		entity.c(y);
	}
}
