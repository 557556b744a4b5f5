/*
 * Mirrors the vibrate checkbox into the VIBRATE_ON_FLAG stat each time the preference is clicked.
 */
package com.dorrovik.dodo.leeway;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class VibrateToggleListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;

  private final CheckBoxPreference checkBox;
  VibrateToggleListener(SettingsFragment settings, CheckBoxPreference checkBox) {
    this.settings = settings;

    this.checkBox = checkBox;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    // The box is read when the listener runs, so the stored flag follows its current state.
    // Returning true marks the click as handled.
    if (checkBox.isChecked()) {
      PreferenceStore.putBoolStat(
          PreferenceKey.VIBRATE_ON_FLAG, true, settings.activity);
    } else {
      PreferenceStore.putBoolStat(
          PreferenceKey.VIBRATE_ON_FLAG, false, settings.activity);
    }
    return true;
  }
}
