/*
 * ChangeLevel screen button that, when the event's g() returns true, plays the sound and posts
 * UnlockLevelTask to the UI thread, where it either reports the level as cleared or starts the
 * unlock purchase.
 */
package com.dorrovik.dodo.leeway;

class UnlockLevelButton extends org.andengine.c.e.a_2 {

	final ChangeLevel changeLevel;

	UnlockLevelButton(ChangeLevel changeLevel,
			float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.changeLevel = changeLevel;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(event.g()){
			this.changeLevel.playButtonSound();
			this.changeLevel.runOnUiThread(new UnlockLevelTask(this));
		}
		return true;
	}
}
