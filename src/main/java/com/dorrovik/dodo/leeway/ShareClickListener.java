/*
 * On click, starts an ACTION_SEND plain-text intent whose subject is the game name and whose text
 * is the share message followed by the store URL.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;
import android.preference.Preference;

class ShareClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;
  ShareClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    Intent sendIntent = new Intent(Intent.ACTION_SEND);
    sendIntent.setType("text/plain");
    sendIntent.putExtra(Intent.EXTRA_SUBJECT, settings.getString(R.string.game_name));
    // No separator is inserted, so share_msg needs its own trailing space or newline before the
    // URL.
    sendIntent.putExtra(Intent.EXTRA_TEXT, settings.getString(R.string.share_msg)
        + StoreUrlResolver.getStoreUrl(settings.activity));
    settings.startActivity(sendIntent);
    return true;
  }
}
