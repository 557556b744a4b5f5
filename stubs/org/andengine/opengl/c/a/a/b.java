// Stand-in for the AndEngine engine's bitmap texture-region factory: a plain replacement that lets
// the game's code run under Robolectric; no GL drawing.
package org.andengine.opengl.c.a.a;

import android.content.Context;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/** Places images from the assets (under a base path) on atlases. */
public class b {
	private static String basePath = "";

	/** Sets the asset base path, e.g. "gfx/". */
	public static void a(String path) {
		basePath = path;
	}

	/** A region for the asset basePath + file at (x, y) on the atlas, sized from the image's bounds. */
	public static org.andengine.opengl.c.c.c a(a_2 atlas, Context context, String file, int x, int y) {
		BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		try (InputStream in = context.getAssets().open(basePath + file)) {
			BitmapFactory.decodeStream(in, null, bounds);
		} catch (IOException e) {
			throw new IllegalArgumentException("Missing asset " + basePath + file, e);
		}
		return new org.andengine.opengl.c.c.c(x, y, bounds.outWidth, bounds.outHeight);
	}
}
