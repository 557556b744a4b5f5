/*
 * Stand-in for the games-service call status: a plain replacement that lets the game's code run
 * under Robolectric. e() tells success; f() is the status code (0 on success).
 */
package com.google.android.gms.common.api;

public class Status {

	public static final int SUCCESS = 0;
	/** No account is signed in on the client. */
	public static final int SIGN_IN_REQUIRED = 4;
	/** The named item does not exist. */
	public static final int NOT_FOUND = 404;

	private final int code;

	public Status(int code) {
		this.code = code;
	}

	public boolean e() {
		return code == SUCCESS;
	}

	public int f() {
		return code;
	}
}
