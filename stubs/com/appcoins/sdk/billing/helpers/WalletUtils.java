/*
 * Stand-in for the wallet SDK's helpers: a plain replacement that lets the game's code run under
 * Robolectric. Whether a wallet is installed is asked of the PackageManager.
 */
package com.appcoins.sdk.billing.helpers;

import android.content.Context;
import android.content.pm.PackageManager;

public class WalletUtils {

	/** The wallet app's package name. */
	public static final String WALLET_PACKAGE = "com.appcoins.wallet";

	private static Context context;

	public static void setContext(Context context) {
		WalletUtils.context = context;
	}

	/** Whether the wallet app is installed; false while no context is set. */
	public static boolean hasWalletInstalled() {
		if (context == null) {
			return false;
		}
		try {
			context.getPackageManager().getPackageInfo(WALLET_PACKAGE, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
