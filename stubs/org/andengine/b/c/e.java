// Stand-in for the AndEngine engine's screen-orientation option: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.b.c;

/** Screen orientation of the engine options. */
public enum e {
	PORTRAIT_FIXED
}
