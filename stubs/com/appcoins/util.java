/*
 * Stand-in for the wallet SDK's proof-of-attention entry point: a plain replacement that lets the
 * game's code run under Robolectric. There is no wallet service to report to, so it starts
 * nothing.
 */
package com.appcoins;

import android.app.Activity;
import android.app.Application;

public class util {

	public static void startPOA(Application application, Activity activity) {
	}
}
