/*
 * Opens an email compose screen for feedback when its preference is clicked. The subject comes
 * from a localized string.
 */
package com.dorrovik.dodo.leeway;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.preference.Preference;

class FeedbackClickListener implements Preference.OnPreferenceClickListener {
  final SettingsFragment settings;
  FeedbackClickListener(SettingsFragment settings) {
    this.settings = settings;
  }
  @Override
  public boolean onPreferenceClick(Preference preference) {
    // ACTION_SENDTO with a mailto URI matches only apps that handle mailto links. The recipient
    // travels inside the URI rather than as an extra.
    Intent intent = new Intent(
        Intent.ACTION_SENDTO, Uri.fromParts(
          "mailto", "feedback@studio.example", null));
    intent.putExtra(Intent.EXTRA_SUBJECT,
        settings.getString(R.string.leeway_feedback_suggestion_subject));
    try {
      settings.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // No email app is installed: the tap opens nothing.
    }
    return true;
  }
}
