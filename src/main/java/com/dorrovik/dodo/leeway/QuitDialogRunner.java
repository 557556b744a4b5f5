package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;

class QuitDialogRunner implements Runnable {

	final QuitPromptTouchHandler clickHandler;

	QuitDialogRunner(QuitPromptTouchHandler clickHandler) {
		this.clickHandler = clickHandler;
	}

	@Override
	public void run() {
		// method to show a confirmation dialog when user tries to quit a level
		// in progress

		AlertDialog.Builder builder = new AlertDialog.Builder(
				clickHandler.activity);
		builder.setTitle(R.string.quit_level_confirmation_title)
				.setMessage(R.string.quit_level_confirmation_msg)
				.setPositiveButton(R.string.quit, new QuitConfirmListener(this))
				.setNegativeButton(R.string.cancel, new QuitCancelListener(this));

		AlertDialog alert = builder.create();
		alert.show();
	}
}
