/*
 * Close control on the ChangeLevel screen: when the event's g() returns true it plays the button
 * sound, finishes the ChangeLevel activity and then runs its screen-change animation.
 */
package com.dorrovik.dodo.leeway;

class ChangeLevelCloseButton extends org.andengine.c.e.a_2 {

	final ChangeLevel changeLevel;

	ChangeLevelCloseButton(ChangeLevel changeLevel,
			float pX, float pY, org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.changeLevel = changeLevel;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event,
			float arg1, float arg2) {
		if(event.g()){
			this.changeLevel.playButtonSound();

			this.changeLevel.finish();
			this.changeLevel.applyScreenChangeAnimation();
		}
		// Returns true for every event, including those where g() is false.
		return true;
	}
}
