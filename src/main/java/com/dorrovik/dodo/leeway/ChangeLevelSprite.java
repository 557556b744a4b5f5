/*
 * Sprite holding a ChangeLevel reference. Its a_ override runs the superclass a_ first and then
 * calls d() on the GL state it was given.
 */
package com.dorrovik.dodo.leeway;

class ChangeLevelSprite extends org.andengine.c.e.a_2 {

	final ChangeLevel changeLevel;

	ChangeLevelSprite(ChangeLevel changeLevel, float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.changeLevel = changeLevel;
	}

	@Override
	protected void a_(org.andengine.opengl.util.e pGLState, org.andengine.b.a.a_2 pCamera) {

		super.a_(pGLState, pCamera);
		pGLState.d();
	}
}
