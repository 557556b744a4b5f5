// Stand-in for the AndEngine engine's engine options: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.b.c;

/** Engine options (full screen, orientation, resolution policy, camera), returned by the hook a(). */
public class b {
	private final boolean fullScreen;
	private final e orientation;
	private final org.andengine.b.c.a.c resolutionPolicy;
	private final org.andengine.b.a.a_2 camera;

	public b(boolean fullScreen, e orientation, org.andengine.b.c.a.c resolutionPolicy,
			org.andengine.b.a.a_2 camera) {
		this.fullScreen = fullScreen;
		this.orientation = orientation;
		this.resolutionPolicy = resolutionPolicy;
		this.camera = camera;
	}

	public org.andengine.b.a.a_2 getCamera() {
		return camera;
	}
}
