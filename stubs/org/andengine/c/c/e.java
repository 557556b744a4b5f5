// Stand-in for the AndEngine engine's scene: a plain replacement that lets the game's code run under
// Robolectric; no GL drawing.
package org.andengine.c.c;

import java.util.ArrayList;
import java.util.List;

/**
 * Scene: the root entity the engine updates and sends touches to.
 * <ul>
 * <li>{@code a(true)} makes the scene ignore updates (its handlers, modifiers and children stand
 * still) until {@code a(false)}.</li>
 * <li>{@code a(childScene)} shows a child scene over this one: it is updated on every tick (even
 * while this scene ignores updates) and takes all the touches; {@code s()} tells whether one is set
 * and {@code t()} clears it.</li>
 * <li>Touches: with a child scene set, it gets them; otherwise the registered touch areas are tried
 * in registration order (only those attached to a parent, i.e. shown), hit-tested by their
 * rectangle, and the first whose callback returns true takes the touch; otherwise the touch
 * listener gets it.</li>
 * </ul>
 */
public class e extends org.andengine.c.c_2 {
	private org.andengine.c.c.a.a background;
	private boolean backgroundEnabled = true;
	private boolean ignoreUpdate;
	private e childScene;
	private c touchListener;
	private final List<d> touchAreas = new ArrayList<>();

	public e() {
		super(0, 0);
	}

	/** Sets the background. */
	public void a(org.andengine.c.c.a.a background) {
		this.background = background;
	}

	/** Sets whether the background is drawn (overlay scenes turn it off to show the scene beneath). */
	public void b(boolean backgroundEnabled) {
		this.backgroundEnabled = backgroundEnabled;
	}

	/** Sets the touch listener. */
	public void a(c touchListener) {
		this.touchListener = touchListener;
	}

	/** Registers a touch area. */
	public void a(d touchArea) {
		touchAreas.add(touchArea);
	}

	/** Sets whether this scene ignores updates. */
	public void a(boolean ignoreUpdate) {
		this.ignoreUpdate = ignoreUpdate;
	}

	/** Sets the child scene shown over this one. */
	public void a(e childScene) {
		this.childScene = childScene;
	}

	/** Whether a child scene is set. */
	public boolean s() {
		return childScene != null;
	}

	/** Clears the child scene. */
	public void t() {
		childScene = null;
	}

	public e getChildScene() {
		return childScene;
	}

	@Override
	public void onUpdate(float secondsElapsed) {
		if (!ignoreUpdate) {
			super.onUpdate(secondsElapsed);
		}
		if (childScene != null) {
			childScene.onUpdate(secondsElapsed);
		}
	}

	/** Routes a touch (scene coordinates) as described above; true if it was handled. */
	public boolean onTouch(org.andengine.input.a.a_2 event) {
		if (childScene != null) {
			return childScene.onTouch(event);
		}
		float x = event.b();
		float y = event.c();
		for (d area : new ArrayList<>(touchAreas)) {
			boolean shown = true;
			float left = 0;
			float top = 0;
			if (area instanceof org.andengine.c.c_2) {
				org.andengine.c.c_2 entity = (org.andengine.c.c_2) area;
				shown = entity.c();
				left = entity.f();
				top = entity.g();
			}
			if (shown && area.contains(x, y) && area.a(event, x - left, y - top)) {
				return true;
			}
		}
		return touchListener != null && touchListener.a(this, event);
	}
}
