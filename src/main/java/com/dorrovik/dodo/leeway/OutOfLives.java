/*
 * Builds an out-of-lives screen with a background, four thin static walls registered with a
 * physics world built from a (0, 0) vector, headings and description texts, a wait-for-free-lives
 * button, buttons to buy 10, 25, 50 or 100 lives, and a close button. b() starts in-app billing
 * and builds the fonts and texture regions that c() then places, so b() must run before c().
 * Activity results reach the billing helper first. The handler and listener objects all receive
 * this activity, so they can use its package-visible sound, transition and toast helpers.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dorrovik.dodo.leeway.billing.IabUtil;

import org.andengine.c.f.b_2;
import org.andengine.f.d.a;

public class OutOfLives extends org.andengine.e.a.g {
	/**
	 * Layout size 480 by 720, used for the camera, the walls and every centring step below.
	 */
	private static int screenWidth = 480;
	private static int screenHeight = 720;
	private org.andengine.b.a.a_2 cameraRect;

	private org.andengine.c.c.e scene;

	/**
	 * Set in initBilling and cleared in onDestroy; onActivityResult dereferences it, so it must
	 * exist whenever an activity result arrives.
	 */
	com.dorrovik.dodo.leeway.billing.IabUtil billingHelper; 
	/**
	 * These three listeners are assigned in initBilling just after startSetup is called, so they
	 * are still null while startSetup runs.
	 */
	com.dorrovik.dodo.leeway.billing.QueryInventoryListener inventoryListener;
	com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener purchaseListener;
	com.dorrovik.dodo.leeway.billing.ConsumeFinishedListener consumeListener;
	// MediaPlayer for button sounds.
	MediaPlayer buttonSound;

	// Texture Atlas
	private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
	private org.andengine.opengl.c.a.a.a_2 buttonAtlas;

	// Texture Region
	private org.andengine.opengl.c.c.c backgroundRegion;
	private org.andengine.opengl.c.c.c closeRegion;
	private org.andengine.opengl.c.c.c freeLivesRegion;
	private org.andengine.opengl.c.c.c buy10Region;
	private org.andengine.opengl.c.c.c buy25Region;
	private org.andengine.opengl.c.c.c buy50Region;
	private org.andengine.opengl.c.c.c buy100Region;

	// Fonts
	private org.andengine.opengl.a.a_2 smallFont;
	private org.andengine.opengl.a.g bigFont;

	// Physics Engine
	private org.andengine.d.a.a.d physicsWorld;

	private org.andengine.c.e.a_2 freeLivesButton;
	private org.andengine.c.e.a_2 buy10Button;
	private org.andengine.c.e.a_2 buy25Button;
	private org.andengine.c.e.a_2 buy50Button;
	private org.andengine.c.e.a_2 buy100Button;
	private org.andengine.c.e.a_2 closeButton;

	@Override
	public org.andengine.b.c.b a() {
		cameraRect = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
		return new org.andengine.b.c.b(true,
				org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(screenWidth,
						screenHeight), cameraRect);
	}

	/**
	 * Billing starts before any font or texture work. Both fonts use a bold sans-serif typeface,
	 * the small one built with 24 and the big one with 90, and each has its own 1000 by 1000
	 * texture.
	 */
	@Override
	protected void b() {
		// init in app billing
		initBilling();

		org.andengine.opengl.a.b.a("font/");

		// Font Atlas
		org.andengine.opengl.c.a.a.a_2 smallFontTexture = new org.andengine.opengl.c.a.a.a_2(
				q(), 1000, 1000, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.a_2 bigFontTexture = new org.andengine.opengl.c.a.a.a_2(
				q(), 1000, 1000, org.andengine.opengl.c.f.b);

		// small font to display text messages
		this.smallFont = new org.andengine.opengl.a.a_2(r(), smallFontTexture,
				Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 24, true,
				a.a);
		this.smallFont.d();

		// big font to display headings
		this.bigFont = new org.andengine.opengl.a.g(r(), bigFontTexture,
				Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 90, true,
				a.a, 3, a.b_3);
		this.bigFont.d();

		org.andengine.opengl.c.a.a.b.a("gfx/");

		// Texture Atlas
		this.backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(q(),
				1000, 1000);
		this.backgroundRegion = org.andengine.opengl.c.a.a.b.a(this.backgroundAtlas,
				this, "background_dashboard.png", 0, 0);

		// Each button image has its own offset in buttonAtlas: the five buttons at x 0 in y steps
		// of 100 (0 to 400), and the close image at x 500, y 0. f() runs on both atlases only
		// after all their regions are placed.
		this.buttonAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 1000, 1000, org.andengine.opengl.c.f.b);
		this.freeLivesRegion = org.andengine.opengl.c.a.a.b.a(this.buttonAtlas, this,
				"btnwillwaitforfree.png", 0, 0);
		this.buy10Region = org.andengine.opengl.c.a.a.b.a( this.buttonAtlas, this, "btnbuy10.png",
				0, 100);
		this.buy25Region = org.andengine.opengl.c.a.a.b.a( this.buttonAtlas, this, "btnbuy25.png",
				0, 200);
		this.buy50Region = org.andengine.opengl.c.a.a.b.a( this.buttonAtlas, this, "btnbuy50.png",
				0, 300);
		this.buy100Region = org.andengine.opengl.c.a.a.b.a( this.buttonAtlas, this,
				"btnbuy100.png", 0, 400);
		this.closeRegion = org.andengine.opengl.c.a.a.b.a( this.buttonAtlas, this, "close.png",
				500, 0);

		this.buttonAtlas.f();
		this.backgroundAtlas.f();
	}

	/**
	 * Builds top to bottom, taking each element's y from the element above, so construction order
	 * is layout order; moving or removing one element shifts everything after it.
	 */
	@Override
	protected org.andengine.c.c.e c() {
		this.scene = new org.andengine.c.c.e();
		scene.a(new org.andengine.c.c.a.a(ColorPalette.colorIvory3));

		OutOfLivesSprite background;

		background = new OutOfLivesSprite(this, 0, 0,
				this.backgroundRegion, this.p());
		this.scene.b(background);

		final org.andengine.opengl.d.e vertexBufferObjectManager = this.p();

		// Each wall is 2 units thick on one edge: top at y 720 - 2 = 718, right at x 480 - 2 =
		// 478. All four become StaticBody bodies sharing one FixtureDef.
		final org.andengine.c.b.b topWall = new org.andengine.c.b.b(0, this.screenHeight - 2,
				this.screenWidth, 2, vertexBufferObjectManager);
		final org.andengine.c.b.b bottomWall = new org.andengine.c.b.b(0, 0, this.screenWidth, 2,
				vertexBufferObjectManager);
		final org.andengine.c.b.b leftWall = new org.andengine.c.b.b(0, 0, 2, this.screenHeight, vertexBufferObjectManager);
		final org.andengine.c.b.b rightWall = new org.andengine.c.b.b(
				this.screenWidth - 2, 0, 2, this.screenHeight,
				vertexBufferObjectManager);

		final Vector2 vec = new Vector2(0, 0);
		this.physicsWorld = new org.andengine.d.a.a.d(vec, false);
		final FixtureDef wallFixtureDef = org.andengine.d.a.a.c
				.a(0, 0.5f, 0.5f);
		org.andengine.d.a.a.c.a(this.physicsWorld,
				topWall, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld,
				bottomWall, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld,
				leftWall, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld,
				rightWall, BodyType.StaticBody, wallFixtureDef);

		topWall.a(a.b_3);
		bottomWall.a(a.b_3);
		leftWall.a(a.b_3);
		rightWall.a(a.b_3);

		this.scene.b(topWall);
		this.scene.b(bottomWall);
		this.scene.b(leftWall);
		this.scene.b(rightWall);

		// setup the close button
		// Placed at x 480 - 42 = 438 and y 10.
		this.closeButton = new ExitTouchHandler(this,
				this.screenWidth - 42, 10, this.closeRegion, this.p());
		// Only the buttons also go to scene.a, cast to org.andengine.c.c.d; the background, walls
		// and texts go only through scene.b.
		this.scene.a((org.andengine.c.c.d) this.closeButton);
		this.scene.b(this.closeButton);

		// Out of life text
		final b_2 outOfLivesText = new b_2(0, 5, this.bigFont,
				getString(R.string.out_of_lives),
				new org.andengine.c.f.c(org.andengine.f.b_2.CENTER), this.p());
		// Centring formula reused below: 480 / 2 minus half of a_(), so an a_() of 300 puts it at
		// 240 - 150 = 90.
		outOfLivesText.b(this.screenWidth / 2
				- (outOfLivesText.a_() / 2));
		outOfLivesText.e(0.4f);
		outOfLivesText.a(ColorPalette.colorDefaultPeach);
		this.scene.b(outOfLivesText);

		//free lives info
		final b_2 willwaitforfreeDetails = new b_2(0, outOfLivesText.g()
				+ outOfLivesText.b_() - 30, 
				this.smallFont, 
				getString(R.string.free_lives_desc),
				new org.andengine.c.f.c(org.andengine.f.b_2.CENTER),
				this.p());
		// The y passed above is outOfLivesText.g() + b_() - 30, so a g() of 5 and a b_() of 100
		// give 75. The second small text uses the same minus 30.
		willwaitforfreeDetails.a(a.b_3);
		willwaitforfreeDetails.e(0.6f);
		willwaitforfreeDetails.b(this.screenWidth / 2
				- (willwaitforfreeDetails.a_() / 2));
		this.scene.b(willwaitforfreeDetails);

		//will wait for free button
		this.freeLivesButton = new WaitForFreeLivesTouchHandler(this,
				0,
				willwaitforfreeDetails.g() + willwaitforfreeDetails.b_(),
				this.freeLivesRegion,
				this.p());
		// The button starts at x 0 and at y exactly willwaitforfreeDetails.g() + b_(), with no
		// offset, before the centring step.
		this.freeLivesButton.b(this.screenWidth / 2
				- (freeLivesButton.a_() / 2));
		this.scene.a((org.andengine.c.c.d) this.freeLivesButton);
		this.scene.b(this.freeLivesButton);

		// don't want to wait text
		final b_2 dontwantToWait = new b_2(0,
				(this.freeLivesButton.g() + this.freeLivesButton.b_()) - 
				10, this.bigFont, getString(R.string.dont_want_to_wait),
				new org.andengine.c.f.c(org.andengine.f.b_2.CENTER), this.p());
		// Its y pulls up by 10 from the button above, less than the 30 used for the small texts.
		dontwantToWait.b(this.screenWidth / 2
				- (dontwantToWait.a_() / 2));
		dontwantToWait.e(0.4f);
		dontwantToWait.a(ColorPalette.colorDefaultPeach);
		this.scene.b(dontwantToWait);

		//reserve lives info
		final b_2 reserveLivesDetails =
			new b_2(0, dontwantToWait.g() + dontwantToWait.b_() - 30,
					this.smallFont, 
					getString(R.string.reserve_lives_desc), new org.andengine.c.f.c(
							org.andengine.f.b_2.CENTER), this.p());
		reserveLivesDetails.a(a.b_3);
		reserveLivesDetails.e(0.6f);
		reserveLivesDetails.b(this.screenWidth / 2
				- (reserveLivesDetails.a_() / 2));
		this.scene.b(reserveLivesDetails);

		//buy lives buttons
		this.buy10Button = new Buy10LivesTouchHandler(this,
				this.freeLivesButton.f(),
				reserveLivesDetails.g() + reserveLivesDetails.b_(),
				this.buy10Region, this.p());
		// All four buy buttons take freeLivesButton.f() as their first argument, read after that
		// button was centred, and none is centred on its own. buy10 starts at
		// reserveLivesDetails.g() + b_(). Each later one adds 5 to the g() + b_() of the button
		// above, so a g() of 400 and a b_() of 80 put buy25 at 485.
		this.scene.a((org.andengine.c.c.d) this.buy10Button);
		this.scene.b(this.buy10Button);

		this.buy25Button = new Buy25LivesTouchHandler(this,
				this.freeLivesButton.f(),
				this.buy10Button.g() + this.buy10Button.b_() + 5, 
				this.buy25Region, this.p());
		this.scene.a((org.andengine.c.c.d) this.buy25Button);
		this.scene.b(this.buy25Button);

		this.buy50Button = new Buy50LivesTouchHandler(this,
				this.freeLivesButton.f(), this.buy25Button.g() + this.buy25Button.b_() + 5, 
				this.buy50Region, this.p());
		this.scene.a((org.andengine.c.c.d) this.buy50Button);
		this.scene.b(this.buy50Button);

		this.buy100Button = new Buy100LivesTouchHandler(this,
				this.freeLivesButton.f(), this.buy50Button.g() + this.buy50Button.b_()  + 5, 
				this.buy100Region, this.p());
		this.scene.a((org.andengine.c.c.d) this.buy100Button);
		this.scene.b(this.buy100Button);

		return this.scene;
	}

	/**
	 * runOnUiThread runs the toast runner at once when already on the UI thread and queues it
	 * there otherwise, so any thread can call this.
	 */
	void showMessage(final String message, final int duration) {
		this.runOnUiThread(new OutOfLivesToastRunner(this, message, duration));
	}

	private void initBilling() 
	{
		// The string from KeyAssembler.buildKey goes to IabUtil, and startSetup is then handed a
		// BillingSetupListener built with this activity.
		String requestToken = KeyAssembler.buildKey();

		this.billingHelper= new IabUtil(this, requestToken);
		this.billingHelper.startSetup(new BillingSetupListener(this));

		this.inventoryListener = new InventoryReceivedListener(this);
		this.purchaseListener = new PurchaseResultListener(this);
		this.consumeListener = new ReserveLivesConsumeListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{
		Log.d("cd", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
		// Pass on the activity result to the helper for handling
		if (!this.billingHelper.handleActivityResult(requestCode, resultCode, data)) 
		{
			// not handled by the billing helper, so pass it on
			super.onActivityResult(requestCode, resultCode, data);
		} 
		else 
		{
			Log.d("cd", "onActivityResult handled by IABUtil.");
		}
	}

	/**
	 * Plays only while SOUND_ON_FLAG is set. It uses the music stream, so media volume controls
	 * it. Each call releases the previous player and creates a new one; onDestroy releases the last.
	 */
	final void playButtonSound() {
		final boolean soundFlag = 
				PreferenceStore.getBoolStat(PreferenceKey.SOUND_ON_FLAG, this);
		if (soundFlag) {
			if (this.buttonSound != null)
				this.buttonSound.release();
			this.buttonSound = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			this.buttonSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
			this.buttonSound.start();
		}
	}

	/**
	 * overridePendingTransition applies to the startActivity or finish call just made, so this
	 * belongs right after one of them; with SCREEN_CHANGE_ANIMATION_FLAG off, the default
	 * transition stays.
	 */
	final void applyScreenTransition() {
		final boolean transitionFlag = 
				PreferenceStore.getBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, this);
		if (transitionFlag) {
			this.overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
		}
	}

	@Override
	public void onDestroy() {
		// Runs super.onDestroy first, then disposes and drops the billing helper and releases the
		// last player that playButtonSound created.
		super.onDestroy();
		if (this.billingHelper != null) this.billingHelper.dispose();
		billingHelper = null;
		if (buttonSound != null) buttonSound.release();
	}
}
