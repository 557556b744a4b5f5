/*
 * Builds and shows the level picker for the ChangeLevel screen: a NumberPicker inside a
 * RelativeLayout, placed in an AlertDialog whose Set button hands the picker to
 * SetLevelClickListener and whose Cancel button uses CancelLevelClickListener.
 * ChangeLevelPickButton posts it to the UI thread.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlertDialog;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;

class LevelPickerDialogTask implements Runnable {
	
	final ChangeLevelPickButton owner;

	LevelPickerDialogTask(ChangeLevelPickButton owner) {
		this.owner = owner;
	}
	@Override
	public void run() {
		RelativeLayout relLayout = new RelativeLayout(owner.changeLevel);
		NumberPicker np = new NumberPicker(owner.changeLevel);
		// The range allows one level past the highest stored: with HIGHEST_LEVEL 4 the picker
		// offers 1 to 5.
		np.setMaxValue(PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, owner.changeLevel)+1);
		np.setMinValue(1);
		RelativeLayout.LayoutParams numPickerParams = new RelativeLayout.LayoutParams(50, 50);
		RelativeLayout.LayoutParams relLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		relLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		
		relLayout.setLayoutParams(numPickerParams);
		relLayout.addView(np, relLayoutParams);

		AlertDialog.Builder builder = new AlertDialog.Builder(owner.changeLevel);
		builder.setTitle(R.string.set_current_level_title);
		builder.setMessage(R.string.set_current_level_msg);
		builder.setView(relLayout);

		// setCancelable(false) stops the back key or outside taps from dismissing it, so only the
		// two buttons close it.
		builder.setCancelable(false)
		.setPositiveButton(R.string.set, new SetLevelClickListener(this, np))
		.setNegativeButton("Cancel", new CancelLevelClickListener(this));

		builder.create().show();
	}
}
