/*
 * Drives the Dashboard's remove-ads and life-pack billing paths in two ways: by touching its
 * scene, and by calling its inventory and purchase listeners directly. BillingService keeps owned
 * purchases in a static map. setUp clears that map before the activity is built, and tearDown
 * clears it again, so a purchase added by owned() never carries into another test. After each
 * action the tests idle the main looper, so posted dialogs, toasts and results have run before the
 * asserts. Outcomes are read back from PreferenceStore, the shadowed activity, toasts, dialogs and
 * logs.
 */
package com.dorrovik.dodo.leeway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;
import com.android.vending.billing.BillingService;
import com.android.vending.billing.BuyScreen;
import com.dorrovik.dodo.leeway.billing.BillingResult;
import com.dorrovik.dodo.leeway.billing.Inventory;
import com.dorrovik.dodo.leeway.billing.Purchase;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveAdsTest {
	private Dashboard dashboard;

	@Before
	public void setUp() {
		// Every media source reports a duration of 100 and no preparation delay, so media players
		// the activity creates under Robolectric have media info to use.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		// Cleared before the Dashboard is built, so whatever it asks of BillingService while
		// starting finds nothing owned.
		BillingService.clearOwnedPurchases();
		dashboard = Robolectric.buildActivity(Dashboard.class).setup().get();
		ShadowLooper.idleMainLooper();
	}

	@After
	public void tearDown() {
		BillingService.clearOwnedPurchases();
	}

	/**
	 * Only direct children of the scene are searched, and every RemoveAdsButton found gets an
	 * ACTION_DOWN at f() + a_()/2, g() + b_()/2 of that button. If none is found, nothing is
	 * touched apart from idling the looper.
	 */
	private void touchRemoveAds() {
		for (org.andengine.c.c_2 child : dashboard.h_2.getScene().getChildren())
			if (child instanceof RemoveAdsButton) {
				RemoveAdsButton b = (RemoveAdsButton) child;
				dashboard.h_2.onTouch(new org.andengine.input.a.a_2(MotionEvent.ACTION_DOWN,
						b.f() + b.a_() / 2, b.g() + b.b_() / 2));
			}
		ShadowLooper.idleMainLooper();
	}

	/**
	 * The same JSON goes to BillingService and into the returned Purchase, so the listener sees
	 * exactly what getPurchases() would report for this sku.
	 */
	private Purchase owned(int sku) throws Exception {
		String json = "{\"productId\":\"" + dashboard.getString(sku) + "\"}";
		BillingService.addOwnedPurchase(dashboard.getString(sku), json, "unsigned");
		return new Purchase("inapp", json, "unsigned");
	}

	private static void click(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		ShadowLooper.idleMainLooper();
	}

	private boolean adsPaid() {
		return PreferenceStore.getBoolStat(PreferenceKey.REMOVE_ADS_PAID, dashboard);
	}

	/**
	 * The first touch must start BuyScreen for result with request code 10001. A second touch
	 * while that flow is open only gets the retry toast.
	 */
	@Test
	public void removeAdsButtonUnpaidPurchaseIsLoggedAsFailure() {
		touchRemoveAds();
		ShadowActivity.IntentForResult buy = shadowOf(dashboard).getNextStartedActivityForResult();
		assertEquals(10001, buy.requestCode);
		assertEquals(BuyScreen.class.getName(), buy.intent.getComponent().getClassName());
		touchRemoveAds(); // a second touch while the flow is open
		assertEquals(dashboard.getString(R.string.please_retry_after_a_few_seconds),
				ShadowToast.getTextOfLatestToast());
		// BuyScreen sets RESULT_CANCELED with response code 1 in onCreate and finishes, so its
		// result is read after setup and handed to the Dashboard by hand. The test then expects an
		// "Error purchasing" log under tag cd that names response 1, no dialog, and the ads flag
		// still unpaid.
		Activity screen = Robolectric.buildActivity(BuyScreen.class, buy.intent).setup().get();
		shadowOf(dashboard).receiveResult(buy.intent, shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		ShadowLooper.idleMainLooper();
		assertTrue(ShadowLog.getLogsForTag("cd").stream()
				.anyMatch(l -> l.msg.startsWith("Error purchasing") && l.msg.contains("response 1)")));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(adsPaid());
	}

	/**
	 * Loops twice on the already-owned path. "nope" must draw the word_mismatch toast, and
	 * "Support" must be accepted, ending with the give-up toast and pendingSync set.
	 * getLatestAlertDialog returns the newest dialog, so each lookup has to follow the click that
	 * opens that dialog.
	 */
	@Test
	public void alreadyOwnedAsksForTheWordBeforeGivingUpThePack() throws Exception {
		owned(R.string.sku_remove_ads);
		for (String word : new String[] { "nope", "Support" }) {
			touchRemoveAds();
			AlertDialog owned = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals(dashboard.getString(R.string.you_already_own_the_remove_ads_pack_msg),
					shadowOf(owned).getMessage().toString());
			click(owned, AlertDialog.BUTTON_POSITIVE);
			AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
			((EditText) shadowOf(confirm).getView()).setText(word);
			click(confirm, AlertDialog.BUTTON_POSITIVE);
		}
		assertTrue(ShadowToast.showedToast(dashboard.getString(R.string.word_mismatch)));
		assertEquals(dashboard.getString(R.string.thank_you_processing_remove_ads_pack_give_up),
				ShadowToast.getTextOfLatestToast());
		assertTrue(dashboard.pendingSync);
	}

	/**
	 * Nothing is owned, so a sync that queries the inventory must reset a stored paid flag of true
	 * to false.
	 */
	@Test
	public void syncQueriesInventoryAndClearsAdsPaidWhenNotOwned() {
		PreferenceStore.putBoolStat(PreferenceKey.REMOVE_ADS_PAID, true, dashboard);
		dashboard.sync(ExitAction.CONTINUE, false);
		ShadowLooper.idleMainLooper();
		assertFalse(adsPaid());
	}

	/**
	 * Feeding the inventory to the listener must show a dialog naming the pack and raise reserve
	 * lives from the fresh default of 5 to 30. The purchase must also be consumed, leaving
	 * BillingService's data list empty.
	 */
	@Test
	public void pendingLifePackIsConsumedAndCredited() throws Exception {
		Inventory inventory = new Inventory();
		inventory.addPurchase(owned(R.string.sku_buy_25_lives));
		dashboard.inventoryListener.onQueryInventoryFinished(new BillingResult(0, "ok"), inventory);
		ShadowLooper.idleMainLooper();
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()
				.contains("25 Reserve Lives Pack"));
		assertEquals(30, PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, dashboard));
		assertTrue(ShadowToast.showedToast(
				dashboard.getString(R.string.purchase_completed_25_reserve_lives_added)));
		assertTrue(BillingService.getPurchases()
				.getStringArrayList(BillingService.INAPP_PURCHASE_DATA_LIST).isEmpty());

		// With current level 6 and highest level 5, unlocking the current level must make the
		// highest 6 and the current 7, and the scene must show "Level: 7".
		PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, 6, dashboard);
		PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, 5, dashboard);
		inventory = new Inventory();
		inventory.addPurchase(owned(R.string.sku_unlock_current_level));
		dashboard.inventoryListener.onQueryInventoryFinished(new BillingResult(0, "ok"), inventory);
		ShadowLooper.idleMainLooper();
		assertEquals(6, PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, dashboard));
		assertEquals(7, PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, dashboard));
		List<String> texts = new ArrayList<>();
		StartTest.collect(dashboard.h_2.getScene(), texts);
		assertTrue(texts.contains("Level: 7"));
	}

	/**
	 * The same inventory is delivered twice. With pendingSync false the pack sets the paid flag
	 * and leaves adView null. With pendingSync true it clears the flag, resets pendingSync and
	 * thanks the user for giving the pack up.
	 */
	@Test
	public void ownedRemoveAdsPackRemovesBannerOrIsGivenUp() throws Exception {
		Inventory inventory = new Inventory();
		inventory.addPurchase(owned(R.string.sku_remove_ads));
		dashboard.inventoryListener.onQueryInventoryFinished(new BillingResult(0, "ok"), inventory);
		ShadowLooper.idleMainLooper();
		assertTrue(adsPaid());
		assertNull(dashboard.adView);

		dashboard.pendingSync = true;
		dashboard.inventoryListener.onQueryInventoryFinished(new BillingResult(0, "ok"), inventory);
		ShadowLooper.idleMainLooper();
		assertFalse(adsPaid());
		assertFalse(dashboard.pendingSync);
		assertEquals(dashboard.getString(R.string.thanks_for_giving_up_remove_ads_pack),
				ShadowToast.getTextOfLatestToast());
	}

	/**
	 * No looper idling is needed here, since the flag, the Dashboard restart intent and finishing
	 * are all expected to happen within the callback itself.
	 */
	@Test
	public void successfulPurchaseMarksAdsPaidAndRestartsDashboard() throws Exception {
		dashboard.purchaseListener.onIabPurchaseFinished(new BillingResult(0, "ok"),
				owned(R.string.sku_remove_ads));
		assertTrue(adsPaid());
		Intent restart = shadowOf(dashboard).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), restart.getComponent().getClassName());
		assertTrue(dashboard.isFinishing());
	}
}
