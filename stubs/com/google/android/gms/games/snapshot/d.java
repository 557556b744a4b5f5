/*
 * Stand-in for a games-service saved-game metadata change: a plain replacement that lets the
 * game's code run under Robolectric. The game sets no metadata, so it carries nothing.
 */
package com.google.android.gms.games.snapshot;

public class d {
}
