// Stand-in for the AndEngine engine's endless loop modifier: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.c.a;

/** Repeats the wrapped modifier forever: each time it finishes it starts again. */
public class e extends Modifier {
	private final Modifier inner;

	public e(g inner) {
		this.inner = inner;
	}

	@Override
	public boolean onUpdate(float secondsElapsed, org.andengine.c.c_2 entity) {
		if (inner.onUpdate(secondsElapsed, entity)) {
			inner.reset();
		}
		return false;
	}

	@Override
	public void reset() {
		inner.reset();
	}
}
