/*
 * Mirrors the free-lives notification checkbox into the FREE_LIVES_FULL_NOTIFY stat on each click
 * of that preference.
 */
package com.dorrovik.dodo.leeway;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class FreeLivesNotifyToggleListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;

  private final CheckBoxPreference checkBox;

  FreeLivesNotifyToggleListener(SettingsFragment settings,
      CheckBoxPreference checkBox) {
    this.settings = settings;
    this.checkBox = checkBox;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    // The box is read when the listener runs, so the stored flag always matches the box's current
    // state. The true return marks the click as handled.
    if (checkBox.isChecked()) {
      PreferenceStore.putBoolStat(
          PreferenceKey.FREE_LIVES_FULL_NOTIFY, true, settings.activity);
    } else {
      PreferenceStore.putBoolStat(
          PreferenceKey.FREE_LIVES_FULL_NOTIFY, false, settings.activity);
    }
    return true;
  }
}
