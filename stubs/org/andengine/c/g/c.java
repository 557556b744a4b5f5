// Stand-in for the AndEngine engine's engine-level logging handler: a plain replacement that lets
// the game's code run under Robolectric; no GL drawing.
package org.andengine.c.g;

/**
 * Registered on the engine with {@code h_2.a(new c())} at the start of each scene build. The code
 * takes nothing from it, and with no frame drawing there is nothing for it to report, so its tick
 * does nothing.
 */
public class c implements org.andengine.b.b.UpdateHandler {
	@Override
	public void onUpdate(float secondsElapsed) {
	}
}
