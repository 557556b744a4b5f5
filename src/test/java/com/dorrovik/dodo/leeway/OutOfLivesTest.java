/*
 * Robolectric tests for the OutOfLives screen: opening it from the dashboard, its texts and
 * buttons, its two ways to close, and buying life packs through the BillingService test double.
 * BUY and PACKS are parallel arrays, so the button at index i buys PACKS[i] lives under the SKU
 * from sku(). Owned purchases are cleared in setUp, so each test starts owning nothing. Taps and
 * billing answers go through the tap and answer helpers from ChangeLevelTest.
 */
package com.dorrovik.dodo.leeway;

import static com.dorrovik.dodo.leeway.ChangeLevelTest.answer;
import static com.dorrovik.dodo.leeway.ChangeLevelTest.tap;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import com.android.vending.billing.BillingService;
import com.dorrovik.dodo.leeway.billing.*;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

@RunWith(RobolectricTestRunner.class)
public class OutOfLivesTest {
	/**
	 * The button order matches PACKS, so index i pairs each button with its pack size.
	 */
	static final Class<?>[] BUY = { Buy10LivesTouchHandler.class, Buy25LivesTouchHandler.class,
			Buy50LivesTouchHandler.class, Buy100LivesTouchHandler.class };
	static final int[] PACKS = { 10, 25, 50, 100 };

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		BillingService.clearOwnedPurchases();
	}

	static OutOfLives open() {
		return Robolectric.buildActivity(OutOfLives.class).setup().get();
	}

	static String sku(int pack) {
		// For example, sku(25) gives "leeway_buy_25_lives".
		return "leeway_buy_" + pack + "_lives";
	}

	@Test
	public void getMoreLivesOpensScreenWhoseWaitAndCloseFinish() {
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		tap(dashboard, OutOfLivesButton.class);
		Intent next = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(OutOfLives.class.getName(), next.getComponent().getClassName());
		OutOfLives lives = Robolectric.buildActivity(OutOfLives.class, next).setup().get();
		// Texts of b_2 children and classes of all other children go into one list, so labels and
		// button types can be checked together.
		List<Object> shown = new ArrayList<>(); // texts and button types
		for (org.andengine.c.c_2 child : lives.h_2.getScene().getChildren())
			shown.add(child instanceof org.andengine.c.f.b_2 ? ((org.andengine.c.f.b_2) child).getText() : child.getClass());
		for (int id : new int[] { R.string.out_of_lives, R.string.free_lives_desc, R.string.dont_want_to_wait,
				R.string.reserve_lives_desc })
			assertTrue(shown.contains(lives.getString(id)));
		assertTrue(shown.containsAll(List.of(BUY)) && shown.contains(WaitForFreeLivesTouchHandler.class) && shown.contains(ExitTouchHandler.class));

		tap(lives, WaitForFreeLivesTouchHandler.class);
		assertTrue(lives.isFinishing());
		// The first screen has finished, so a new one is opened to check the exit button.
		lives = open();
		tap(lives, ExitTouchHandler.class);
		assertTrue(lives.isFinishing());
	}

	@Test
	public void buyButtonsLaunchTheirPackAnsweredUnpaid() {
		OutOfLives lives = open();
		// Each request code is 10,000 plus the pack size: 10 gives 10010 and 100 gives 10100.
		int[] requests = { 10010, 10025, 10050, 10100 };
		IntentForResult buy = null;
		for (int i = 0; i < 4; i++) {
			tap(lives, BUY[i]); // launches only if the busy tap before ended the operation
			buy = shadowOf(lives).getNextStartedActivityForResult();
			assertEquals(requests[i], buy.requestCode);
			assertEquals(sku(PACKS[i]), buy.intent.getStringExtra("sku"));
			tap(lives, BUY[(i + 1) % 4]); // IabUtil busy with the flow
			assertEquals(lives.getString(R.string.please_retry_after_a_few_seconds), ShadowToast.getTextOfLatestToast());
		}
		// Answering the last launched flow, the 100 pack, gives an error toast; the reserve stays
		// at its starting 5 and the screen stays open.
		answer(lives, buy);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Error purchasing"));
		assertEquals(5, PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, lives));
		assertFalse(lives.isFinishing());

		// already owned (response 7): an error, and the inventory is queried again
		BillingService.addOwnedPurchase(sku(10), "{\"productId\":\"" + sku(10) + "\"}", "sig");
		// When the pack is already owned, no purchase screen is launched.
		tap(lives, BUY[0]);
		assertNull(shadowOf(lives).getNextStartedActivityForResult());
		assertTrue(ShadowToast.getTextOfLatestToast().contains("(response 7)"));
		assertEquals(5, PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, lives));
	}

	@Test
	public void verifiedPackIsConsumedAndAddsItsLives() throws Exception {
		OutOfLives lives = open();
		// The reserve starts at 5 and grows with each pack to 15, 40, 90 and 190.
		int reserve = 5;
		for (int pack : PACKS) {
			String data = "{\"productId\":\"" + sku(pack) + "\"}";
			BillingService.addOwnedPurchase(sku(pack), data, "sig");
			lives.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "ok"), new Purchase("inapp", data, "sig"));
			// Work posted to the main looper after a purchase is drained before the reserve and
			// toast are checked.
			ShadowLooper.idleMainLooper();
			assertEquals(reserve += pack, PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, lives));
			assertEquals(lives.getString(R.string.purchase_successful_lives_1) + pack
					+ lives.getString(R.string.purchase_successful_lives_2), ShadowToast.getTextOfLatestToast());
		}
		assertTrue(lives.isFinishing());
		// A purchase for an unknown product id leaves the reserve at 190.
		lives.consumeListener.onConsumeFinished(new Purchase("inapp", "{\"productId\":\"other\"}", "sig"),
				new BillingResult(0, "ok"));
		assertEquals(reserve, PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, lives));
	}
}
