/*
 * Stand-in for the games-service sign-in helper: a plain replacement that lets the game's code
 * run under Robolectric. Sign-in takes the first Google account on the device; with none it
 * fails. Results reach the activity's f() (signed in) or e() (not signed in), always posted on
 * the main looper.
 */
package com.google.a.a.a;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.Client;

public class b {

	/** The services mask that asks for every service; this stand-in always offers all of them. */
	public static final int ALL_SERVICES = 15;

	static final String ACCOUNT_TYPE = "com.google";

	private final Activity activity;
	private final Client client = new Client();
	private final Handler handler = new Handler(Looper.getMainLooper());

	private int maxAutoSignInAttempts = 3;
	private int autoSignInAttempts;
	private boolean signingIn;

	/**
	 * @param services which services to use (a bit mask); not read, since all are offered
	 */
	public b(Activity activity, int services) {
		this.activity = activity;
	}

	/** Whether an account is signed in. */
	public boolean c() {
		return client.getAccountName() != null;
	}

	/** The client handle that the games calls take. */
	public Client b() {
		return client;
	}

	/** Starts sign-in; the result is reported later through the activity's f() or e(). */
	public void f() {
		if (signingIn) {
			return;
		}
		signingIn = true;
		handler.post(this::finishSignIn);
	}

	/** Sets how many times sign-in is tried on its own when the activity starts; 0 turns it off. */
	public void a(int maxAttempts) {
		maxAutoSignInAttempts = maxAttempts;
	}

	/** Signs the account out. Nothing is reported. */
	public void signOut() {
		client.setAccountName(null);
	}

	/**
	 * Called when the activity starts: signs in on its own while attempts remain, otherwise
	 * reports "not signed in". Does nothing if already signed in or a sign-in is under way.
	 */
	void onStart() {
		if (signingIn || c()) {
			return;
		}
		if (autoSignInAttempts < maxAutoSignInAttempts) {
			autoSignInAttempts++;
			f();
		} else {
			handler.post(this::reportResult);
		}
	}

	private void finishSignIn() {
		signingIn = false;
		Account[] accounts = AccountManager.get(activity).getAccountsByType(ACCOUNT_TYPE);
		client.setAccountName(accounts.length > 0 ? accounts[0].name : null);
		reportResult();
	}

	private void reportResult() {
		if (!(activity instanceof a)) {
			return;
		}
		if (c()) {
			((a) activity).f();
		} else {
			((a) activity).e();
		}
	}
}
