// Stand-in for the AndEngine engine's horizontal alignment: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.f;

/** Horizontal alignment of text lines. */
public enum b_2 {
	CENTER
}
