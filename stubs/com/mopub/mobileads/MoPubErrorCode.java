/*
 * Stand-in for the ad SDK's error code: a plain replacement that lets the game's code run under
 * Robolectric. The stand-in ads never fail, so it names no error.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
}
