/*
 * Robolectric tests that drive the ChangeLevel screen as a user would. Levels are seeded through
 * PreferenceStore before the activity is built, and taps go straight to scene children's touch
 * overrides. Billing runs against BillingService's owned-purchase list, with BuyScreen answering
 * purchase intents. Each test then checks stored levels, the level text, toasts, dialogs and
 * started activities.
 */
package com.dorrovik.dodo.leeway;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import com.android.vending.billing.BillingService;
import com.android.vending.billing.BuyScreen;
import com.dorrovik.dodo.leeway.billing.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ChangeLevelTest {
	static final String UNLOCK = "leeway_unlock_current_level";
	ChangeLevel level;

	@Before
	public void setUp() {
		// Gives every media data source a 100 ms length with no prepare delay, so button sounds
		// can be created under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// The owned list is static, so it is emptied before each test; otherwise a purchase added
		// in one test could let another test's consume succeed.
		BillingService.clearOwnedPurchases();
	}

	void open(int current, int highest) {
		levels(current, highest);
		level = Robolectric.buildActivity(ChangeLevel.class).setup().get();
	}

	static void levels(int current, int highest) {
		PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, current, RuntimeEnvironment.getApplication());
		PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, highest, RuntimeEnvironment.getApplication());
	}

	static void tap(org.andengine.e.a.g screen, Class<?> type) {
		for (org.andengine.c.c_2 child : screen.h_2.getScene().getChildren())
			if (type.isInstance(child))
				((org.andengine.c.e.a_2) child).a(new org.andengine.input.a.a_2(MotionEvent.ACTION_DOWN, 0, 0), 0, 0);
		ShadowLooper.idleMainLooper();
	}

	static void answer(org.andengine.e.a.g screen, IntentForResult buy) {
		BuyScreen shop = Robolectric.buildActivity(BuyScreen.class, buy.intent).setup().get();
		// BuyScreen is built from the captured buy intent, and its result code and intent are
		// delivered back to the screen as the answer to that request.
		shadowOf(screen).receiveResult(buy.intent, shadowOf(shop).getResultCode(), shadowOf(shop).getResultIntent());
		ShadowLooper.idleMainLooper();
	}

	void assertLevels(int current, int highest) {
		assertEquals(current, PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, level));
		assertEquals(highest, PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, level));
		assertEquals(level.getString(R.string.change_level_current_level) + current
				+ level.getString(R.string.change_level_highest_level_cleared) + highest, level.levelInfoText.getText());
	}

	@Test
	public void dashboardOpensItShowingCurrentAndHighest() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		tap(dashboard, ChangeLevelButton.class);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(ChangeLevel.class.getName(), next.getComponent().getClassName());
		// Set after the tap but before the build, so the expected 3 and 7 come from preferences.
		levels(3, 7);
		level = Robolectric.buildActivity(ChangeLevel.class, next).setup().get();
		assertLevels(3, 7);
	}

	@Test
	public void pickSetsChosenLevelAndCancelChangesNothing() {
		open(2, 6);
		// With highest 6 the picker runs from 1 to 7, which is highest plus one. OK with 5 stores
		// current 5 and leaves highest at 6; Cancel with 1 changes nothing.
		assertEquals(7, pick(5, AlertDialog.BUTTON_POSITIVE).getMaxValue());
		assertLevels(5, 6);
		assertEquals(1, pick(1, AlertDialog.BUTTON_NEGATIVE).getMinValue());
		assertLevels(5, 6);
	}

	NumberPicker pick(int value, int button) {
		tap(level, ChangeLevelPickButton.class);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		// The dialog's custom view is a RelativeLayout whose first child is the picker.
		NumberPicker picker = (NumberPicker) ((RelativeLayout) shadowOf(dialog).getView()).getChildAt(0);
		picker.setValue(value);
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
		return picker;
	}

	@Test
	public void resetGoesToLevelAfterHighest() {
		open(2, 6);
		// NextLevelButton moves current to highest plus one, 6 to 7, without changing highest.
		tap(level, NextLevelButton.class);
		assertLevels(7, 6);
	}

	@Test
	public void aButtonSoundReleasesThePreviousOne() {
		PreferenceStore.putBoolStat(PreferenceKey.SOUND_ON_FLAG, true, RuntimeEnvironment.getApplication());
		open(2, 6);
		tap(level, NextLevelButton.class);
		// Read by reflection; the second tap must have released this first player, leaving it in
		// END.
		MediaPlayer first = ReflectionHelpers.getField(level, "soundPlayer");
		tap(level, NextLevelButton.class);
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
	}

	@Test
	public void unlockNoticeForClearedLevelPurchaseAnsweredUnpaidOtherwise() {
		open(6, 6);
		tap(level, UnlockLevelButton.class);
		assertEquals(level.getString(R.string.unlock_current_level_title),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
		// Current 6 is not above highest 6, so only the notice dialog appears and no purchase flow
		// starts.
		assertNull(shadowOf(level).getNextStartedActivityForResult());

		levels(7, 6);
		tap(level, UnlockLevelButton.class);
		// Current 7 is above highest 6, so the buy intent for the unlock SKU starts with request
		// code 10025.
		IntentForResult buy = shadowOf(level).getNextStartedActivityForResult();
		assertEquals(10025, buy.requestCode);
		assertEquals(UNLOCK, buy.intent.getStringExtra("sku"));
		tap(level, UnlockLevelButton.class); // IabUtil busy with the flow: retry, and the operation is ended
		assertEquals(level.getString(R.string.please_retry_after_a_few_seconds), ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(level).getNextStartedActivityForResult());
		// The third tap starts a new flow even though no activity result has come back for the
		// first.
		tap(level, UnlockLevelButton.class);
		assertEquals(10025, shadowOf(level).getNextStartedActivityForResult().requestCode);

		// The first flow's answer ends in an error_purchasing toast, with current level 7 kept and
		// the screen still open.
		answer(level, buy);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith(level.getString(R.string.error_purchasing)));
		assertEquals(7, PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, level));
		assertFalse(level.isFinishing());
	}

	@Test
	public void verifiedUnlockIsConsumedAndAdvancesBothLevels() throws Exception {
		open(7, 6);
		String data = "{\"productId\":\"" + UNLOCK + "\"}";
		Purchase purchase = new Purchase("inapp", data, "sig");
		// Calls the purchase listener directly with an OK result, which bypasses IabUtil's
		// signature check, so "sig" is never verified.
		level.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "ok"), purchase);
		ShadowLooper.idleMainLooper(); // not owned at the service: consume fails, nothing changes
		assertLevels(7, 6);
		assertFalse(level.isFinishing());

		BillingService.addOwnedPurchase(UNLOCK, data, "sig");
		level.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "ok"), purchase);
		ShadowLooper.idleMainLooper();
		// Once the service owns the SKU, consume succeeds: current 7 becomes 8 and highest 6 is
		// raised to 8.
		assertLevels(8, 8);
		assertEquals(level.getString(R.string.purchase_successful_unlocked_current_level), ShadowToast.getTextOfLatestToast());
		assertTrue(level.isFinishing());
	}

	@Test
	public void closeFinishesWithTransition() {
		open(1, 1);
		// The animation flag makes closing set fade_in as the pending enter transition.
		PreferenceStore.putBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, true, level);
		tap(level, ChangeLevelCloseButton.class);
		assertTrue(level.isFinishing());
		assertEquals(R.animator.fade_in, shadowOf(level).getPendingTransitionEnterAnimationResourceId());
	}
}
