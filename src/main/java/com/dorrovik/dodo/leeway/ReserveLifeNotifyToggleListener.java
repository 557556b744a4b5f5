/*
 * Mirrors the reserve-life notification checkbox into the RESERVE_LIFE_NOTIFY stat on each click
 * of that preference.
 */
package com.dorrovik.dodo.leeway;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class ReserveLifeNotifyToggleListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;

  private final CheckBoxPreference checkBox;

  ReserveLifeNotifyToggleListener(SettingsFragment settings, 
      CheckBoxPreference checkBox) {
    this.settings = settings;
    this.checkBox = checkBox;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    // The box is read when the listener runs, so the stat follows the box's state after each
    // click. Returning true marks the click as handled.
    if (checkBox.isChecked()) {
      PreferenceStore.putBoolStat(
          PreferenceKey.RESERVE_LIFE_NOTIFY, true, settings.activity);
    } else {
      PreferenceStore.putBoolStat(
          PreferenceKey.RESERVE_LIFE_NOTIFY, false, settings.activity);
    }
    return true;
  }
}
