/*
 * Stand-in for the games-service achievement load result: a plain replacement that lets the
 * game's code run under Robolectric. c() is the loaded buffer.
 */
package com.google.android.gms.games.achievement;

import com.google.android.gms.common.api.z;

public interface d extends z {

	a c();
}
