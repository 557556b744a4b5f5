/*
 * Stand-in for the games-service saved-game open result: a plain replacement that lets the
 * game's code run under Robolectric. c() is the opened saved game (null on failure).
 */
package com.google.android.gms.games.snapshot;

import com.google.android.gms.common.api.z;

public interface k extends z {

	Snapshot c();
}
