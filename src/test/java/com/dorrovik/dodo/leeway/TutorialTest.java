/*
 * Steps HowToPlay through its screens. Each tap is made at a fixed point and followed by 450 ms of
 * looper time. After each step the test checks which text the scene holds and that exactly one of
 * okButton, showMeButton and playButton returns true from c(). A second test sends ACTION_MOVE
 * touches and checks where the player ends up, both while dragging is on and while it is off.
 */
package com.dorrovik.dodo.leeway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.andengine.c.c_2;
import org.andengine.input.a.a_2;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
	private HowToPlay tutorial;

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
	}

	@Test
	public void dashboardOpensTutorialWhichRunsEveryStepToTheEnd() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		c_2 howTo = null;
		for (c_2 child : dashboard.h_2.getScene().getChildren())
			if (child instanceof HowToPlayButton)
				howTo = child;
		dashboard.h_2.onTouch(new a_2(MotionEvent.ACTION_DOWN, howTo.f() + 5, howTo.g() + 5));
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(HowToPlay.class.getName(), next.getComponent().getClassName());
		tutorial = Robolectric.buildActivity(HowToPlay.class, next).setup().get();

		assertTrue(texts().contains(tutorial.getString(R.string.game_name)));
		tick();
		shows(R.string.tutorial_welcome, tutorial.okButton);
		tap();
		shows(R.string.tutorial_player, tutorial.okButton);
		assertFalse(texts().contains(tutorial.getString(R.string.game_name)));
		assertTrue(tutorial.player.c());
		assertTrue(tutorial.playerDragEnabled);
		tap();
		shows(R.string.tutorial_thats_how_you_move, tutorial.okButton);
		assertFalse(tutorial.playerDragEnabled);
		tap();
		shows(R.string.tutorial_red_dots, tutorial.okButton);
		tap();
		shows(R.string.tutorial_connections, tutorial.showMeButton);
		// The show-me step must move the player so that g() grows by exactly 200, within 0.01.
		float before = tutorial.player.g();
		tap();
		shows(R.string.tutorial_how_to_win_lose, tutorial.okButton);
		assertEquals(before + 200, tutorial.player.g(), 0.01f);
		int[] texts = {R.string.tutorial_safe_zone, R.string.tutorial_move_to_safe_zone,
				R.string.tutorial_type_of_lives, R.string.tutorial_free_lives, R.string.tutorial_reserve_lives};
		for (int text : texts) {
			tap();
			shows(text, tutorial.okButton);
		}
		tap();
		shows(R.string.tutorial_bye, tutorial.playButton);
		assertFalse(tutorial.isFinishing());
		tap();
		assertTrue(tutorial.isFinishing());
	}

	/**
	 * A move before the first tap must still return true. Near an edge the player lands at 0, 720
	 * - b_() or 480 - a_() instead of the dragged values, while (100, 300) is kept as given. Two
	 * more taps turn dragging off, after which a drag leaves the player where it was.
	 */
	@Test
	public void dragSnapsNearEdgesOnlyWhileDraggingIsOn() {
		tutorial = Robolectric.buildActivity(HowToPlay.class).setup().get();
		tick();
		assertTrue(drag(240, 300)); // no player yet, dragging off: nothing moves, nothing fails
		tap();
		drag(20, 700);
		assertEquals(0, tutorial.player.f(), 0.01f);
		assertEquals(720 - tutorial.player.b_(), tutorial.player.g(), 0.01f);
		drag(470, 30);
		assertEquals(480 - tutorial.player.a_(), tutorial.player.f(), 0.01f);
		assertEquals(0, tutorial.player.g(), 0.01f);
		drag(100, 300);
		assertEquals(100, tutorial.player.f(), 0.01f);
		assertEquals(300, tutorial.player.g(), 0.01f);
		tap();
		tap(); // red dots shown, waiting for OK with dragging off
		float x = tutorial.player.f();
		float y = tutorial.player.g();
		drag(20, 700);
		assertEquals(x, tutorial.player.f(), 0.01f);
		assertEquals(y, tutorial.player.g(), 0.01f);
	}

	/**
	 * Each step lets 450 ms of looper time pass, so work posted by a touch has run before the next
	 * assert.
	 */
	private void tick() {
		ShadowLooper.idleMainLooper(450, TimeUnit.MILLISECONDS);
	}

	private void tap() {
		tutorial.h_2.onTouch(new a_2(MotionEvent.ACTION_DOWN, 240, 600));
		tick();
	}

	private boolean drag(float x, float y) {
		boolean handled = tutorial.h_2.onTouch(new a_2(MotionEvent.ACTION_MOVE, x, y));
		tick();
		return handled;
	}

	/**
	 * okButton, showMeButton and playButton are each compared with the expected button, so only
	 * that one may report true from c().
	 */
	private void shows(int text, org.andengine.c.e.a_2 button) {
		assertTrue(texts().contains(tutorial.getString(text)));
		assertEquals(button == tutorial.okButton, tutorial.okButton.c());
		assertEquals(button == tutorial.showMeButton, tutorial.showMeButton.c());
		assertEquals(button == tutorial.playButton, tutorial.playButton.c());
	}

	private List<String> texts() {
		List<String> texts = new ArrayList<>();
		StartTest.collect(tutorial.h_2.getScene(), texts);
		return texts;
	}
}
