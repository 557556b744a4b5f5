// Stand-in for the AndEngine engine's font factory: a plain replacement that lets the game's code
// run under Robolectric; no GL drawing.
package org.andengine.opengl.a;

import android.content.res.AssetManager;
import android.graphics.Typeface;

/** Creates fonts from TTF assets under a base path. */
public class b {
	private static String basePath = "";

	/** Sets the asset base path, e.g. "font/". */
	public static void a(String path) {
		basePath = path;
	}

	/** A font from the asset basePath + file; the colour is an ARGB int (-1 is opaque white). */
	public static a_2 a(FontManager fontManager, org.andengine.opengl.c.a.a.a_2 atlas, AssetManager assets,
			String file, float size, boolean antialias, int argb) {
		Typeface typeface = Typeface.createFromAsset(assets, basePath + file);
		org.andengine.f.d.a color = new org.andengine.f.d.a(((argb >> 16) & 0xff) / 255f,
				((argb >> 8) & 0xff) / 255f, (argb & 0xff) / 255f);
		return new a_2(fontManager, atlas, typeface, size, antialias, color);
	}
}
