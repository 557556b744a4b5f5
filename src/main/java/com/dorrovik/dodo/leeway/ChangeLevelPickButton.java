/*
 * Button on the ChangeLevel screen that, when the event's g() returns true, plays the button sound
 * and opens the level picker built by LevelPickerDialogTask.
 */
package com.dorrovik.dodo.leeway;

class ChangeLevelPickButton extends org.andengine.c.e.a_2 {

	final ChangeLevel changeLevel;
	
	ChangeLevelPickButton(ChangeLevel changeLevel,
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
			// An Android AlertDialog has to be built on the UI thread, so the task is posted there
			// rather than run in place.
			this.changeLevel.runOnUiThread(new LevelPickerDialogTask(this));
		}
		return true;
	}
}
