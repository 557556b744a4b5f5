/*
 * Preference click listener that opens the store URL resolved for the settings fragment's activity
 * in an ACTION_VIEW intent, then reports the click as handled.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class RateClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;
  RateClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(StoreUrlResolver.getStoreUrl(settings.activity))));
    return true;
  }
}
