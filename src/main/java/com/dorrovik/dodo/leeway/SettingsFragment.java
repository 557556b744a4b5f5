/*
 * Builds the settings screen from R.xml.preferences and wires each entry to a listener. Each
 * checkbox is first set from its stored stat and then given a listener that writes the box state
 * back to the same stat. The fragment keeps its host activity in a field that the listeners read
 * through their settings reference.
 */
package com.dorrovik.dodo.leeway;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;

public class SettingsFragment extends PreferenceFragment {
  GamePreferenceActivity activity; 
  // The empty constructor lets the system re-create the fragment; onCreate takes the host.
  public SettingsFragment() {
  }
  
  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The host must be a GamePreferenceActivity, otherwise this cast throws. Every listener's
    // settings.activity points at this object.
    activity = (GamePreferenceActivity) getActivity();
    addPreferencesFromResource(R.xml.preferences);
    // findPreference returns null for a key missing from R.xml.preferences, so every key looked up
    // here must exist in that resource.
    Preference gamesPrefs = getPreferenceScreen().findPreference("games");
    // The games summary reflects sign-in state: a sign-in prompt after an explicit sign-out,
    // otherwise the synced user name wrapped in two strings.
    if (PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, 
        activity)) {
      gamesPrefs.setSummary(R.string.prefs_sign_in_with_google);
    } else {
      gamesPrefs.setSummary(getString(R.string.prefs_signed_in_with_google_as)
        + PreferenceStore.getStringStat(
          PreferenceKey.SYNCED_AS_USER, activity) +
          getString(R.string.prefs_click_here_to_sign_out)); 
    }
    gamesPrefs.setOnPreferenceClickListener(new GamesClickListener(this));
    CheckBoxPreference soundToggle = 
        (CheckBoxPreference) getPreferenceScreen().findPreference("sound");
    // Each checkbox is set from its stat before its listener is attached, so the box starts out
    // showing the stored value.
    soundToggle.setChecked(PreferenceStore.getBoolStat(PreferenceKey.SOUND_ON_FLAG, 
          activity));
    soundToggle.setOnPreferenceClickListener(new SoundToggleListener(this, soundToggle));
    CheckBoxPreference vibrateToggle = 
        (CheckBoxPreference) getPreferenceScreen().findPreference("vibrate");
    vibrateToggle.setChecked(PreferenceStore.getBoolStat(PreferenceKey.VIBRATE_ON_FLAG, 
          activity));
    vibrateToggle.setOnPreferenceClickListener(new VibrateToggleListener(this, vibrateToggle));
      
    CheckBoxPreference reserveLifeNotifyToggle =
        (CheckBoxPreference) getPreferenceScreen().findPreference("reservelifenotify");
    reserveLifeNotifyToggle.setChecked(PreferenceStore.getBoolStat(
        PreferenceKey.RESERVE_LIFE_NOTIFY, activity));
    reserveLifeNotifyToggle.setOnPreferenceClickListener(
        new ReserveLifeNotifyToggleListener(this, reserveLifeNotifyToggle));
    
    CheckBoxPreference freeLivesNotifyToggle =
        (CheckBoxPreference) getPreferenceScreen().findPreference("freelivesnotify");
    freeLivesNotifyToggle.setChecked(PreferenceStore.getBoolStat(
        PreferenceKey.FREE_LIVES_FULL_NOTIFY, activity));
    freeLivesNotifyToggle.setOnPreferenceClickListener(
        new FreeLivesNotifyToggleListener(this, freeLivesNotifyToggle));
    
    CheckBoxPreference animationToggle =
        (CheckBoxPreference) getPreferenceScreen().findPreference("animation");
    animationToggle.setChecked(PreferenceStore.getBoolStat(
        PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, activity));
    animationToggle.setOnPreferenceClickListener(
    new AnimationToggleListener(this, animationToggle));
      
    // The remaining entries are plain actions. Each gets a listener holding this fragment so it
    // can reach the host activity.
    getPreferenceScreen().findPreference("howtoplay").setOnPreferenceClickListener(
        new HowToPlayClickListener(this));
    getPreferenceScreen().findPreference("rate").setOnPreferenceClickListener(
        new RateClickListener(this));
    getPreferenceScreen().findPreference("facebook").setOnPreferenceClickListener(
        new FacebookClickListener(this));
    getPreferenceScreen().findPreference("share").setOnPreferenceClickListener(
        new ShareClickListener(this));
    getPreferenceScreen().findPreference("feedback").setOnPreferenceClickListener(
        new FeedbackClickListener(this));
    getPreferenceScreen().findPreference("credits").setOnPreferenceClickListener(
        new CreditsClickListener(this));
    getPreferenceScreen().findPreference("close").setOnPreferenceClickListener(
        new CloseClickListener(this));
  }
}
