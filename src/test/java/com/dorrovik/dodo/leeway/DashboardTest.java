/*
 * Robolectric tests of the Dashboard. Preferences are written straight into the LeewayStats file,
 * the activity is started, and scene touches, looper ticks and dialog clicks then drive it.
 * Afterwards the tests check stored stats, HUD texts, started activities, alarms, notifications,
 * toasts and the ad banner. Tests with background work poll with settle instead of a fixed tick.
 */
package com.dorrovik.dodo.leeway;

import static com.dorrovik.dodo.leeway.PreferenceKey.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import org.andengine.c.c_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
	private final Context app = RuntimeEnvironment.getApplication();
	/**
	 * set writes to this file while stat reads through PreferenceStore, so the tests depend on
	 * both using the same file.
	 */
	private final SharedPreferences prefs = app.getSharedPreferences("LeewayStats", 0);

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	private static Dashboard start() {
		return Robolectric.buildActivity(Dashboard.class).setup().get();
	}

	private void set(PreferenceKey key, Object v) {
		SharedPreferences.Editor e = prefs.edit();
		// Integers and booleans keep their types. Anything else, such as a Date, is stored as its
		// toString text, which the refill test parses back with new Date(String).
		if (v instanceof Integer) e.putInt(key.toString(), (Integer) v);
		else if (v instanceof Boolean) e.putBoolean(key.toString(), (Boolean) v);
		else e.putString(key.toString(), v.toString());
		// commit writes at once, so a following start() already sees the value.
		e.commit();
	}

	private int stat(PreferenceKey key) {
		return PreferenceStore.getIntStat(key, app);
	}

	private void signInAs(String name) {
		shadowOf(AccountManager.get(app)).addAccount(new Account(name, "com.google"));
	}

	private static void tick() {
		// Runs only the main-looper tasks due within the next 250 ms of shadow time.
		ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
	}

	private static void settle(BooleanSupplier done) throws InterruptedException {
		// Up to 300 rounds of idling plus a 10 ms real sleep, about 3 s in all, for work that
		// finishes off the main looper; the final assert fails if it never does.
		for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(10);
		}
		assertTrue(done.getAsBoolean());
	}

	private static c_2 find(c_2 e, Class<?> type) {
		// Depth-first: returns the element itself, else the first match among its children in
		// order, else null.
		if (type.isInstance(e)) return e;
		for (c_2 child : e.getChildren())
			if (find(child, type) != null) return find(child, type);
		return null;
	}

	/** Touches the button's middle through the scene; returns the name of the activity started. */
	private static String tap(Dashboard d, Class<?> button) {
		c_2 b = find(d.h_2.getScene(), button);
		assertTrue(d.h_2.onTouch(new org.andengine.input.a.a_2(MotionEvent.ACTION_DOWN, b.f() + b.a_() / 2, b.g() + b.b_() / 2)));
		// Taking the next started intent consumes it, so each tap sees only what it started, or
		// null.
		Intent next = shadowOf(d).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	private static List<String> texts(Dashboard d) {
		List<String> texts = new ArrayList<>();
		StartTest.collect(d.h_2.getScene(), texts);
		return texts;
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static void back(Dashboard d) {
		// Back must be handled without finishing; the dialog it shows is then confirmed with its
		// positive button.
		assertTrue(d.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(0, KeyEvent.KEYCODE_BACK)));
		assertFalse(d.isFinishing());
		click(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
	}

	@Test
	public void hudShowsStoredValuesAndFirstUseSwitchesOnDefaultsAndSignsInOnce() {
		signInAs("hud@example.com");
		set(EXPLICIT_SIGN_OUT, true); // no automatic sign-in: only the first-use one
		set(CURRENT_LEVEL, 12);
		set(FREE_LIVES, 3);
		set(RESERVE_LIVES, 7);
		Dashboard d = start();
		// The HUD strings are built from the stored values, and the reserve count carries a
		// trailing asterisk.
		assertTrue(texts(d).containsAll(List.of("Leeway", "Level: 12", "Lives: 3", "Reserve lives: 7*")));
		for (PreferenceKey k : List.of(SOUND_ON_FLAG, VIBRATE_ON_FLAG, RESERVE_LIFE_NOTIFY,
				FREE_LIVES_FULL_NOTIFY, SCREEN_CHANGE_ANIMATION_FLAG, CONNECT_POPUP_SHOWN_FLAG))
			assertTrue(k.toString(), prefs.getBoolean(k.toString(), false));
		// With EXPLICIT_SIGN_OUT stored, the first Dashboard's d.c() is true and a second start's
		// is false.
		assertTrue(d.d.c());
		assertFalse(start().d.c());
	}

	@Test
	public void playSpendsFreeLifeBeforeReserveAndLevelCompleteIsCreditedOnceToThatPool() {
		set(FREE_LIVES, 1);
		set(CURRENT_LEVEL, 7);
		set(HIGHEST_LEVEL, 6);
		Dashboard d = start();
		int attempts = stat(TOTAL_ATTEMPTS);
		assertEquals(MainActivity.class.getName(), tap(d, PlayButton.class));
		// The single free life is spent first; reserve, never set here, reads 5.
		assertEquals(0, stat(FREE_LIVES));
		assertEquals(5, stat(RESERVE_LIVES));
		assertEquals(attempts + 1, stat(TOTAL_ATTEMPTS));
		tick();
		assertEquals(MainActivity.class.getName(), tap(d, PlayButton.class));
		// With free lives at 0, the next Play takes a reserve life, 5 to 4, and announces it in a
		// toast.
		assertEquals(4, stat(RESERVE_LIVES));
		assertEquals("Playing with a reserve life", ShadowToast.getTextOfLatestToast());

		set(LEVEL_COMPLETE_FLAG, true);
		// Two ticks after LEVEL_COMPLETE_FLAG: current 7 becomes 8, highest 6 becomes 7, the
		// reserve life comes back (4 to 5) while free lives stay 0, and the flag is cleared.
		tick();
		tick();
		assertEquals(8, stat(CURRENT_LEVEL));
		assertEquals(7, stat(HIGHEST_LEVEL));
		assertEquals(5, stat(RESERVE_LIVES));
		assertEquals(0, stat(FREE_LIVES));
		assertFalse(prefs.getBoolean(LEVEL_COMPLETE_FLAG.toString(), true));
		assertTrue(texts(d).contains("Level: 8"));
		set(CURRENT_LEVEL, 3); // a lower level replayed leaves the highest level
		set(LEVEL_COMPLETE_FLAG, true);
		tick();
		// Completing level 3 moves current to 4 and leaves highest at 7.
		assertEquals(4, stat(CURRENT_LEVEL));
		assertEquals(7, stat(HIGHEST_LEVEL));
	}

	@Test
	public void buttonsOpenTheirScreensAndPlayWithNoLivesOpensOutOfLives() {
		set(FREE_LIVES, 0);
		set(RESERVE_LIVES, 0);
		Dashboard d = start();
		// With no lives, Play still counts an attempt (1) and opens OutOfLives, and reserve stays
		// at 0.
		assertEquals(OutOfLives.class.getName(), tap(d, PlayButton.class));
		assertEquals(0, stat(RESERVE_LIVES));
		assertEquals(1, stat(TOTAL_ATTEMPTS));
		assertEquals(OutOfLives.class.getName(), tap(d, OutOfLivesButton.class));
		assertEquals(HowToPlay.class.getName(), tap(d, HowToPlayButton.class));
		assertEquals(ChangeLevel.class.getName(), tap(d, ChangeLevelButton.class));
		tap(d, PreferencesButton.class);
		ShadowActivity.IntentForResult prefsScreen = shadowOf(d).getNextStartedActivityForResult();
		assertEquals(GamePreferenceActivity.class.getName(), prefsScreen.intent.getComponent().getClassName());
		// Preferences is started for a result with request code 5.
		assertEquals(5, prefsScreen.requestCode);
	}

	@Test
	public void spendingALifeSchedulesTheRefillNoticeWhichThePublisherPosts() {
		Dashboard d = start();
		tap(d, PlayButton.class);
		ShadowAlarmManager.ScheduledAlarm alarm =
				shadowOf((AlarmManager) d.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm();
		// The alarm is set 600,000 ms (10 min) after now on the elapsed-realtime clock.
		assertEquals(SystemClock.elapsedRealtime() + 600_000, alarm.getTriggerAtMs());
		// the alarm's broadcast, delivered to the receiver it names
		Intent fired = shadowOf(alarm.operation).getSavedIntent();
		assertEquals(NotificationPublisher.class.getName(), fired.getComponent().getClassName());
		// The publisher is called by hand with the alarm's intent and must post notification id 1
		// with the refill title.
		new NotificationPublisher().onReceive(d, fired);
		NotificationManager nm = (NotificationManager) d.getSystemService(Context.NOTIFICATION_SERVICE);
		assertEquals("Leeway: free lives refilled", shadowOf(nm).getNotification(1).extras.getString("android.title"));
	}

	@Test
	public void noRefillNoticeWhenSwitchedOff() {
		set(CONNECT_POPUP_SHOWN_FLAG, true);
		Dashboard d = start();
		tap(d, PlayButton.class);
		assertNull(shadowOf((AlarmManager) d.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
	}

	@Test
	public void freeLivesComeBackOnePer600sKeepingTheRemainderAndCountDown() {
		set(FREE_LIVES, 2);
		set(FREE_LIFE_LOST_TIME_STAMP, new Date(System.currentTimeMillis() - 1500_000));
		Dashboard d = start();
		tick();
		// 1500 s of loss at 600 s per life gives 2 lives (2 to 4) and leaves 300 s, which the
		// moved stamp must keep.
		assertEquals(4, stat(FREE_LIVES));
		assertTrue(texts(d).contains("Lives: 4"));
		long left = System.currentTimeMillis()
				- new Date(prefs.getString(FREE_LIFE_LOST_TIME_STAMP.toString(), "")).getTime();
		// The time elapsed since the new stamp must be about 300 s; the 299 to 303 s window allows
		// for test run time.
		assertTrue("" + left, left >= 299_000 && left < 303_000);
		// 600 s minus 300 s elapsed leaves 5 min 0 sec, or 4 min 58 or 59 sec if the clock has
		// moved on.
		assertTrue(texts(d).stream().anyMatch(t -> t.matches("Next free life in (5 min 0|4 min 5[89]) sec\\.")));
	}

	@Test
	public void freeLivesStopAtFive() {
		set(FREE_LIVES, 3);
		set(FREE_LIFE_LOST_TIME_STAMP, new Date(System.currentTimeMillis() - 5000_000));
		Dashboard d = start();
		tick();
		// 5000 s would give 8 lives, but the count stops at 5 and the countdown text becomes a
		// single space.
		assertEquals(5, stat(FREE_LIVES));
		assertTrue(texts(d).contains(" "));
	}

	@Test
	public void aLifeGivenBackByTheCreditBlanksTheCountdown() {
		Dashboard d = start();
		tap(d, PlayButton.class);
		tick();
		// A fresh loss shows the full 600 s as 10 min 0 sec.
		assertTrue(texts(d).contains("Next free life in 10 min 0 sec."));
		set(LEVEL_COMPLETE_FLAG, true);
		tick();
		tick();
		// The completed level brings free lives back to 5, and with lives full no countdown text
		// remains.
		assertEquals(5, stat(FREE_LIVES));
		assertTrue(texts(d).stream().noneMatch(t -> t.startsWith("Next free life")));
	}

	@Test
	public void every50thLevelPromptsOnceAndYesOpensTheStorePage() {
		set(CURRENT_LEVEL, 49);
		set(LEVEL_COMPLETE_FLAG, true);
		Dashboard d = start();
		tick();
		tick();
		// Completing level 49 reaches 50 and shows exactly one dialog.
		assertEquals(1, ShadowAlertDialog.getShownDialogs().size());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		click(prompt, AlertDialog.BUTTON_NEGATIVE);
		// The negative button starts nothing; the positive one then opens the play_store_url
		// resource with ACTION_VIEW.
		assertNull(shadowOf(d).getNextStartedActivity());
		click(prompt, AlertDialog.BUTTON_POSITIVE);
		Intent store = shadowOf(d).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(d.getString(R.string.play_store_url), store.getDataString());
	}

	@Test
	public void bannerIsAddedAndLoadsUnlessAdsArePaidOff() {
		for (boolean paid : new boolean[] {false, true}) {
			set(REMOVE_ADS_PAID, paid);
			// Only create() runs, so the listener is attached before the looper is idled and any
			// load is still delivered to it.
			Dashboard d = Robolectric.buildActivity(Dashboard.class).create().get();
			boolean[] loaded = {false};
			d.adView.setBannerAdListener(new MoPubView.BannerAdListener() {
				public void onBannerLoaded(MoPubView b) { loaded[0] = true; }
				public void onBannerFailed(MoPubView b, MoPubErrorCode e) {}
				public void onBannerClicked(MoPubView b) {}
				public void onBannerExpanded(MoPubView b) {}
				public void onBannerCollapsed(MoPubView b) {}
			});
			ShadowLooper.idleMainLooper();
			assertNotNull(d.adView.getParent());
			// The banner is attached in both cases but loads only when REMOVE_ADS_PAID is false.
			assertEquals(!paid, loaded[0]);
		}
	}

	@Test
	public void backAsksThenYesFinishesAtOnceWithOneReserveLife() {
		set(RESERVE_LIVES, 1);
		Dashboard d = start();
		back(d);
		assertTrue(d.isFinishing());
	}

	@Test
	public void aButtonSoundReleasesThePreviousOne() {
		Dashboard d = start();
		tap(d, ChangeLevelButton.class);
		MediaPlayer first = d.buttonSound;
		tap(d, ChangeLevelButton.class);
		// The second tap must have moved the first buttonSound player to END.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void exitSyncsOnAGermanDevice() throws Exception {
		Locale locale = Locale.getDefault();
		// The default locale is JVM-wide, so it is restored in finally even if the wait fails.
		Locale.setDefault(Locale.GERMANY);
		try {
			Dashboard d = start();
			back(d);
			settle(d::isFinishing);
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void exitWhenSignedInSubmitsScoresAndSyncsBeforeFinishing() throws Exception {
		signInAs("exit@example.com");
		Dashboard d = start();
		// Waits until the startup dialog is gone before any stats are changed.
		settle(() -> !ShadowDialog.getLatestDialog().isShowing()); // the sign-in sync
		set(HIGHEST_LEVEL, 9);
		set(LAST_SYNC_TIME_STAMP, new Date(System.currentTimeMillis() - 120_000));
		// Exit runs with highest 9 stored and a last sync stamp 120 s old.
		back(d);
		settle(d::isFinishing);
		// Exit records 9 as the highest level last sent to the leaderboard.
		assertEquals(9, stat(LEADERBOARD_LAST_UPDATED_HIGHEST_LEVEL));
		GameProgress cloud = new GameProgress();
		// The LeewayProgress snapshot is read back through the games API and loaded into a
		// GameProgress, which must hold highest level 9.
		cloud.deserializeAndLoad(((com.google.android.gms.games.snapshot.k) com.google.android.gms.games.c.s
				.a(d.d.b(), "LeewayProgress", false).b()).c().c().d());
		assertEquals(9, cloud.highestLevel);
	}
}
