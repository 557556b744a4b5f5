/*
 * Stand-in for the games-service call result: a plain replacement that lets the game's code run
 * under Robolectric. a() is the status of the call.
 */
package com.google.android.gms.common.api;

public interface z {

	Status a();
}
