/*
 * Sprite in MainActivity whose touch override, on g(), plays the "click" sound and then calls t()
 * and a(false) on mainScene, in that order; it returns true for every touch.
 */
package com.dorrovik.dodo.leeway;

class ResumeTouchHandler extends org.andengine.c.e.a_2 {

	final MainActivity activity;

	ResumeTouchHandler(MainActivity activity, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.activity = activity;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.g()) {
			activity.playSound("click");

			activity.mainScene.t();
			activity.mainScene.a(false);
		}

		return true;
	}
}
