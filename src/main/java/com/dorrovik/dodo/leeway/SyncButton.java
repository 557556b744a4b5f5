/*
 * Dashboard sync button: when the event's g() returns true it plays the sound, then asks for
 * sign-in consent if the player explicitly signed out, or otherwise posts SyncDialogTask to the UI
 * thread to confirm a manual sync.
 */
package com.dorrovik.dodo.leeway;

class SyncButton extends org.andengine.c.e.a_2 {

	final Dashboard dashboard;

	SyncButton(Dashboard dashboard, float pX, float pY,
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
			
			if(PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, dashboard))
				this.dashboard.showSignInConsent(this.dashboard.getString(R.string.manual_sync_title));
			
			else{
				this.dashboard.runOnUiThread(new SyncDialogTask(this));
			}
		}
		return true;
	}
}
