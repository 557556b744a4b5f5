/*
 * Routes the static BillingService calls through one busy marker, and startSetup must succeed
 * first because every other call goes through startAsync. startAsync checks setupDone and
 * asyncOperation. queryInventoryAsync and consumeAsync call the service synchronously, clear the
 * marker and post their result. launchPurchaseFlow instead leaves the marker set and stores
 * purchaseRequestCode and purchaseListener, which handleActivityResult later matches, clears and
 * reports. Purchase data from either path goes through verifiedPurchase, so a bad signature yields
 * VERIFICATION_FAILED.
 */
package com.dorrovik.dodo.leeway.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;

import com.android.vending.billing.BillingService;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;

/**
 * Talks to the in-app billing service for one activity. Every purchase the service reports is
 * accepted only if its signature verifies with the public key given here. Listeners are called on
 * the main thread, posted, and not at all once the helper is disposed. One operation at a time: a
 * purchase flow runs until handleActivityResult gets its result, and starting anything meanwhile
 * throws IllegalStateException (endAsyncOperation clears that state).
 */
public class IabUtil {

	/**
	 * Codes from 0 upward come from the service. The negative ones are made here, for a purchase
	 * result without data and for a failed signature check.
	 */
	static final int OK = 0;
	static final int USER_CANCELED = 1;
	static final int ERROR = 6;
	static final int BAD_RESPONSE = -1002;
	static final int VERIFICATION_FAILED = -1003;

	static final String ITEM_TYPE_INAPP = "inapp";

	private final String base64PublicKey;
	private final Handler mainHandler;
	private boolean setupDone;
	private boolean disposed;
	/**
	 * Name of the running operation, or null when idle. It appears in the busy exception, for
	 * example "Cannot consume while launchPurchaseFlow is in progress".
	 */
	private String asyncOperation;
	private int purchaseRequestCode;
	/**
	 * Non-null only while a purchase flow is waiting for its activity result.
	 */
	private PurchaseFinishedListener purchaseListener;

	public IabUtil(Context context, String base64PublicKey) {
		this.base64PublicKey = base64PublicKey;
		// Bound to the main looper, so posted callbacks run there whatever thread called the
		// method.
		this.mainHandler = new Handler(context.getMainLooper());
	}

	public void startSetup(final SetupFinishedListener listener) {
		int response = BillingService.isBillingSupported();
		// Set before the post, so a call made right after startSetup returns already passes
		// startAsync, even before the listener has run.
		setupDone = response == OK;
		final BillingResult result = new BillingResult(response,
				setupDone ? "Setup successful" : "Billing unavailable");
		post(() -> listener.onIabSetupFinished(result));
	}

	public void queryInventoryAsync(final QueryInventoryListener listener) {
		startAsync("queryInventory");
		Bundle owned = BillingService.getPurchases();
		endAsyncOperation();
		// A bundle without a response code counts as ERROR (6).
		int response = owned.getInt(BillingService.RESPONSE_CODE, ERROR);
		final Inventory inventory = new Inventory();
		BillingResult result = new BillingResult(response,
				response == OK ? "Inventory refreshed" : "Error refreshing inventory");
		if (response == OK) {
			ArrayList<String> data = owned.getStringArrayList(BillingService.INAPP_PURCHASE_DATA_LIST);
			ArrayList<String> signatures = owned.getStringArrayList(BillingService.INAPP_DATA_SIGNATURE_LIST);
			// The data and signature lists pair up by index. With three entries whose second fails
			// verification, the inventory gets the other two and the result becomes
			// VERIFICATION_FAILED, yet the listener still receives both.
			for (int i = 0; i < data.size(); i++) {
				Purchase purchase = verifiedPurchase(data.get(i), signatures.get(i));
				if (purchase == null) {
					result = new BillingResult(VERIFICATION_FAILED, "Purchase signature verification failed");
				} else {
					inventory.addPurchase(purchase);
				}
			}
		}
		final BillingResult finalResult = result;
		post(() -> listener.onQueryInventoryFinished(finalResult, inventory));
	}

	public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
			final PurchaseFinishedListener listener, String extraData) {
		startAsync("launchPurchaseFlow");
		Bundle answer = BillingService.getBuyIntent(activity, sku);
		final int response = answer.getInt(BillingService.RESPONSE_CODE, ERROR);
		if (response != OK) {
			// The marker is ended here because no activity result will arrive to end it; the
			// listener gets a null purchase.
			endAsyncOperation();
			post(() -> listener.onIabPurchaseFinished(new BillingResult(response, "Unable to buy item"), null));
			return;
		}
		purchaseRequestCode = requestCode;
		purchaseListener = listener;
		Intent buyIntent = answer.getParcelable(BillingService.BUY_INTENT);
		activity.startActivityForResult(buyIntent, requestCode);
	}

	/** Returns true if the result belongs to the pending purchase flow, which it then finishes. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// A result that does not match the pending flow returns false and leaves that flow as it
		// is.
		if (purchaseListener == null || requestCode != purchaseRequestCode) {
			return false;
		}
		final PurchaseFinishedListener listener = purchaseListener;
		// Cleared before posting, so a repeated result for the same request code returns false.
		purchaseListener = null;
		endAsyncOperation();

		// With data, this is its RESPONSE_CODE (ERROR if absent). Without data, it is
		// USER_CANCELED for a cancelled result and BAD_RESPONSE otherwise.
		int response = data != null ? data.getIntExtra(BillingService.RESPONSE_CODE, ERROR)
				: resultCode == Activity.RESULT_CANCELED ? USER_CANCELED : BAD_RESPONSE;
		Purchase purchase = null;
		BillingResult result;
		// A non-OK resultCode together with an OK response code, for example RESULT_CANCELED
		// carrying 0, is reported as USER_CANCELED, so an unfinished flow never reports OK.
		if (resultCode != Activity.RESULT_OK || response != OK) {
			result = new BillingResult(response == OK ? USER_CANCELED : response, "Purchase not completed");
		} else {
			purchase = verifiedPurchase(data.getStringExtra(BillingService.INAPP_PURCHASE_DATA),
					data.getStringExtra(BillingService.INAPP_DATA_SIGNATURE));
			result = purchase != null ? new BillingResult(OK, "Purchase successful")
					: new BillingResult(VERIFICATION_FAILED, "Purchase signature verification failed");
		}
		final BillingResult finalResult = result;
		final Purchase finalPurchase = purchase;
		post(() -> listener.onIabPurchaseFinished(finalResult, finalPurchase));
		return true;
	}

	public void consumeAsync(final Purchase purchase, final ConsumeFinishedListener listener) {
		startAsync("consume");
		int response = BillingService.consumePurchase(purchase.getSku());
		endAsyncOperation();
		final BillingResult result = new BillingResult(response, (response == OK
				? "Consumed " : "Error consuming ") + purchase.getSku());
		post(() -> listener.onConsumeFinished(purchase, result));
	}

	public void endAsyncOperation() {
		// Clears only the busy marker. purchaseListener stays set, so a late result for the
		// pending request code is still matched.
		asyncOperation = null;
	}

	public void dispose() {
		// post checks this flag when the callback runs, so callbacks already queued are dropped as
		// well.
		disposed = true;
		setupDone = false;
		purchaseListener = null;
	}

	private void startAsync(String operation) {
		// When both conditions hold, not-set-up is reported rather than busy.
		if (!setupDone) {
			throw new IllegalStateException("Billing is not set up, cannot " + operation);
		}
		if (asyncOperation != null) {
			throw new IllegalStateException("Cannot " + operation + " while " + asyncOperation + " is in progress");
		}
		asyncOperation = operation;
	}

	private void post(final Runnable callback) {
		mainHandler.post(() -> {
			if (!disposed) {
				callback.run();
			}
		});
	}

	/** The purchase, or null if its data or signature is missing, does not verify, or does not parse. */
	private Purchase verifiedPurchase(String data, String signature) {
		if (data == null || signature == null || !verify(data, signature)) {
			return null;
		}
		try {
			return new Purchase(ITEM_TYPE_INAPP, data, signature);
		} catch (JSONException e) {
			return null;
		}
	}

	/** SHA1withRSA over the purchase data, with the X.509-encoded RSA public key in base64. */
	private boolean verify(String data, String signature) {
		try {
			// The key is decoded on each call. Bad base64 makes Base64.decode throw
			// IllegalArgumentException, which is caught below and treated as a failed check.
			PublicKey key = KeyFactory.getInstance("RSA")
					.generatePublic(new X509EncodedKeySpec(Base64.decode(base64PublicKey, Base64.DEFAULT)));
			Signature verifier = Signature.getInstance("SHA1withRSA");
			verifier.initVerify(key);
			verifier.update(data.getBytes(StandardCharsets.UTF_8));
			return verifier.verify(Base64.decode(signature, Base64.DEFAULT));
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			return false;
		}
	}
}
