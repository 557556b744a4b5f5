/*
 * Asks the hosting settings activity to show the credits when its preference is clicked, and
 * reports the click as handled.
 */
package com.dorrovik.dodo.leeway;

import android.preference.Preference;

class CreditsClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;
  CreditsClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.activity.showCredits();
    return true;
  }
}
