/*
 * A Runnable that shows a yes/no rating dialog. Its message places the dashboard's current level
 * between two string resources.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;

class RateAppPrompt implements Runnable {

	final Dashboard dashboard;

	RateAppPrompt(Dashboard dashboard) {
		this.dashboard = dashboard;
	}

	@Override
	public void run() {
		AlertDialog.Builder alert_box = new AlertDialog.Builder(dashboard);
		alert_box.setTitle(R.string.rate_leeway_title)
				.setIcon(R.drawable.rate2)
				.setMessage(dashboard.getString(R.string.rate_leeway_msg_1)+dashboard.currentLevel+dashboard.getString(R.string.rate_leeway_msg_2))
				.setPositiveButton(R.string.yes,new RateAppOkListener(this))
				.setNegativeButton(R.string.no, new RateAppCancelListener(this));
		alert_box.create().show();
	}

}
