/*
 * Stand-in for the games-service API client handle: a plain replacement that lets the game's
 * code run under Robolectric. It carries the name of the signed-in account (null when signed out).
 */
package com.google.android.gms.common.api;

public class Client {

	private volatile String accountName;

	public String getAccountName() {
		return accountName;
	}

	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}
}
