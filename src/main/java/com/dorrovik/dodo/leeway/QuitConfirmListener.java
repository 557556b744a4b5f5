/*
 * Listener for the quit dialog's confirm button, reaching the activity through
 * dialogRunner.clickHandler. It clears the level complete flag, shows an ad, finishes the activity
 * and then applies the fade transition.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;

class QuitConfirmListener implements DialogInterface.OnClickListener {

	final QuitDialogRunner dialogRunner;

	QuitConfirmListener(QuitDialogRunner dialogRunner) {
		this.dialogRunner = dialogRunner;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {

		// clear the level complete flag
		PreferenceStore.putBoolStat(
				PreferenceKey.LEVEL_COMPLETE_FLAG, false,
				dialogRunner.clickHandler.activity);

		dialogRunner.clickHandler.activity.showAd();
		dialogRunner.clickHandler.activity.finish();
		// Applied after finish(), as the last step of leaving.
		dialogRunner.clickHandler.activity.applyFadeTransition();
	}
}
