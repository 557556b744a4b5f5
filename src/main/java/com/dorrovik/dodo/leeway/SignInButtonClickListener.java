package com.dorrovik.dodo.leeway;

import android.view.View;

class SignInButtonClickListener implements View.OnClickListener {

	final Dashboard dashboard;

	SignInButtonClickListener(Dashboard dashboard){
		this.dashboard = dashboard;
	}

	@Override
	public void onClick(View v) {

		// Only the dashboard sign-in button is handled; signing in clears EXPLICIT_SIGN_OUT, and
		// nothing happens if already signed in or the game helper d is null.
		if(v == this.dashboard.signInButton){//Sign In button on the Dashboard

			if(this.dashboard.d != null)
				if (!this.dashboard.d.c()) {

					this.dashboard.playButtonSound();
					this.dashboard.d.f();
					PreferenceStore.putBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, false, dashboard);
				}
		}
	}
}
