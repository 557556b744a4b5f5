// Stand-in for the AndEngine engine's font: a plain replacement that lets the game's code run under
// Robolectric; no GL drawing.
package org.andengine.opengl.a;

import android.graphics.Paint;
import android.graphics.Typeface;

/** Font (manager, atlas, typeface, size in pixels, antialias, colour); it measures text with a Paint. */
public class a_2 {
	private final Paint paint = new Paint();
	private final org.andengine.f.d.a color;

	public a_2(FontManager fontManager, org.andengine.opengl.c.a.a.a_2 atlas, Typeface typeface, float size,
			boolean antialias, org.andengine.f.d.a color) {
		this.color = color;
		paint.setTypeface(typeface);
		paint.setTextSize(size);
		paint.setAntiAlias(antialias);
	}

	/** Load: with no GL there is no glyph texture to fill. */
	public void d() {
	}

	/** Width of one line of text in this font. */
	public float measureWidth(String line) {
		return paint.measureText(line);
	}

	/** Height of one line (ascent to descent; the text size when the host gives no metrics). */
	public float lineHeight() {
		Paint.FontMetrics metrics = paint.getFontMetrics();
		float height = metrics.descent - metrics.ascent;
		return height > 0 ? height : paint.getTextSize();
	}
}
