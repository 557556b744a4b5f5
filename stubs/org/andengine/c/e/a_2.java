// Stand-in for the AndEngine engine's sprite: a plain replacement that lets the game's code run
// under Robolectric; no GL drawing.
package org.andengine.c.e;

/**
 * Sprite at (x, y), sized by its texture region. As a touch area it contains the points of its
 * axis-aligned rectangle; its touch callback does nothing by default (returns false).
 */
public class a_2 extends org.andengine.c.c_2 implements org.andengine.c.c.d {
	public a_2(float x, float y, org.andengine.opengl.c.c.b textureRegion,
			org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y);
		setSize(textureRegion.b(), textureRegion.c());
	}

	@Override
	public boolean contains(float sceneX, float sceneY) {
		return sceneX >= f() && sceneX <= f() + a_() && sceneY >= g() && sceneY <= g() + b_();
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
		return false;
	}

	/** Draw hook; with no GL there is nothing to draw, and the engine does not call it. */
	protected void a_(org.andengine.opengl.util.e glState, org.andengine.b.a.a_2 camera) {
	}
}
