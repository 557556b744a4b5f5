// Stand-in for the AndEngine engine's timer callback interface: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.b.b.c;

/** Called by a timer {@link b} each time its period has elapsed. */
public interface a {
	void a(b timer);
}
