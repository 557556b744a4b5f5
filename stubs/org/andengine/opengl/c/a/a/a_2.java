// Stand-in for the AndEngine engine's bitmap texture atlas: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.opengl.c.a.a;

/** Texture atlas (manager, width, height[, options]) that regions are placed on. */
public class a_2 {
	private final int width;
	private final int height;

	public a_2(org.andengine.opengl.c.TextureManager textureManager, int width, int height) {
		this(textureManager, width, height, null);
	}

	public a_2(org.andengine.opengl.c.TextureManager textureManager, int width, int height,
			org.andengine.opengl.c.f options) {
		this.width = width;
		this.height = height;
	}

	/** Load: with no GL there is no texture to upload. */
	public void f() {
	}
}
