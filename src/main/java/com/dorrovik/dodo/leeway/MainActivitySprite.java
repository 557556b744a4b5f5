/*
 * Sprite holding a MainActivity reference. Its a_ override runs the superclass a_ first and then
 * calls d() on the GL state it was given.
 */
package com.dorrovik.dodo.leeway;

class MainActivitySprite extends org.andengine.c.e.a_2 {

	final MainActivity activity;

	MainActivitySprite(MainActivity activity, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {

		super.a_(pGLState, pCamera);
		pGLState.d();
	}
}
