/*
 * Robolectric tests that drive MainActivity through its lifecycle, then move its physics bodies
 * directly and send synthetic touches, to check level completion, failure, pausing, level setup,
 * ads and skipping. start() sets the activity up and advances the main looper by 50 ms. bodies()
 * reaches the Box2D World by reflection and keeps the bodies whose user data equals a given
 * string. place() moves a body using pixel coordinates, which it divides by 32 to get metres, and
 * tick() advances the looper so scene updates and physics run. Progress and flags live in
 * PreferenceStore on the shared application, so each test writes the flags it depends on before it
 * starts the activity.
 */
package com.dorrovik.dodo.leeway;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.andengine.c.c_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class GameLevelTest {
	@Before
	public void setUp() {
		// Each data source gets a 10,000 ms duration and no preparation delay, so the shadow
		// player can start any sound; sound is switched on so the result sounds checked by
		// assertPlaying are actually started.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(10_000, 0));
		set(PreferenceKey.SOUND_ON_FLAG, true);
	}

	@Test
	public void levelIsCompleteOnceThePlayerCutsItsLinkInsideTheField() throws Exception {
		// The expected share text places this highest level, 7, between the two challenge strings.
		PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, 7, RuntimeEnvironment.getApplication());
		MainActivity game = start();
		List<Body> balls = bodies(game, "ball");
		// level 1: two balls, one link, laid across the player who waits at the bottom, out of the field
		place(balls.get(0), 100, 696);
		place(balls.get(1), 380, 696);
		// 300 ms of updates lets the link between the two balls register, and the link count text
		// then reads "1".
		tick(300);
		BallLink link = find(game.mainScene, BallLink.class).get(0);
		assertEquals(1f, link.i(), 0f);
		assertEquals("1", game.linkCountText.getText());

		// The tap at x 240 keeps the player in its own column and sends it up into the field
		// across the link, which drops the link to 0 and clears the count text.
		touch(game, 240, 600);
		tick(300);
		assertEquals(0f, link.i(), 0f);
		assertEquals("", game.linkCountText.getText());
		assertTrue(flag(PreferenceKey.LEVEL_COMPLETE_FLAG));
		assertPlaying(game, R.raw.success);
		// The child scene is read once and reused for both buttons, because pressing the share
		// button keeps the game on this same screen.
		c_2 complete = game.mainScene.getChildScene();

		touch(game, find(complete, ShareChallengeTouchHandler.class).get(0));
		Intent share = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals(game.getString(R.string.challenge_friend_msg_1) + 7 + game.getString(R.string.challenge_friend_msg_2)
				+ StoreUrlResolver.getStoreUrl(game), share.getStringExtra(Intent.EXTRA_TEXT));
		// The next-level button finishes this activity; the test checks no new start here.
		touch(game, find(complete, NextLevelTouchHandler.class).get(0));
		assertTrue(game.isFinishing());
	}

	@Test
	public void aBallHittingThePlayerFailsTheLevelOnlyInsideTheField() throws Exception {
		set(PreferenceKey.VIBRATE_ON_FLAG, true);
		set(PreferenceKey.LEVEL_COMPLETE_FLAG, true);
		MainActivity game = start();
		List<Body> balls = bodies(game, "ball");
		Body player = bodies(game, "player").get(0);
		// at the bottom the player is out of the field: a ball landing on it does not count
		place(balls.get(0), player.getPosition().x * 32, player.getPosition().y * 32);
		tick(300);
		assertTrue(game.levelInProgress);

		// Both balls are moved to the top before the tap so that, while the player climbs to y
		// 400, nothing is in its path; the level therefore stays in progress.
		place(balls.get(0), 100, 100);
		place(balls.get(1), 380, 100);
		touch(game, 240, 400);
		tick(300);
		assertTrue(game.levelInProgress);
		// a ball rolls into the player from the right, its link pointing away
		place(balls.get(0), 440, 400, 0);
		// At -2 m/s, 1000 ms covers 64 pixels (2 × 32), carrying this ball from x 320 toward the
		// player's column at 240.
		place(balls.get(1), 320, 400, -2);
		tick(1000);
		assertFalse(game.levelInProgress);
		// The complete flag was set true before start, so reading false shows a failure resets it.
		assertFalse(flag(PreferenceKey.LEVEL_COMPLETE_FLAG));
		// Vibration was enabled at the start of this test, and a failure asks for a 200 ms buzz.
		assertEquals(200, shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.os.Vibrator.class))
				.getMilliseconds());
		assertPlaying(game, R.raw.failure);

		c_2 failed = game.mainScene.getChildScene();
		// Reset finishes the activity without starting another, while skip starts ChangeLevel.
		touch(game, find(failed, LevelResetTouchHandler.class).get(0));
		assertTrue(game.isFinishing());
		assertNull(shadowOf(game).getNextStartedActivity());
		touch(game, find(failed, SkipLevelTouchHandler.class).get(0));
		assertEquals(ChangeLevel.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void backOrLeavingPausesResumeGoesOnAndQuitClearsTheFlag() throws Exception {
		set(PreferenceKey.LEVEL_COMPLETE_FLAG, true);
		// The controller is kept so the activity can be paused later in the same test.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity game = controller.get();
		List<Body> balls = bodies(game, "ball");
		// Ball 0 gets 2 m/s, so any physics step would change its x and make the frozen check
		// below meaningful.
		place(balls.get(0), 100, 100, 2);
		place(balls.get(1), 380, 100);
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		c_2 pause = game.mainScene.getChildScene();
		// The snapshot is taken after the pause. Equal values after a tap and 300 ms show that
		// both input and physics stopped, and different values after resuming show they run again.
		float y = game.player.g(), x = balls.get(0).getPosition().x;
		touch(game, 240, 600);
		tick(300);
		assertEquals(y, game.player.g(), 0f);
		assertEquals(x, balls.get(0).getPosition().x, 0f);

		touch(game, find(pause, ResumeTouchHandler.class).get(0));
		assertFalse(game.mainScene.s());
		touch(game, 240, 600);
		tick(300);
		assertNotEquals(y, game.player.g(), 0f);
		assertNotEquals(x, balls.get(0).getPosition().x, 0f);

		// Pausing the activity while the game runs shows the pause scene again, and it is the same
		// instance as before.
		controller.pause();
		assertSame(pause, game.mainScene.getChildScene());
		touch(game, find(pause, QuitPromptTouchHandler.class).get(0));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The dialog click posts work to the looper, so a short tick lets the quit path clear the
		// flag and finish before the checks.
		tick(10);
		assertFalse(flag(PreferenceKey.LEVEL_COMPLETE_FLAG));
		assertTrue(game.isFinishing());
	}

	@Test
	public void levelConfigSetsBallsAndLinkCapAndTheCountText() throws Exception {
		// Level 2's setup gives three balls and a link cap of two, which the count text shows as
		// "2".
		PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, 2, RuntimeEnvironment.getApplication());
		MainActivity game = start();
		assertEquals(3, bodies(game, "ball").size());
		assertEquals(2, find(game.mainScene, BallLink.class).size());
		assertEquals("2", game.linkCountText.getText());
	}

	@Test
	public void pastLevelTenAnAdLoadsInSomeStartsUnlessPaidAndIsShownOnLeaving() {
		PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, 11, RuntimeEnvironment.getApplication());
		set(PreferenceKey.REMOVE_ADS_PAID, true);
		// With removal paid, none of ten starts ends up with a loaded ad.
		for (int k = 0; k < 10; k++)
			assertNull(startWithAd());
		set(PreferenceKey.REMOVE_ADS_PAID, false);
		MainActivity game = null;
		// A start loads an ad only some of the time, so up to 30 starts are tried; startWithAd
		// tears down each one that has no ad, and the loop stops at the first that has one.
		for (int k = 0; k < 30 && game == null; k++)
			game = startWithAd();
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		touch(game, find(game.mainScene.getChildScene(), QuitPromptTouchHandler.class).get(0));
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		tick(10);
		// Quitting through the pause prompt leaves the interstitial no longer ready.
		assertFalse(game.interstitialAd.isReady());
	}

	@Test
	public void oneTapOnSkipOpensTheLevelChooserOnce() {
		MainActivity game = start();
		// The result screen is opened directly, without playing the level.
		game.showLevelResult();
		c_2 skip = find(game.mainScene.getChildScene(), SkipLevelTouchHandler.class).get(0);
		touch(game, skip);
		// A down and an up on the same point must produce just one ChangeLevel start, so the
		// second read of the next started activity is null.
		touch(game, skip.f() + skip.a_() / 2, skip.g() + skip.b_() / 2, MotionEvent.ACTION_UP);
		assertEquals(ChangeLevel.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(game).getNextStartedActivity());
	}

	@Test
	public void aTapDuringAMoveStartsFromThePlayersBody() throws Exception {
		MainActivity game = start();
		Body player = bodies(game, "player").get(0);
		touch(game, 240, 400); // straight up from the player's centre
		tick(100);
		// The second tap arrives 100 ms into the first move. The x still equals 240 within 1
		// pixel, so the new move starts from where the body is and adds no sideways drift.
		touch(game, 240, 300);
		tick(20);
		assertEquals(240, player.getPosition().x * 32, 1f);
	}

	/** A started game with its ad loaded, else null (the game is closed). */
	static MainActivity startWithAd() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		// 50 ms gives the interstitial a chance to load before isReady is checked.
		tick(50);
		if (c.get().interstitialAd.isReady())
			return c.get();
		// A game with no ad is taken through pause, stop and destroy so it does not linger during
		// the retries.
		c.pause().stop().destroy();
		return null;
	}

	static MainActivity start() {
		MainActivity game = Robolectric.buildActivity(MainActivity.class).setup().get();
		tick(50);
		return game;
	}

	static void set(PreferenceKey key, boolean value) {
		PreferenceStore.putBoolStat(key, value, RuntimeEnvironment.getApplication());
	}

	static boolean flag(PreferenceKey key) {
		return PreferenceStore.getBoolStat(key, RuntimeEnvironment.getApplication());
	}

	static void tick(long ms) {
		ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
	}

	/** A tap at camera point (x, y), through the render view. */
	static void touch(MainActivity game, float x, float y) {
		touch(game, x, y, MotionEvent.ACTION_DOWN);
	}

	static void touch(MainActivity game, float x, float y, int action) {
		// Camera coordinates are scaled from the 480 × 720 camera to game.i's size in pixels,
		// falling back to 1 while the width or height is 0; for example, a width of 960 gives sx =
		// 2, so x 240 is sent at 480.
		float sx = game.i.getWidth() > 0 ? game.i.getWidth() / 480f : 1f;
		float sy = game.i.getHeight() > 0 ? game.i.getHeight() / 720f : 1f;
		long now = SystemClock.uptimeMillis();
		game.i.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * sx, y * sy, 0));
	}

	static void touch(MainActivity game, c_2 button) {
		// Every button tap in these tests hits the point half of a_() past f() and half of b_()
		// past g().
		touch(game, button.f() + button.a_() / 2, button.g() + button.b_() / 2);
	}

	static void place(Body body, float x, float y) {
		place(body, x, y, 0);
	}

	/** Puts a body's centre at pixel (x, y), moving across at vx metres a second. */
	static void place(Body body, float x, float y, float vx) {
		// One metre equals 32 pixels here, so (100, 696) becomes (3.125, 21.75); the angle is
		// reset to 0 and the vertical speed to 0.
		body.setTransform(x / 32, y / 32, 0);
		body.setLinearVelocity(vx, 0);
	}

	static void assertPlaying(MainActivity game, int sound) {
		// Both the raw resource loaded into resultSoundPlayer and its playing state are checked,
		// so a sound that was set but never started fails.
		assertEquals(sound, shadowOf(game.resultSoundPlayer).getSourceResId());
		assertTrue(shadowOf(game.resultSoundPlayer).isReallyPlaying());
	}

	/**
	 * Only direct children are searched; nested entities are not visited.
	 */
	static <T> List<T> find(c_2 entity, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (c_2 child : entity.getChildren())
			if (type.isInstance(child))
				found.add(type.cast(child));
		return found;
	}

	static List<Body> bodies(MainActivity game, String kind) throws Exception {
		// physicsWorld is private, so it and getWorld on org.andengine.d.a.a.d are opened by
		// reflection; the invoke on the field's value returns the Box2D World.
		java.lang.reflect.Field field = MainActivity.class.getDeclaredField("physicsWorld");
		field.setAccessible(true);
		java.lang.reflect.Method getWorld = org.andengine.d.a.a.d.class.getDeclaredMethod("getWorld");
		getWorld.setAccessible(true);
		Array<Body> all = new Array<>();
		((World) getWorld.invoke(field.get(game))).getBodies(all);
		List<Body> found = new ArrayList<>();
		// equals on the kind string skips bodies with null or other user data, and matches keep
		// the World's order, which the tests rely on when they index balls.
		for (Body body : all)
			if (kind.equals(body.getUserData()))
				found.add(body);
		return found;
	}
}
