/*
 * Stand-in for the games-service sign-in button: a plain replacement that lets the game's code
 * run under Robolectric. A blank view that keeps its size and colour scheme.
 */
package com.google.android.gms.common;

import android.content.Context;
import android.view.View;

public class f extends View {

	int size;
	int colorScheme;

	public f(Context context) {
		super(context);
	}

	/** Sets the button size and colour scheme. */
	public void a(int size, int colorScheme) {
		this.size = size;
		this.colorScheme = colorScheme;
	}
}
