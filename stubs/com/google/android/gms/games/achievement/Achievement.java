/*
 * Stand-in for a games-service achievement: a plain replacement that lets the game's code run
 * under Robolectric. b() is its id; m() its state (0 = unlocked).
 */
package com.google.android.gms.games.achievement;

public class Achievement {

	public static final int STATE_UNLOCKED = 0;

	private final String id;
	private final int state;

	public Achievement(String id, int state) {
		this.id = id;
		this.state = state;
	}

	public String b() {
		return id;
	}

	public int m() {
		return state;
	}
}
