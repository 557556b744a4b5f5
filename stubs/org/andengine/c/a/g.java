// Stand-in for the AndEngine engine's rotation modifier: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.c.a;

/** Rotation (duration in seconds, from degrees, to degrees): turns the entity linearly over time. */
public class g extends Modifier {
	private final float duration;
	private final float from;
	private final float to;
	private float elapsed;

	public g(float duration, float from, float to) {
		this.duration = duration;
		this.from = from;
		this.to = to;
	}

	@Override
	public boolean onUpdate(float secondsElapsed, org.andengine.c.c_2 entity) {
		elapsed += secondsElapsed;
		float progress = duration > 0 ? Math.min(elapsed / duration, 1f) : 1f;
		entity.setRotation(from + (to - from) * progress);
		return progress >= 1f;
	}

	@Override
	public void reset() {
		elapsed = 0;
	}
}
