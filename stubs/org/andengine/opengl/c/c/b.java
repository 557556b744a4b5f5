// Stand-in for the AndEngine engine's texture-region interface: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.opengl.c.c;

/** A texture region: b() its width, c() its height, in pixels. */
public interface b {
	float b();

	float c();
}
