/*
 * Touch handler for the exit button on the OutOfLives screen. When g() on the event is true, it
 * plays the button sound, finishes the screen and then applies the screen transition. It always
 * returns true.
 */
package com.dorrovik.dodo.leeway;

class ExitTouchHandler extends org.andengine.c.e.a_2 {

	final OutOfLives outOfLives;

	ExitTouchHandler(OutOfLives outOfLives, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.outOfLives = outOfLives;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.g()) {
			outOfLives.playButtonSound();
			outOfLives.finish();
	    	outOfLives.applyScreenTransition();
		}
		return true;
	}
}
