/*
 * Records the GAMES_CLICKED_IN_SETTINGS stat as true, then closes the settings activity, so the
 * stat is written before finish() is called.
 */
package com.dorrovik.dodo.leeway;

import android.preference.Preference;

class GamesClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;
  GamesClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    PreferenceStore.putBoolStat(
        PreferenceKey.GAMES_CLICKED_IN_SETTINGS, true, settings.activity);
    settings.activity.finish();
    return true;
  }
}
