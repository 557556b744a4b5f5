/*
 * Robolectric tests for Dashboard sign-in, cloud progress sync, the leaderboard and achievement
 * screens, sign-out from settings, and GameProgress serialization. Cloud progress is a snapshot
 * named "LeewayProgress", opened through c.s with a Client that carries the account name; store()
 * writes a GameProgress into it and cloudLevel() reads the highest level back. signIn() sets a
 * local highest level, dates the last sync two minutes back, optionally stores cloud progress,
 * adds the account, and then builds the dashboard and drains the looper. AsyncTasks run inline, so
 * a sync has finished once idle() returns.
 */
package com.dorrovik.dodo.leeway;

import static com.dorrovik.dodo.leeway.PreferenceKey.*;
import static com.dorrovik.dodo.leeway.PreferenceStore.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.*;
import android.app.*;
import android.os.Looper;
import android.preference.*;
import android.view.*;
import com.google.android.gms.common.api.Client;
import com.google.android.gms.games.c;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.k;
import java.io.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GamesServiceTest {
	/**
	 * Every preference read and write in these tests uses this application context, so values
	 * written before a dashboard starts are the ones it sees.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// AsyncTasks run right away on the calling thread, so sync work finishes inside the looper
		// drain that starts it.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
	}

	private void account(String name) {
		// The account of type "com.google" is what the dashboard finds when it signs in.
		shadowOf(AccountManager.get(app)).addAccount(new Account(name, "com.google"));
	}

	private void set(PreferenceKey key, int value) {
		putIntStat(key, value, app);
	}

	private int get(PreferenceKey key) {
		return getIntStat(key, app);
	}

	private boolean flag(PreferenceKey key) {
		return getBoolStat(key, app);
	}

	private void lastSyncLongAgo() {
		// The stamp is written with Date.toString and lies 120,000 ms, that is two minutes, in the
		// past, so the next sync is not skipped as too recent.
		putStringStat(LAST_SYNC_TIME_STAMP, new Date(new Date().getTime() - 120_000).toString(), app);
	}

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private Dashboard signIn(String account, int highest, int stored) throws Exception {
		set(HIGHEST_LEVEL, highest);
		lastSyncLongAgo();
		// A value of 0 leaves the cloud with no stored progress.
		if (stored > 0)
			store(account, stored);
		account(account);
		return dashboard();
	}

	private Dashboard dashboard() {
		Dashboard d = Robolectric.buildActivity(Dashboard.class).setup().get();
		idle();
		return d;
	}

	private static void touch(Dashboard d, Class<?> type) {
		// Each scene child of the given type gets an ACTION_DOWN at (0, 0) straight through its
		// a(...) handler instead of a view touch; the looper is then drained so the reaction runs.
		for (org.andengine.c.c_2 e : d.h_2.getScene().getChildren())
			if (type.isInstance(e))
				((org.andengine.c.e.a_2) e).a(new org.andengine.input.a.a_2(MotionEvent.ACTION_DOWN, 0, 0), 0, 0);
		idle();
	}

	private AlertDialog dialog(int title) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title is compared with the string resource, and the dialog is returned so the test
		// can press its buttons.
		assertEquals(app.getString(title), shadowOf(dialog).getTitle().toString());
		return dialog;
	}

	private static Client client(String account) {
		Client cl = new Client();
		cl.setAccountName(account);
		return cl;
	}

	private static byte[] stored(String account) {
		Snapshot s = ((k) c.s.a(client(account), "LeewayProgress", false).b()).c();
		// A null snapshot reads as an empty array, which the no-progress test checks by length 0.
		return s == null ? new byte[0] : s.c().d();
	}

	private static int cloudLevel(String account) throws Exception {
		GameProgress p = new GameProgress();
		// The stored bytes are loaded into a fresh GameProgress, and only highestLevel is
		// returned.
		p.deserializeAndLoad(stored(account));
		return p.highestLevel;
	}

	private static void store(String account, int highest) throws Exception {
		// For a stored level of 4, this writes highest 4, current 5 and reserve lives 9; the
		// account-switch test then expects exactly these values locally.
		Snapshot s = ((k) c.s.a(client(account), "LeewayProgress", true).b()).c();
		GameProgress p = new GameProgress();
		p.highestLevel = highest;
		p.currentLevel = highest + 1;
		p.reserveLives = 9;
		p.lastLifeLostTimestamp = new Date();
		s.c().a(p.serialize());
		c.s.a(client(account), s, null);
	}

	private static List<String> texts(org.andengine.c.c_2 e, List<String> out) {
		// The walk is depth-first and collects the text of every b_2 at any depth.
		if (e instanceof org.andengine.c.f.b_2)
			out.add(((org.andengine.c.f.b_2) e).getText());
		for (org.andengine.c.c_2 child : e.getChildren())
			texts(child, out);
		return out;
	}

	@Test
	public void signInButtonSignsInUploadsAndShowsAccount() throws Exception {
		// With explicit sign-out set, the dashboard starts signed out and shows the button.
		putBoolStat(EXPLICIT_SIGN_OUT, true, app);
		Dashboard d = dashboard();
		assertEquals(View.VISIBLE, d.signInButton.getVisibility());

		// The account is added only after start, so sign-in happens only on the click.
		account("button@x.com");
		d.signInButton.performClick();
		idle();
		assertEquals(View.INVISIBLE, d.signInButton.getVisibility());
		assertTrue(flag(IS_USER_SIGNED_IN));
		assertFalse(flag(EXPLICIT_SIGN_OUT));
		assertTrue(texts(d.h_2.getScene(), new ArrayList<>()).contains(app.getString(R.string.signed_in_as_txt_1)
				+ "button@x.com" + app.getString(R.string.signed_in_as_txt_2)));
		// No highest level was set, so the uploaded progress reads back as level 1.
		assertEquals(1, cloudLevel("button@x.com"));
	}

	@Test
	public void anotherAccountResetsProgressThenDownloads() throws Exception {
		// The last synced user differs from the new account, so local progress (highest 29,
		// current 30) is replaced by the cloud's 4, 5 and 9 even though it is higher.
		putStringStat(SYNCED_AS_USER, "before@x.com", app);
		set(CURRENT_LEVEL, 30);
		signIn("switch@x.com", 29, 4);
		assertEquals(4, get(HIGHEST_LEVEL));
		assertEquals(5, get(CURRENT_LEVEL));
		assertEquals(9, get(RESERVE_LIVES));
		assertEquals("switch@x.com", getStringStat(SYNCED_AS_USER, app));
	}

	@Test
	public void syncStoresNothingWithoutProgress() throws Exception {
		// With highest 0 and nothing stored, sync writes nothing, and the snapshot reads as empty.
		signIn("none@x.com", 0, 0);
		assertEquals(0, stored("none@x.com").length);
	}

	@Test
	public void syncDownloadsMoreProgressStored() throws Exception {
		// The cloud's 8 beats the local 3, so it is downloaded.
		signIn("down@x.com", 3, 8);
		assertEquals(8, get(HIGHEST_LEVEL));
	}

	@Test
	public void syncUploadsMoreProgressHere() throws Exception {
		// The local 9 beats the cloud's 4, so it is uploaded.
		signIn("up@x.com", 9, 4);
		assertEquals(9, cloudLevel("up@x.com"));
	}

	@Test
	public void firstSyncPastLevelOnePushesWithNoStampStored() throws Exception {
		set(HIGHEST_LEVEL, 5);
		account("first@x.com");
		dashboard();
		assertEquals(5, cloudLevel("first@x.com"));
	}

	@Test
	public void syncOnAGermanDeviceUploadsProgress() throws Exception {
		Locale locale = Locale.getDefault();
		// The default locale is changed only for the sign-in and restored in finally, so the other
		// tests keep the default.
		Locale.setDefault(Locale.GERMANY);
		try {
			signIn("de@x.com", 6, 0);
		} finally {
			Locale.setDefault(locale);
		}
		assertEquals(6, cloudLevel("de@x.com"));
	}

	@Test
	public void syncButtonAsksAndSkipsPushWithinAMinute() throws Exception {
		// The first sync uploads 5; raising the local level to 7 afterwards gives the manual sync
		// something newer to push.
		Dashboard d = signIn("manual@x.com", 5, 0);
		assertEquals(5, cloudLevel("manual@x.com"));
		set(HIGHEST_LEVEL, 7);

		touch(d, SyncButton.class);
		// Right after the first sync, choosing the negative button only shows the ignored toast,
		// and the cloud stays at 5.
		dialog(R.string.manual_sync_title).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(app.getString(R.string.sync_req_ignored), ShadowToast.getTextOfLatestToast());
		assertEquals(5, cloudLevel("manual@x.com"));

		// Once the stamp is dated back, the same choice uploads 7.
		lastSyncLongAgo();
		touch(d, SyncButton.class);
		dialog(R.string.manual_sync_title).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(7, cloudLevel("manual@x.com"));
	}

	@Test
	public void leaderboardsSubmitGrownScoresAndBothOpenTheirScreen() throws Exception {
		set(TOTAL_ATTEMPTS, 12);
		set(LEADERBOARD_LAST_UPDATED_MAX_ATTEMPTS, 20);
		Dashboard d = signIn("boards@x.com", 7, 0);
		touch(d, LeaderboardsButton.class);
		assertEquals(7, get(LEADERBOARD_LAST_UPDATED_HIGHEST_LEVEL));
		assertEquals(20, get(LEADERBOARD_LAST_UPDATED_MAX_ATTEMPTS));
		// Leaderboards use request code 1 and achievements use 2.
		openScreen(d, c.ACTION_SHOW_LEADERBOARDS, 1);
		touch(d, AchievementsButton.class);
		openScreen(d, c.ACTION_SHOW_ACHIEVEMENTS, 2);
	}

	private void openScreen(Dashboard d, String action, int request) {
		// The dashboard's next started intent is launched as PlayServiceUILoader, which starts the
		// requested screen for a result, stays open until that result comes, and then finishes on
		// a cancel.
		PlayServiceUILoader loader = Robolectric.buildActivity(PlayServiceUILoader.class,
				shadowOf(d).getNextStartedActivity()).setup().get();
		idle();
		ShadowActivity.IntentForResult screen = shadowOf(loader).getNextStartedActivityForResult();
		assertEquals(action, screen.intent.getAction());
		assertEquals(request, screen.requestCode);
		assertFalse(loader.isFinishing());
		shadowOf(loader).receiveResult(screen.intent, Activity.RESULT_CANCELED, null);
		assertTrue(loader.isFinishing());
	}

	@Test
	public void afterExplicitSignOutButtonsOfferSignIn() {
		// Explicit sign-out plus an already shown connect popup leave the dashboard signed out,
		// even though an account exists.
		putBoolStat(EXPLICIT_SIGN_OUT, true, app);
		putBoolStat(CONNECT_POPUP_SHOWN_FLAG, true, app);
		account("consent@x.com");
		Dashboard d = dashboard();
		assertFalse(d.d.c());
		touch(d, LeaderboardsButton.class);
		// While signed out, both buttons open a dialog titled with their name instead of starting
		// a screen.
		dialog(R.string.leaderboards);
		touch(d, AchievementsButton.class);
		dialog(R.string.achievements);
		assertNull(shadowOf(d).getNextStartedActivity());
		touch(d, SyncButton.class);
		// The positive button of the sync prompt signs in and clears the explicit sign-out flag.
		dialog(R.string.manual_sync_title).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(d.d.c());
		assertFalse(flag(EXPLICIT_SIGN_OUT));
	}

	@Test
	public void achievementsMetAreUnlockedAndPaidAsReserveLives() throws Exception {
		// One achievement is marked in preferences beforehand. Sign-in at level 100 unlocks 4
		// others and reports 4 and 6 in the message, and the reserve of 5 that OutOfLivesTest sees
		// by default grows to 11.
		putBoolPref(app.getString(R.string.achievement_yay_first_pay_check), true, app);
		signIn("ach@x.com", 100, 0);
		AlertDialog shown = dialog(R.string.achievements_unlocked_title);
		assertEquals(app.getString(R.string.achievements_unlocked_msg_1) + 4 + app.getString(R.string.achievements_unlocked_msg_2)
				+ 6 + app.getString(R.string.achievements_unlocked_msg_3), shadowOf(shown).getMessage().toString());
		assertEquals(11, get(RESERVE_LIVES));
		List<String> unlocked = new ArrayList<>();
		((com.google.android.gms.games.achievement.d) c.g.a(client("ach@x.com"), true).b()).c().forEach(a -> unlocked.add(a.b()));
		assertEquals(4, unlocked.size());
		assertFalse(unlocked.contains(app.getString(R.string.achievement_yay_first_pay_check)));
	}

	@Test
	public void signOutFromSettingsSyncsAndSignsOut() throws Exception {
		String warmingUp = app.getString(R.string.achievement_warming_up);
		// The paid flag and one achievement preference are set so the test can check that sign-out
		// clears both.
		putBoolStat(REMOVE_ADS_PAID, true, app);
		putBoolPref(warmingUp, true, app);
		Dashboard d = signIn("out@x.com", 4, 0);
		touch(d, PreferencesButton.class);
		ShadowActivity.IntentForResult settings = shadowOf(d).getNextStartedActivityForResult();
		// Request code 5 is passed back to the dashboard below, with a cancel result, to trigger
		// its handling of the settings screen.
		assertEquals(5, settings.requestCode);
		GamePreferenceActivity prefs = Robolectric.buildActivity(GamePreferenceActivity.class, settings.intent).setup().get();
		Preference games = ((PreferenceFragment) prefs.getFragmentManager().findFragmentById(android.R.id.content))
				.findPreference("games");
		// Clicking the "games" preference, then returning to the dashboard, leads to the sign-out
		// confirmation dialog.
		games.getOnPreferenceClickListener().onPreferenceClick(games);
		shadowOf(d).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
		idle();
		dialog(R.string.signout_confirmation_title).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(d.d.c());
		assertTrue(flag(EXPLICIT_SIGN_OUT));
		assertFalse(flag(REMOVE_ADS_PAID));
		assertFalse(getBoolPref(warmingUp, app));
		assertTrue(d.isFinishing());
		// Sign-out leaves the cloud progress at 4.
		assertEquals(4, cloudLevel("out@x.com"));
	}

	@Test
	public void gameProgressRoundTripsAndRefusesForeignClass() throws Exception {
		GameProgress p = new GameProgress(), q = new GameProgress();
		p.lives = 2;
		p.reserveLives = 7;
		p.currentLevel = 12;
		p.highestLevel = 11;
		p.adsRemoved = true;
		p.lastLifeLostTimestamp = new Date(1000);
		// The round trip carries all six fields, including a Date of 1000 ms since the epoch.
		q.deserializeAndLoad(p.serialize());
		assertEquals(List.of(2, 7, 12, 11, true, new Date(1000)),
				List.of(q.lives, q.reserveLives, q.currentLevel, q.highestLevel, q.adsRemoved, q.lastLifeLostTimestamp));

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
			// A serialized ArrayList instead of a GameProgress must be refused with
			// InvalidClassException, and q keeps its current level of 12, so a refused input
			// leaves earlier state in place.
			out.writeObject(new ArrayList<>(List.of(1)));
		}
		assertThrows(InvalidClassException.class, () -> q.deserializeAndLoad(bytes.toByteArray()));
		assertEquals(12, q.currentLevel);
	}
}
