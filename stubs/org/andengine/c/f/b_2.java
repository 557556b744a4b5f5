// Stand-in for the AndEngine engine's text: a plain replacement that lets the game's code run under
// Robolectric; no GL drawing.
package org.andengine.c.f;

/**
 * Text at (x, y) in a font. Its size is measured with the font (android.graphics.Paint at the
 * font's size and typeface): the width of its widest line and the height of all its lines. The
 * optional int is a character capacity, kept but not enforced.
 */
public class b_2 extends org.andengine.c.c_2 {
	private final org.andengine.opengl.a.a_2 font;
	private String text;

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, String text,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), null, vertexBufferObjectManager);
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, String text, c options,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), options, vertexBufferObjectManager);
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, String text, int capacity,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		this(x, y, font, text, capacity, null, vertexBufferObjectManager);
	}

	public b_2(float x, float y, org.andengine.opengl.a.a_2 font, String text, int capacity, c options,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y);
		this.font = font;
		a(text);
	}

	/** Sets the text and measures it again. */
	public void a(String text) {
		this.text = text;
		float width = 0;
		String[] lines = text.split("\n", -1);
		for (String line : lines) {
			width = Math.max(width, font.measureWidth(line));
		}
		setSize(width, lines.length * font.lineHeight());
	}

	public String getText() {
		return text;
	}
}
