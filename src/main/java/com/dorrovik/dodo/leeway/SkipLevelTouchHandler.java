/*
 * Sprite in MainActivity that, on g(), opens the level chooser, finishes MainActivity and then
 * applies the fade transition; every touch returns true.
 */
package com.dorrovik.dodo.leeway;

class SkipLevelTouchHandler extends org.andengine.c.e.a_2 {

	final MainActivity activity;

	SkipLevelTouchHandler(MainActivity activity, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		if (pSceneTouchEvent.g()) {
			activity.openLevelChooser();
			activity.finish();
			activity.applyFadeTransition();
		}
		return true;
	}
}
