package com.dorrovik.dodo.leeway;

import android.view.View;

class SignOutClickListener2 implements View.OnClickListener {

	final Dashboard dashboard;

	SignOutClickListener2(Dashboard dashboard){
		this.dashboard = dashboard;
	}

	@Override
	public void onClick(View v) {

		// Only the dashboard sign-in button is handled; signing in clears EXPLICIT_SIGN_OUT, and
		// nothing happens if already signed in or gameHelper is null.
		if(v == this.dashboard.signInButton){//Sign In button on the Dashboard

			if(this.dashboard.gameHelper != null)
				if (!this.dashboard.gameHelper.isSignedIn()) {

					this.dashboard.playButtonSound();
					this.dashboard.gameHelper.signIn();
					PreferenceStore.putBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, false, dashboard);
				}
		}
	}
}
