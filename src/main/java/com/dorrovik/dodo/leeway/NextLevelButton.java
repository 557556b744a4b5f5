/*
 * Button on the ChangeLevel screen that, when the event's g() returns true, moves the stored
 * current level to one past the highest stored level and passes the refreshed level summary to
 * levelInfoText.a.
 */
package com.dorrovik.dodo.leeway;

class NextLevelButton extends org.andengine.c.e.a_2 {

	final ChangeLevel changeLevel;

	NextLevelButton(ChangeLevel changeLevel,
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
			int highestLevel = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, this.changeLevel);
			// With HIGHEST_LEVEL 7 this stores CURRENT_LEVEL 8; HIGHEST_LEVEL itself is not
			// changed.
			PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, highestLevel+1, this.changeLevel);
			// Both values are read back from PreferenceStore after the write, so the text shows
			// what was stored.
			String levelDetails = this.changeLevel.getString(R.string.change_level_current_level) + (PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, this.changeLevel)) +
					this.changeLevel.getString(R.string.change_level_highest_level_cleared) + PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, this.changeLevel);
			this.changeLevel.levelInfoText.a(levelDetails);
		}
		return true;
	}
}
