// Stand-in for the AndEngine engine's entity base class: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.c;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Entity: position (top-left corner), size, colour, alpha, scale, rotation, parent and children,
 * update handlers and entity modifiers. Each tick {@link #onUpdate} runs, in this order, the
 * entity's update handlers, its modifiers (dropping finished ones), its own per-frame hook
 * {@link #a(float)}, then its children.
 */
public class c_2 {
	private float x;
	private float y;
	private float width;
	private float height;
	private float alpha = 1f;
	private float scale = 1f;
	private float rotation;
	private org.andengine.f.d.a color = org.andengine.f.d.a.a;
	private c_2 parent;
	private final List<c_2> children = new ArrayList<>();
	private final List<org.andengine.b.b.UpdateHandler> updateHandlers = new ArrayList<>();
	private final List<org.andengine.c.a.Modifier> modifiers = new ArrayList<>();

	public c_2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	/** x of the top-left corner. */
	public float f() {
		return x;
	}

	/** y of the top-left corner. */
	public float g() {
		return y;
	}

	/** Sets x. */
	public void b(float x) {
		this.x = x;
	}

	/** Sets y. */
	public void c(float y) {
		this.y = y;
	}

	/** Width, unscaled (a scale applies about the centre, so centring on this width holds). */
	public float a_() {
		return width;
	}

	/** Height, unscaled. */
	public float b_() {
		return height;
	}

	protected void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Sets the colour. */
	public void a(org.andengine.f.d.a color) {
		this.color = color;
	}

	/** Sets the alpha (0 transparent .. 1 opaque). */
	public void f(float alpha) {
		this.alpha = alpha;
	}

	/** Alpha. */
	public float i() {
		return alpha;
	}

	/** Sets the scale (about the centre). */
	public void e(float scale) {
		this.scale = scale;
	}

	/** Rotation in degrees, set by rotation modifiers and physics connectors. */
	public void setRotation(float degrees) {
		this.rotation = degrees;
	}

	/** Attached: whether this entity has a parent. */
	public boolean c() {
		return parent != null;
	}

	/** Attaches a child. */
	public void b(c_2 child) {
		if (child.parent != null) {
			child.parent.children.remove(child);
		}
		child.parent = this;
		children.add(child);
	}

	/** Detaches a child; nothing happens if it is not one. */
	public void c(c_2 child) {
		if (children.remove(child)) {
			child.parent = null;
		}
	}

	public List<c_2> getChildren() {
		return Collections.unmodifiableList(children);
	}

	/** Registers an update handler run on each tick of this entity. */
	public void a(org.andengine.b.b.UpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	/** Adds an entity modifier, run on each tick until it has finished. */
	public void a(org.andengine.c.a.Modifier modifier) {
		modifiers.add(modifier);
	}

	/** Per-frame hook of the entity itself; does nothing here. */
	protected void a(float secondsElapsed) {
	}

	/** One tick: update handlers, modifiers, the per-frame hook, then the children. */
	public void onUpdate(float secondsElapsed) {
		for (org.andengine.b.b.UpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		for (org.andengine.c.a.Modifier modifier : new ArrayList<>(modifiers)) {
			if (modifier.onUpdate(secondsElapsed, this)) {
				modifiers.remove(modifier);
			}
		}
		a(secondsElapsed);
		for (c_2 child : new ArrayList<>(children)) {
			child.onUpdate(secondsElapsed);
		}
	}
}
