/*
 * Stand-in for the base game activity with a games-service helper: a plain replacement that lets
 * the game's code run under Robolectric. It adds the sign-in helper `d` to the AndEngine base
 * activity and receives the helper's sign-in results through e() and f().
 */
package com.google.a.a.a;

import android.os.Bundle;

public abstract class a extends org.andengine.e.a.g {

	/** The sign-in helper. A subclass may set it before super.onCreate; otherwise it is made here. */
	public b d;

	public a() {
	}

	/** Called by the helper when sign-in failed or was not attempted. */
	public abstract void e();

	/** Called by the helper when sign-in succeeded. */
	public abstract void f();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The helper must exist before the engine hooks run, since they may use it.
		if (d == null) {
			d = new b(this, b.ALL_SERVICES);
		}
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onStart() {
		super.onStart();
		d.onStart();
	}
}
