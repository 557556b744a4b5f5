// Stand-in for the AndEngine engine's outlined (stroke) font: a plain replacement that lets the
// game's code run under Robolectric; no GL drawing.
package org.andengine.opengl.a;

import android.graphics.Typeface;

/**
 * Outlined font (manager, atlas, typeface, size, antialias, fill colour, outline width, outline
 * colour); the outline adds its width on each side of the measured text.
 */
public class g extends a_2 {
	private final float outlineWidth;
	private final org.andengine.f.d.a outlineColor;

	public g(FontManager fontManager, org.andengine.opengl.c.a.a.a_2 atlas, Typeface typeface, float size,
			boolean antialias, org.andengine.f.d.a color, float outlineWidth, org.andengine.f.d.a outlineColor) {
		super(fontManager, atlas, typeface, size, antialias, color);
		this.outlineWidth = outlineWidth;
		this.outlineColor = outlineColor;
	}

	@Override
	public float measureWidth(String line) {
		return super.measureWidth(line) + 2 * outlineWidth;
	}

	@Override
	public float lineHeight() {
		return super.lineHeight() + 2 * outlineWidth;
	}
}
