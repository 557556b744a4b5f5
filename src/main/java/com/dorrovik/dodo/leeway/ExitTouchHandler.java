package com.dorrovik.dodo.leeway;

class ExitTouchHandler extends org.andengine.c.e.a_2 {

	final OutOfLives lives;

	ExitTouchHandler(OutOfLives lives, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.lives = lives;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.g()) {
			lives.playButtonSound();
			lives.finish();
	    	lives.applyScreenTransition();
		}
		return true;
	}
}
