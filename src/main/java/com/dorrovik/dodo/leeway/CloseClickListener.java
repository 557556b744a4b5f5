/*
 * Closes the hosting settings activity when its preference is clicked, and reports the click as
 * handled.
 */
package com.dorrovik.dodo.leeway;

import android.preference.Preference;

class CloseClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;
  CloseClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.activity.finish();
    return true;
  }
}
