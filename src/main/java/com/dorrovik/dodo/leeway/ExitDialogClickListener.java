/*
 * Handles confirming exit on the Dashboard: a player who has not explicitly signed out has
 * leaderboard scores submitted and, with more than one reserve life, goes through a sync that ends
 * with ExitAction.EXIT; otherwise the Dashboard finishes at once with its transition.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class ExitDialogClickListener implements DialogInterface.OnClickListener {
	
	final Dashboard dashboard;
	
	ExitDialogClickListener( Dashboard dashboard){
		this.dashboard = dashboard;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (!PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, this.dashboard)){
			this.dashboard.submitLeaderboardScores();
			if(this.dashboard.reserveLives>1)
				this.dashboard.sync(ExitAction.EXIT, false);
			else{
				this.dashboard.finish();
				this.dashboard.applyScreenTransition();
			}
		}
		else {
			this.dashboard.finish();
			this.dashboard.applyScreenTransition();
		}
	}
}
