/*
 * Stand-in for the games-service saved-game metadata change builder: a plain replacement that
 * lets the game's code run under Robolectric.
 */
package com.google.android.gms.games.snapshot;

public class e {

	public d a() {
		return new d();
	}
}
