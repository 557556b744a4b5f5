// Stand-in for the AndEngine engine's text options: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.c.f;

/** Text options: the alignment of the lines. */
public class c {
	private final org.andengine.f.b_2 alignment;

	public c(org.andengine.f.b_2 alignment) {
		this.alignment = alignment;
	}
}
