/*
 * Mirrors the animation checkbox into the SCREEN_CHANGE_ANIMATION_FLAG stat each time the
 * preference is clicked.
 */
package com.dorrovik.dodo.leeway;

import android.preference.CheckBoxPreference;
import android.preference.Preference;

class AnimationToggleListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;

  private final CheckBoxPreference checkBox;

  AnimationToggleListener(SettingsFragment settings, CheckBoxPreference checkBox) {
    this.settings = settings;
    this.checkBox = checkBox;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    // The box is read when the listener runs, so the stat takes whatever state the box holds then.
    // Returning true marks the click as handled.
    if (checkBox.isChecked()) {
      PreferenceStore.putBoolStat(
          PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, true, settings.activity);
    } else {
      PreferenceStore.putBoolStat(
          PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, false, settings.activity);
    }
    return true;
  }
}
