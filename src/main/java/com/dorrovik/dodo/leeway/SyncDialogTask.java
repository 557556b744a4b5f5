/*
 * Builds and shows the manual sync confirmation dialog on the Dashboard; it must run on the UI
 * thread, where SyncButton posts it.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;

class SyncDialogTask implements Runnable {

	final SyncButton owner;

	SyncDialogTask(SyncButton owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		new AlertDialog.Builder(this.owner.dashboard)
		.setTitle(R.string.manual_sync_title)
		.setIcon(R.drawable.sync)
		.setMessage(R.string.manual_sync_msg)
		.setPositiveButton(R.string.no, new SyncCancelClickListener(this))
		.setNegativeButton(R.string.yes, new SyncConfirmClickListener(this))
		.show();
	}
}
