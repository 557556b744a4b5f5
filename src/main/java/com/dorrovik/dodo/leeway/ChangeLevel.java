/*
 * Builds a portrait level-change screen: a() makes the 480 by 720 camera, b() starts billing
 * through initListeners and loads the fonts and images, and c() lays out a bordered scene from
 * them, so b() must run before c(). The scene shows a title, the current and highest cleared level
 * read from PreferenceStore, and three description texts each followed by a button, each element
 * placed below the one before, plus a close button. Activity results go through iabUtil, which
 * onDestroy disposes of. The package-private helpers and listener fields are reachable from the
 * button and listener classes that each receive this activity.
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
import com.dorrovik.dodo.leeway.billing.ConsumeFinishedListener;
import com.dorrovik.dodo.leeway.billing.IabUtil;
import com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener;
import com.dorrovik.dodo.leeway.billing.QueryInventoryListener;

import org.andengine.c.f.b_2;
import org.andengine.f.d.a;

public class ChangeLevel extends org.andengine.e.a.g {

	private org.andengine.c.c.e scene;
	private MediaPlayer soundPlayer;
	private org.andengine.b.a.a_2 camera;

	/**
	 * Used both for the camera size and for layout in c(): border positions, the close button's x
	 * and every cameraWidth / 2 expression derive from these, so changing them moves the whole
	 * screen.
	 */
	private static int cameraWidth = 480;
	private static int cameraHeight = 720;

	private org.andengine.opengl.a.g largeFont;
	private org.andengine.opengl.a.a_2 smallFont;

	private org.andengine.d.a.a.d physicsWorld;

	private org.andengine.opengl.c.a.a.a_2 buttonAtlas;
	private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;

	private org.andengine.opengl.c.c.c backgroundRegion;
	b_2 levelInfoText;

	private org.andengine.c.e.a_2 pickButton;
	private org.andengine.c.e.a_2 nextButton;
	private org.andengine.c.e.a_2 unlockButton;
	private org.andengine.c.e.a_2 closeButton;

	private org.andengine.opengl.c.c.c changeLevelButtonRegion;
	private org.andengine.opengl.c.c.c resetLevelRegion;
	private org.andengine.opengl.c.c.c skipLevelRegion;
	private org.andengine.opengl.c.c.c closeRegion;

	/**
	 * All four are created in initListeners, called from b(); until then they are null.
	 */
	IabUtil iabUtil;
	PurchaseFinishedListener purchaseListener;
	ConsumeFinishedListener consumeListener;
	QueryInventoryListener queryListener;

	/**
	 * runOnUiThread runs the toast work directly when already on the UI thread and posts it
	 * otherwise, so this can be called from any thread.
	 */
	void showToast(String message, int duration) {
		runOnUiThread(new ChangeLevelToastRunnable(this, message, duration));
	}

	/**
	 * Billing setup starts with a ChangeLevelSetupListener as soon as iabUtil exists, then the
	 * inventory, purchase and consume listeners are built, each handed this activity.
	 */
	private void initListeners() {
		iabUtil = new IabUtil(this, KeyAssembler.buildKey());
		iabUtil.startSetup(new ChangeLevelSetupListener(this));
		queryListener = new BillingInventoryListener(this);
		purchaseListener = new UnlockPurchaseListener(this);
		consumeListener = new PurchaseVerifiedListener(this);
	}

	/**
	 * Releases the previous MediaPlayer and creates a new one on every call while the sound
	 * preference is on, and plays nothing when it is off. STREAM_MUSIC ties the volume to the media volume keys.
	 */
	final void playButtonSound() {
		if (PreferenceStore.getBoolStat(PreferenceKey.SOUND_ON_FLAG, this)) {
			if (soundPlayer != null)
				soundPlayer.release();
			soundPlayer = MediaPlayer.create(getApplicationContext(),
					R.raw.button);
			soundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			soundPlayer.start();
		}
	}

	/**
	 * overridePendingTransition affects only the transition of a startActivity or finish made just
	 * before it, so this belongs straight after such a call; with the preference off the system
	 * default transition stays.
	 */
	final void applyScreenChangeAnimation() {
		if (PreferenceStore.getBoolStat(
				PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, this)) {

			overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
		}
	}

	@Override
	public org.andengine.b.c.b a() {

		this.camera = new org.andengine.b.a.a_2(0, 0, cameraWidth, cameraHeight);
		return new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(cameraWidth,
				cameraHeight), this.camera);
	}

	@Override
	protected void b() {

		// Starting billing here means iabUtil exists once b() has run, which onActivityResult
		// relies on.
		initListeners();

		// create fonts
		org.andengine.opengl.a.b.a("font/");

		final org.andengine.opengl.c.a.a.a_2 smallFontTexture = new org.andengine.opengl.c.a.a.a_2(q(), 1000,
				1000, org.andengine.opengl.c.f.b);
		final org.andengine.opengl.c.a.a.a_2 largeFontTexture = new org.andengine.opengl.c.a.a.a_2(q(), 1000,
				1000, org.andengine.opengl.c.f.b);

		this.smallFont = new org.andengine.opengl.a.a_2(r(),
				smallFontTexture,
				Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 24, true,
				a.a);
		this.smallFont.d();

		this.largeFont = new org.andengine.opengl.a.g(r(),
				largeFontTexture,
				Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD), 90, true,
				a.a, 3, a.b_3);
		this.largeFont.d();

		// create graphics
		org.andengine.opengl.c.a.a.b.a("gfx/");

		backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(this.q(), 1000,
				1000);
		backgroundRegion = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this,
				"background_dashboard.png", 0, 0);

		buttonAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 1000, 1000,
				org.andengine.opengl.c.f.b);
		// Each image gets its own offset in buttonAtlas: three stacked at y 0, 100 and 200 and
		// close.png at x 500, so a taller or wider image may need these offsets moved.
		changeLevelButtonRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this,
				"btnchangelevel2.png", 0, 0);
		resetLevelRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "btnresetlevel.png", 0, 100);
		skipLevelRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this,
				"btnskipcurrentlevel.png", 0, 200);
		closeRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "close.png", 500, 0);

		buttonAtlas.f();
		backgroundAtlas.f();
	}

	@Override
	protected org.andengine.c.c.e c() {

		scene = new org.andengine.c.c.e();
		scene.a(new org.andengine.c.c.a.a(ColorPalette.colorIvory3));

		org.andengine.opengl.d.e vertexBufferObjectManager = p();

		/* background */
		final ChangeLevelSprite background = new ChangeLevelSprite(this, 0, 0,
				backgroundRegion, p());
		scene.b(background);

		/* borders */
		final org.andengine.c.b.b borderLeft = new org.andengine.c.b.b(0, 0, 2, cameraHeight,
				vertexBufferObjectManager);
		final org.andengine.c.b.b borderRight = new org.andengine.c.b.b(cameraWidth - 2, 0, 2,
				cameraHeight, vertexBufferObjectManager);
		final org.andengine.c.b.b borderTop = new org.andengine.c.b.b(0, cameraHeight - 2, cameraWidth,
				2, vertexBufferObjectManager);
		final org.andengine.c.b.b borderBottom = new org.andengine.c.b.b(0, 0, cameraWidth, 2,
				vertexBufferObjectManager);

		// Zero gravity; the four borders below become Box2D static bodies sharing one FixtureDef.
		final Vector2 gravity = new Vector2(0, 0);
		this.physicsWorld = new org.andengine.d.a.a.d(gravity, false);

		final FixtureDef wallFixtureDef = org.andengine.d.a.a.c.a(0, 0.5f, 0.5f);

		org.andengine.d.a.a.c.a(this.physicsWorld, borderTop, BodyType.StaticBody,
				wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, borderBottom, BodyType.StaticBody,
				wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, borderLeft, BodyType.StaticBody,
				wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, borderRight, BodyType.StaticBody,
				wallFixtureDef);

		borderLeft.a(a.b_3);
		borderRight.a(a.b_3);
		borderTop.a(a.b_3);
		borderBottom.a(a.b_3);

		scene.b(borderTop);
		scene.b(borderBottom);
		scene.b(borderLeft);
		scene.b(borderRight);

		// The first position argument is cameraWidth - 42 = 438, so it tracks the camera width.
		this.closeButton = new ChangeLevelCloseButton(this,
				cameraWidth - 42, 10, closeRegion, p());
		this.scene.a((org.andengine.c.c.d) this.closeButton);
		scene.b(this.closeButton);

		/* Big text seen at the top of the screen. */
		final b_2 options = new b_2(0, 30, this.largeFont,
				getString(R.string.change_level_options), new org.andengine.c.f.c(
						org.andengine.f.b_2.CENTER),
				vertexBufferObjectManager);
		// The value is cameraWidth / 2 minus half of a_(), so an a_() of 200 gives 240 - 100 =
		// 140; the same expression recurs for each text and the pick button below.
		options.b(cameraWidth / 2 - options.a_() / 2);
		options.e(0.4f);
		options.a(ColorPalette.titleColor);
		scene.b(options);

		// Both values are read once while the scene is built, so the text shows what
		// PreferenceStore held at that moment.
		int currentLevel = PreferenceStore.getIntStat(
				PreferenceKey.CURRENT_LEVEL, this);
		int highestLevelCleared = PreferenceStore.getIntStat(
				PreferenceKey.HIGHEST_LEVEL, this);

		// This local StringBuilder shadows the levelInfoText field; the field receives the text
		// object made from it below.
		final StringBuilder levelInfoText = new StringBuilder()
				.append(getString(R.string.change_level_current_level))
				.append(currentLevel)
				.append(getString(R.string.change_level_highest_level_cleared))
				.append(highestLevelCleared);

		// Each element's y is the previous element's g() plus b_() plus a gap, 10 after the title,
		// the level text and the first two buttons, and 5 between each description and its button,
		// so moving or resizing one element shifts all that follow.
		this.levelInfoText = new b_2(0,
				10 + (options.b_() + options.g()), this.smallFont,
				levelInfoText.toString(), 500, new org.andengine.c.f.c(
						org.andengine.f.b_2.CENTER),
				vertexBufferObjectManager);
		this.levelInfoText.b(cameraWidth / 2 - this.levelInfoText.a_() / 2);
		this.levelInfoText.a(a.b_3);
		this.levelInfoText.e(0.8f);
		scene.b(this.levelInfoText);

		final b_2 instructions = new b_2(0,
				this.levelInfoText.g() + this.levelInfoText.b_() + 10,
				this.smallFont, getString(R.string.change_level_desc),
				new org.andengine.c.f.c(
						org.andengine.f.b_2.CENTER), vertexBufferObjectManager);
		instructions.a(a.b_3);
		instructions.e(0.6f);
		instructions.f(0.7f);
		instructions.b(cameraWidth / 2 - instructions.a_() / 2);
		scene.b(instructions);

		this.pickButton = new ChangeLevelPickButton(this, 0,
				instructions.b_() + instructions.g() + 5, changeLevelButtonRegion,
				p());
		this.pickButton.b(cameraWidth / 2 - this.pickButton.a_()
				/ 2);
		this.scene.a((org.andengine.c.c.d) this.pickButton);
		scene.b(this.pickButton);

		final b_2 resetLevelDesc = new b_2(0,
				this.pickButton.g() + this.pickButton.b_() + 10,
				this.smallFont, getString(R.string.reset_current_level_desc),
				new org.andengine.c.f.c(
						org.andengine.f.b_2.CENTER), vertexBufferObjectManager);
		resetLevelDesc.a(a.b_3);
		resetLevelDesc.e(0.6f);
		resetLevelDesc.f(0.7f);
		resetLevelDesc.b(cameraWidth / 2 - resetLevelDesc.a_() / 2);
		scene.b(resetLevelDesc);

		// The second constructor argument comes from pickButton.f(), read after the
		// pickButton.b(...) call above, as is the unlock button's; moving that call after these
		// would change what they read.
		this.nextButton = new NextLevelButton(this, this.pickButton
				.f(), resetLevelDesc.b_() + resetLevelDesc.g() + 5, resetLevelRegion,
				p());
		this.scene.a((org.andengine.c.c.d) this.nextButton);
		scene.b(this.nextButton);

		final b_2 unlockLevelDesc = new b_2(0, this.nextButton.g()
				+ this.nextButton.b_() + 10, this.smallFont,
				getString(R.string.unlock_level_desc), new org.andengine.c.f.c(
						org.andengine.f.b_2.CENTER),
				vertexBufferObjectManager);
		unlockLevelDesc.a(a.b_3);
		unlockLevelDesc.e(0.6f);
		unlockLevelDesc.f(0.7f);
		unlockLevelDesc.b(cameraWidth / 2 - unlockLevelDesc.a_() / 2);
		scene.b(unlockLevelDesc);

		// Built with skipLevelRegion, while the next button above uses resetLevelRegion.
		this.unlockButton = new UnlockLevelButton(this, this.pickButton
				.f(), unlockLevelDesc.b_() + unlockLevelDesc.g() + 5, skipLevelRegion,
				p());
		this.scene.a((org.andengine.c.c.d) this.unlockButton);
		scene.b(this.unlockButton);

		return scene;
	}

	/**
	 * The billing helper gets the result first and only results it does not claim reach the
	 * superclass; iabUtil must already exist, so b() has to have run.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("cd", "onActivityResult(" + requestCode + "," + resultCode + ","
				+ data);
		if (iabUtil.handleActivityResult(requestCode, resultCode, data)) {
			Log.d("cd", "onActivityResult handled by IABUtil.");
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}
	
	/**
	 * The null check covers an activity destroyed before b() created iabUtil; clearing the field
	 * afterwards drops the reference to the disposed helper.
	 */
	@Override
	public void onDestroy()
	{
    	super.onDestroy();
    	if (iabUtil != null)
    	{
    		iabUtil.dispose();
    	}
    	iabUtil = null;
	}
}
