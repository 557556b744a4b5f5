/*
 * When its settings preference is clicked, opens the page URL from string resources in whatever
 * app handles ACTION_VIEW.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class FacebookClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;
  FacebookClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    settings.startActivity(new Intent(Intent.ACTION_VIEW,
        Uri.parse(settings.getString(R.string.facebook_page_url))));
    // Returning true tells the preference framework the click was handled.
    return true;
  }
}
