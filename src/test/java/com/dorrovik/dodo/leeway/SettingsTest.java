/*
 * Opens GamePreferenceActivity under Robolectric and works its PreferenceFragment by preference
 * key. It checks that checkboxes write through to PreferenceStore, that action entries start the
 * expected intents or dialogs, and that the games summary follows the stored sign-in state. Flags
 * are written through the application context before open(), so the fragment reads them when it is
 * built. returnFromGamesEntry covers the round trip from a Dashboard touch into settings and back
 * with a cancelled result, which the sign-in test builds on.
 */
package com.dorrovik.dodo.leeway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.view.MotionEvent;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	private GamePreferenceActivity settings;
	private PreferenceFragment fragment;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	/**
	 * Must run after any put() that the screen should reflect, since the preferences are read when
	 * the activity is set up. The fragment is expected at android.R.id.content.
	 */
	private void open() {
		settings = Robolectric.buildActivity(GamePreferenceActivity.class).setup().get();
		fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
	}

	/**
	 * performClick goes through the same handling as a user tap, so a CheckBoxPreference toggles
	 * and its stored value changes before this returns.
	 */
	private Preference click(String key) {
		Preference p = fragment.findPreference(key);
		p.performClick(fragment.getPreferenceScreen());
		return p;
	}

	private void put(PreferenceKey key, boolean value) {
		PreferenceStore.putBoolStat(key, value, RuntimeEnvironment.getApplication());
	}

	private boolean get(PreferenceKey key) {
		return PreferenceStore.getBoolStat(key, RuntimeEnvironment.getApplication());
	}

	/**
	 * The flags start as true, false, true, false, true by index parity. For example, "vibrate" (i
	 * = 1) must show unchecked, store true after one click and store false again after the second.
	 */
	@Test
	public void eachCheckboxStartsFromItsFlagAndStoresEveryClick() {
		String[] keys = { "sound", "vibrate", "reservelifenotify", "freelivesnotify", "animation" };
		PreferenceKey[] flags = { PreferenceKey.SOUND_ON_FLAG, PreferenceKey.VIBRATE_ON_FLAG,
				PreferenceKey.RESERVE_LIFE_NOTIFY, PreferenceKey.FREE_LIVES_FULL_NOTIFY,
				PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG };
		for (int i = 0; i < flags.length; i++)
			put(flags[i], i % 2 == 0);
		open();
		for (int i = 0; i < flags.length; i++) {
			boolean start = i % 2 == 0;
			assertEquals(keys[i], start, ((CheckBoxPreference) fragment.findPreference(keys[i])).isChecked());
			click(keys[i]);
			assertEquals(keys[i], !start, get(flags[i]));
			click(keys[i]);
			assertEquals(keys[i], start, get(flags[i]));
		}
	}

	/**
	 * Started intents are taken from a queue in order, so each click's intent is read before the
	 * next click. "close" is checked last because it finishes the activity.
	 */
	@Test
	public void actionEntriesStartTheirIntentsShowCreditsAndClose() {
		open();
		ShadowActivity shadow = shadowOf(settings);
		click("howtoplay");
		assertEquals(HowToPlay.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
		String store = settings.getString(R.string.play_store_url);
		click("rate");
		Intent rate = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(store, rate.getDataString());
		click("facebook");
		assertEquals(settings.getString(R.string.facebook_page_url), shadow.getNextStartedActivity().getDataString());
		click("share");
		Intent share = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(settings.getString(R.string.share_msg) + store, share.getStringExtra(Intent.EXTRA_TEXT));
		click("feedback");
		Intent mail = shadow.getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto", mail.getData().getScheme());
		assertEquals("feedback@studio.example", mail.getData().getSchemeSpecificPart());
		assertEquals(settings.getString(R.string.leeway_feedback_suggestion_subject),
				mail.getStringExtra(Intent.EXTRA_SUBJECT));
		click("credits");
		ShadowAlertDialog credits = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(settings.getString(R.string.prefs_credits), credits.getMessage().toString());
		assertFalse(settings.isFinishing());
		click("close");
		assertTrue(settings.isFinishing());
	}

	@Test
	public void recreatedSettingsStillStoreClicks() {
		// The fragment is looked up again from the recreated activity. The click must still reach
		// PreferenceStore after recreation.
		settings = Robolectric.buildActivity(GamePreferenceActivity.class).setup().recreate().get();
		fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		click("sound");
		assertTrue(get(PreferenceKey.SOUND_ON_FLAG));
	}

	/**
	 * checkActivities(true) makes startActivity throw when no activity resolves the intent. The
	 * feedback entry must absorb that and leave settings open.
	 */
	@Test
	public void feedbackWithNoMailAppLeavesSettingsOpen() {
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		open();
		click("feedback");
		assertFalse(settings.isFinishing());
	}

	/**
	 * The summary is the signed-in prefix, the stored user and the sign-out hint. Once
	 * EXPLICIT_SIGN_OUT is set, a reopened screen asks the user to sign in even though the user
	 * name is still stored.
	 */
	@Test
	public void gamesSummaryTellsSignedInUserOrAsksToSignIn() {
		PreferenceStore.putStringStat(PreferenceKey.SYNCED_AS_USER, "player@example.com",
				RuntimeEnvironment.getApplication());
		open();
		assertEquals(settings.getString(R.string.prefs_signed_in_with_google_as) + "player@example.com"
				+ settings.getString(R.string.prefs_click_here_to_sign_out),
				fragment.findPreference("games").getSummary().toString());
		put(PreferenceKey.EXPLICIT_SIGN_OUT, true);
		open();
		assertEquals(settings.getString(R.string.prefs_sign_in_with_google),
				fragment.findPreference("games").getSummary().toString());
	}

	/**
	 * Touching (455, 25) on a fresh Dashboard must open settings for result with request code 5.
	 * Clicking "games" sets GAMES_CLICKED_IN_SETTINGS and finishes settings, and the cancelled
	 * result handed back must clear that flag again.
	 */
	private Dashboard returnFromGamesEntry() {
		put(PreferenceKey.CONNECT_POPUP_SHOWN_FLAG, true);
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		dashboard.h_2.onTouch(new org.andengine.input.a.a_2(MotionEvent.ACTION_DOWN, 455, 25));
		ShadowActivity.IntentForResult request = shadowOf(dashboard).getNextStartedActivityForResult();
		assertEquals(5, request.requestCode);
		settings = Robolectric.buildActivity(GamePreferenceActivity.class, request.intent).setup().get();
		fragment = (PreferenceFragment) settings.getFragmentManager().findFragmentById(android.R.id.content);
		click("games");
		assertTrue(get(PreferenceKey.GAMES_CLICKED_IN_SETTINGS));
		assertTrue(settings.isFinishing());
		shadowOf(dashboard).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
		assertFalse(get(PreferenceKey.GAMES_CLICKED_IN_SETTINGS));
		return dashboard;
	}

	/**
	 * After the return, no dialog must show and EXPLICIT_SIGN_OUT must be cleared. d.c() stays
	 * false until 100 ms of looper time lets the posted work run, and is true after that.
	 */
	@Test
	public void gamesEntryAfterExplicitSignOutStartsSignIn() {
		shadowOf(AccountManager.get(RuntimeEnvironment.getApplication()))
				.addAccount(new Account("player@example.com", "com.google"));
		put(PreferenceKey.EXPLICIT_SIGN_OUT, true);
		Dashboard dashboard = returnFromGamesEntry();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(get(PreferenceKey.EXPLICIT_SIGN_OUT));
		assertFalse(dashboard.d.c());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		assertTrue(dashboard.d.c());
	}
}
