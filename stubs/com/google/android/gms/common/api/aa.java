/*
 * Stand-in for the games-service result callback: a plain replacement that lets the game's code
 * run under Robolectric.
 */
package com.google.android.gms.common.api;

public interface aa {

	void a(z result);
}
