/*
 * Starts the HowToPlay activity with an explicit intent built from the hosting settings activity,
 * and reports the click as handled.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;
import android.preference.Preference;

class HowToPlayClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;

  HowToPlayClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    Intent intent = new Intent(settings.activity, HowToPlay.class);
    settings.startActivity(intent);
    return true;
  }
}
