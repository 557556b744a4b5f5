package com.dorrovik.dodo.leeway;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;

import com.appcoins.sdk.billing.helpers.WalletUtils;
import com.appcoins.util;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import org.andengine.c.f.b_2;
import org.andengine.f.d.a;

@SuppressWarnings("deprecation")
public class SplashScreen extends org.andengine.e.a.g {
	private static int screenWidth = 480;
	private static int screenHeight = 720;
	private org.andengine.b.a.a_2 cameraRect;

	private org.andengine.c.c.e scene;

	// Splash Screen logo texture
	private org.andengine.opengl.c.a.a.a_2 logoAtlas;
	private org.andengine.opengl.c.c.c logoRegion;

	// Fonts
	private org.andengine.opengl.a.a_2 titleFont;

	// Physics Engine
	private org.andengine.d.a.a.d physicsWorld;

	private static int splashDelayMillis = 3000;

	/**
	 * Applies the fade only when SCREEN_CHANGE_ANIMATION_FLAG is set. It affects the startActivity
	 * or finish call just made, so it belongs right after one of them.
	 */
	final void applyScreenTransition() {
		final boolean flag = 
				PreferenceStore.getBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG,
											this);
		if (flag) {
			this.overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
		}
	}

	@Override
	public org.andengine.b.c.b a() {
		this.cameraRect = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
		return new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(
				screenWidth, screenHeight), cameraRect);
	}

	@Override
	protected void b() {
		org.andengine.opengl.a.b.a("font/");
		// Font Atlas
		org.andengine.opengl.c.a.a.a_2 fontTexture = new org.andengine.opengl.c.a.a.a_2(
				q(), 1000, 1000, org.andengine.opengl.c.f.b);
		this.titleFont = new org.andengine.opengl.a.a_2(r(), fontTexture,
				Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 24, true,
				a.a);
		this.titleFont.d();

		org.andengine.opengl.c.a.a.b.a("gfx/");
		// Texture Atlas
		this.logoAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 1000, 1000, org.andengine.opengl.c.f.b);
		// The logo is the only region in logoAtlas, placed at 0,0; f() is called on the atlas only
		// after it is placed.
		this.logoRegion = org.andengine.opengl.c.a.a.b.a( this.logoAtlas, this, "logo.png", 0, 0);

		this.logoAtlas.f();
	}

	@Override
	protected org.andengine.c.c.e c() {
		this.scene = new org.andengine.c.c.e();
		this.scene.a(new org.andengine.c.c.a.a(ColorPalette.colorIvory3));

		final org.andengine.opengl.d.e vertexBufferObjectManager = this.p();

		// Each wall is 2 units thick: top at y 720 - 2 = 718, right at x 480 - 2 = 478. Each
		// becomes a StaticBody, and all four share one FixtureDef.
		final org.andengine.c.b.b topWall = new org.andengine.c.b.b(0, this.screenHeight - 2, this.screenWidth, 2, vertexBufferObjectManager);
		final org.andengine.c.b.b bottomWall = new org.andengine.c.b.b(0, 0, this.screenWidth, 2, vertexBufferObjectManager);
		final org.andengine.c.b.b leftWall = new org.andengine.c.b.b(0, 0, 2, this.screenHeight, vertexBufferObjectManager);
		final org.andengine.c.b.b rightWall = new org.andengine.c.b.b(this.screenWidth - 2, 0, 2, this.screenHeight, vertexBufferObjectManager);

		final Vector2 vec = new Vector2(0, 0);
		this.physicsWorld = new org.andengine.d.a.a.d(vec, false);
		final FixtureDef wallFixtureDef = org.andengine.d.a.a.c.a(0, 0.5f, 0.5f);
		org.andengine.d.a.a.c.a(this.physicsWorld, topWall, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, bottomWall, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, leftWall, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, rightWall, BodyType.StaticBody, wallFixtureDef);

		topWall.a(a.b_3);
		bottomWall.a(a.b_3);
		leftWall.a(a.b_3);
		rightWall.a(a.b_3);

		this.scene.b(topWall);
		this.scene.b(bottomWall);
		this.scene.b(leftWall);
		this.scene.b(rightWall);

		// setup the logo splash
		// Logo at y 250, centred with (480 - a_()) / 2. For example, an a_() of 300 gives 90.
		final org.andengine.c.e.a_2 splashLogo = new org.andengine.c.e.a_2(0, 250,
				this.logoRegion, this.p());
		splashLogo.b((this.screenWidth - (splashLogo.a_())) / 2);
		this.scene.b(splashLogo);

		// company name details
		final b_2 copyrightDetails = new b_2(0, 500, this.titleFont,
				"Example Studio \u00a9", new org.andengine.c.f.c(org.andengine.f.b_2.CENTER),
				this.p());
		copyrightDetails.a(a.b_3);
		copyrightDetails.e(0.6f);
		copyrightDetails.f(0.7f);
		copyrightDetails.b((this.screenWidth - (copyrightDetails.a_())) / 2);
		this.scene.b(copyrightDetails);

		return this.scene;
	}

	/**
	 * Does nothing without an installed wallet; otherwise util.startPOA receives the Application
	 * and this activity.
	 */
	public void launchPOA() {
		//Verifies if the user has a wallet installed
		if (WalletUtils.hasWalletInstalled()) {
			util.startPOA(getApplication(), this);
		}
	}

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		// The wallet context is set and launchPOA runs before the base class's onCreate, in that
		// order.
		this.setApplicationContextSDK();
		launchPOA();
		super.onCreate(pSavedInstanceState);

		// A Handler built with no arguments binds to this thread's looper, so SplashLaunchTask
		// runs on the thread that ran onCreate once splashDelayMillis has passed.
		new Handler().postDelayed(new SplashLaunchTask(this), splashDelayMillis);
	}

	/**
	 * Passes the application context to the wallet SDK.
	 */
	public void setApplicationContextSDK() {
		WalletUtils.setContext(this.getApplicationContext());
	}
}
