/*
 * Handles the Set button of the level picker: it stores the picker's value as CURRENT_LEVEL and
 * passes a rebuilt level summary to levelInfoText.a, reaching the ChangeLevel screen through
 * LevelPickerDialogTask and its ChangeLevelPickButton.
 */
package com.dorrovik.dodo.leeway;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.NumberPicker;

class SetLevelClickListener implements DialogInterface.OnClickListener{

	final LevelPickerDialogTask owner;

	private final NumberPicker picker;

	SetLevelClickListener(LevelPickerDialogTask owner, NumberPicker picker)	{
		this.owner = owner;
		this.picker =  picker; 
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Log.w("cd", "New Current Level Value : "+ this.picker.getValue());
		// The value lies within the picker's range, 1 to HIGHEST_LEVEL plus one, so at most one
		// uncleared level can be chosen.
		PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, this.picker.getValue(), owner.owner.changeLevel);
		String levelDetails = owner.owner.changeLevel.getString(R.string.change_level_current_level) + (PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, owner.owner.changeLevel)) +
				owner.owner.changeLevel.getString(R.string.change_level_highest_level_cleared) + PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, owner.owner.changeLevel);
		owner.owner.changeLevel.levelInfoText.a(levelDetails);	
	}
}
