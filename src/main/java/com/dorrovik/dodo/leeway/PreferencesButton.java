/*
 * Dashboard button that, when the event's g() returns true, plays the button sound and opens
 * GamePreferenceActivity.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;

class PreferencesButton extends org.andengine.c.e.a_2 {

	final Dashboard dashboard;

	PreferencesButton(Dashboard dashboard, float pX, float pY,
			org.andengine.opengl.c.c.b pTextureRegion,
			org.andengine.opengl.d.e pVertexBufferObjectManager) {
		super(pX, pY, pTextureRegion, pVertexBufferObjectManager);
		this.dashboard = dashboard;
	}

	@Override
	public boolean a(org.andengine.input.a.a_2 event,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if(event.g()){
			this.dashboard.playButtonSound();
			
			Intent launchGamePrefs = new Intent(this.dashboard, GamePreferenceActivity.class);
			// Started for a result with request code 5, so the Dashboard's activity-result
			// callback receives it tagged with that code.
			this.dashboard.startActivityForResult(launchGamePrefs, 5);
		}
		return true;
	}
}
