/*
 * Shows a 480 by 720 fixed-portrait screen with an ivory background, and c() also calls d.f(). f()
 * records IS_USER_SIGNED_IN as true and, depending on the stored GAMES_SERVICE_SCREEN_TYPE, starts
 * one of two activities for a result. Any result that comes back finishes this screen, with the
 * optional fade.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;

import com.google.a.a.a.a;

@SuppressWarnings("deprecation")
public class PlayServiceUILoader extends a {
	private static int screenWidth = 480;
	private static int screenHeight = 720;

	private org.andengine.b.a.a_2 cameraRect;

	private org.andengine.c.c.e scene;

	@Override
	public org.andengine.b.c.b a() {
		this.cameraRect = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);

		return new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED, 
				new org.andengine.b.c.a.c(screenWidth, screenHeight), cameraRect);
	}

	@Override
	protected void b() {
	}

	@Override
	protected org.andengine.c.c.e c() {
		this.scene = new org.andengine.c.c.e();
		scene.a(new org.andengine.c.c.a.a(ColorPalette.colorIvory2));
		d.f();
		return this.scene;
	}

	@Override
	public void e() {
	}

	private void applyScreenTransition() {
		final boolean transitionFlag = 
				PreferenceStore.getBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, this);
		if (transitionFlag) {
			this.overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
		}
	}

	@Override
	public void f() {
		PreferenceStore.putBoolStat(PreferenceKey.IS_USER_SIGNED_IN, true, this);
		final int screenToDisplay = PreferenceStore.getIntStat(
										PreferenceKey.GAMES_SERVICE_SCREEN_TYPE, 
										this);

		// Screen types 1 and 2 double as the request codes; any other value starts nothing, and
		// the screen stays open.
		switch (screenToDisplay) {
		case 1:
			this.startActivityForResult(com.google.android.gms.games.c.j.a((d.b())), 1);
			break;

		case 2:
			this.startActivityForResult(com.google.android.gms.games.c.g.a((d.b())), 2);
			break;

		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, final int responseCode, final Intent intent) {
		// Request and result codes are ignored: every result closes this activity, and the fade is
		// applied right after finish.
		this.finish();
		applyScreenTransition();
	}
}
