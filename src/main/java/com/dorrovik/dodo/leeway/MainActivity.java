/*
 * Runs one level of a physics game in which balls start at the screen center with random
 * velocities in a zero-gravity Box2D world and are joined by links up to a per-level cap, while a
 * kinematic player body moves toward each touch. b() loads textures, fonts, the swoosh sound and
 * the level's ball count and link cap, and c() then uses them to build borders, counters, balls
 * and player, in that order. checkLevelComplete drops links whose i() is 0 and ends the level once
 * none remain. The back key and onPause both show a pause scene that is built on first use.
 */
package com.dorrovik.dodo.leeway;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import org.andengine.c.f.b_2;
import org.andengine.f.d.a;

public class MainActivity extends org.andengine.e.a.g implements InterstitialAdListener, org.andengine.c.c.c {
	/**
	 * Shared by every ball and by the player body; the static borders in c() use their own
	 * wallFixtureDef instead.
	 */
	private static final FixtureDef defaultFixtureDef = org.andengine.d.a.a.c.a(1f, 1f, 0f);
	/**
	 * Camera size in pixels, reused for the borders, the 32-pixel inset lines, text centering and
	 * touch clamping.
	 */
	private static int cameraWidth = 480;
	private static int cameraHeight = 720;
	private org.andengine.b.a.a_2 camera;
	private org.andengine.opengl.c.a.a.a_2 gameTextureAtlas;
	private org.andengine.opengl.c.a.a.a_2 backgroundTextureAtlas;
	private org.andengine.opengl.c.c.c backgroundTexture;
	private org.andengine.opengl.c.c.c playerTexture, ballTexture, levelCompleteTexture, levelFailedTexture, pausedTexture, continueTexture, resumeTexture, quitLevelTexture, skipLevelTexture, challengeFriendsTexture;
	org.andengine.c.c.e mainScene;
	private org.andengine.c.c.e pauseScene, levelCompleteScene, levelFailedScene;
	private org.andengine.d.a.a.d physicsWorld;
	org.andengine.c.e.a_2 player;
	private Body playerBody;
	private org.andengine.c.e.a_2 continueButton, resumeButton, quitLevelButton, skipLevelButton, challengeFriendsButton;
	private org.andengine.c.b.a_2 topWall, rightWall, bottomWall, leftWall;
	b_2 linkCountText;
	MediaPlayer resultSoundPlayer, swooshSoundPlayer;
	float playerHalfWidth, playerHalfHeight;
	/**
	 * These three defaults are overwritten by loadLevelConfig, which runs from b() before c()
	 * reads initialBallCount and maxLinks.
	 */
	private int currentLevel = 30;
	private int initialBallCount = 2;
	private int maxLinks = 1;
	/**
	 * Balls in the order spawnBall shuffles them; a new ball is added only after its links are
	 * made, so it is never linked to itself.
	 */
	ArrayList<org.andengine.c.e.a_2> spawnedBalls 	= new ArrayList<org.andengine.c.e.a_2>();
	/**
	 * Links still counted for the level; their number drives linkCountText and decides between the
	 * complete and failed results.
	 */
	ArrayList<org.andengine.c.b.a_2> activeLinks = new ArrayList<org.andengine.c.b.a_2>();
	/**
	 * Cleared once the level completes, which turns later checkLevelComplete calls into no-ops and
	 * stops the swoosh sound on touches.
	 */
	boolean levelInProgress	= true;
	private org.andengine.opengl.a.a_2 openSansFont;
	private org.andengine.opengl.a.g strokeFont;
	MoPubInterstitial interstitialAd;
	/**
	 * Read once in b(); playSound also rechecks the preference itself on each call.
	 */
	private boolean soundOn;
	/**
	 * Builds four lines on the rectangle inset 32 pixels from each screen edge; the field names do
	 * not match their coordinates, e.g. topWall runs from (32, 32) to (32, cameraHeight - 32). No
	 * physics bodies are made for them.
	 */
	private void createWalls() {
		//Create Walls
		topWall = new org.andengine.c.b.a_2(32, 32, 32, cameraHeight - 32, p());
		topWall.a(a.b_3);
		topWall.g(5f);
		mainScene.b(topWall);
		rightWall = new org.andengine.c.b.a_2(cameraWidth - 32, 32, cameraWidth - 32, cameraHeight - 32, p());
		rightWall.a(a.b_3);
		rightWall.g(5f);    
		mainScene.b(rightWall);
		bottomWall = new org.andengine.c.b.a_2(32, 32, cameraWidth - 32, 32, p());
		bottomWall.a(a.b_3);
		bottomWall.g(5f);
		mainScene.b(bottomWall);
		leftWall = new org.andengine.c.b.a_2(32, cameraHeight - 32, cameraWidth - 32, cameraHeight - 32, p());
		leftWall.a(a.b_3);
		leftWall.g(5f);
		mainScene.b(leftWall);
	}

	//Level
	private void spawnInitialBalls() {
		// Every ball starts at the screen center, (240, 360) with the default camera. The balls go
		// to mainScene.b only after the loop, while each link is handed over inside spawnBall as
		// it is created.
		for (int i=0; i < initialBallCount; i++)
			spawnBall(cameraWidth/2, cameraHeight/2);
		for (org.andengine.c.e.a_2 ball: spawnedBalls)
			mainScene.b(ball);
	}

	// Creates the rotating player sprite and its kinematic body at the bottom of the screen
	private void createPlayer() {
		// Centers the sprite horizontally; if playerTexture.b() were 64, x = (480 - 64) / 2 = 208.
		float x = (cameraWidth - playerTexture.b())/2f;
		float y = cameraHeight - 32;
		player = new org.andengine.c.e.a_2(x, y, playerTexture, p());
		// A kinematic body is driven only by the velocity set on it, not pushed by collisions;
		// bullet mode makes Box2D use continuous collision checks against fast balls.
		playerBody = org.andengine.d.a.a.c.b(physicsWorld, player, BodyType.KinematicBody, defaultFixtureDef);
		playerBody.setBullet(true);
		playerBody.setUserData("player");
		playerHalfWidth = player.a_()/2;
		playerHalfHeight = player.b_()/2;
        org.andengine.c.a.g unlimitedRotation = new org.andengine.c.a.g(2, 0, 360);
        org.andengine.c.a.e rotationLoop = new org.andengine.c.a.e(unlimitedRotation);
        player.a(rotationLoop);    
		mainScene.b(player);
		// The full sprite height, so the player's bottom edge sits on the screen's bottom edge.
		float playerHeight = playerHalfHeight * 2;
		// With a b_() of 64 this gives y = 720 - 64 = 656, replacing the 688 used when the sprite
		// was created.
		y = cameraHeight - playerHeight;
		player.c(y);
		physicsWorld.a( new org.andengine.d.a.a.a_2(player, playerBody, true, true));
	}

	// Collision Manager
	private ContactListener createContactListener()	{
		// The listener gets this activity so it can reach the level state and methods such as
		// checkLevelComplete.
		return new BallContactListener(this);
	}

	//Pause Menu Display
	private void createPauseScene() {
		pauseScene = new org.andengine.c.c.e();
		org.andengine.c.e.a_2 menuText = new org.andengine.c.e.a_2(100, 200, pausedTexture, p());
		org.andengine.c.b.b dimScreen = new org.andengine.c.b.b(0, 0, cameraWidth, cameraHeight, p());
		dimScreen.a(a.b_3);
		dimScreen.f(0.5f);
		pauseScene.b(dimScreen);
		menuText.b(cameraWidth/2 - menuText.a_()/2);
		pauseScene.b(menuText);
		// Each element sits below the one above: this button starts 30 pixels under menuText's g()
		// plus b_(), the next one 20 pixels under this. Every button is passed to both
		// pauseScene.a and pauseScene.b.
		resumeButton = new ResumeTouchHandler(this, 100, menuText.g() + menuText.b_() + 30, resumeTexture, p());
		// Centering: cameraWidth / 2 minus half of a_(); an a_() of 200 gives x = 240 - 100 = 140.
		resumeButton.b(cameraWidth/2 - resumeButton.a_()/2);
		pauseScene.a((org.andengine.c.c.d)resumeButton);
		pauseScene.b(resumeButton);
		quitLevelButton = new QuitPromptTouchHandler(this, 100, resumeButton.g() + resumeButton.b_() + 20, quitLevelTexture, p());
		quitLevelButton.b(cameraWidth/2 - quitLevelButton.a_()/2);
		pauseScene.a((org.andengine.c.c.d)quitLevelButton);
		pauseScene.b(quitLevelButton);
		pauseScene.b(false);
	}

	/**
	 * Rebuilt on every showLevelResult call; continueButton is shared with createLevelFailedScene,
	 * so it holds whichever button was built last.
	 */
	private void createLevelCompleteScene() {
		levelCompleteScene = new org.andengine.c.c.e();
		org.andengine.c.e.a_2 menuText = new org.andengine.c.e.a_2(100, 200, levelCompleteTexture, p());
		org.andengine.c.b.b dimScreen = new org.andengine.c.b.b(0, 0, cameraWidth, cameraHeight, p());
		dimScreen.a(a.b_3);
		dimScreen.f(0.5f);
		levelCompleteScene.b(dimScreen);
		menuText.b(cameraWidth/2 - menuText.a_()/2);
		levelCompleteScene.b(menuText);
		continueButton = new NextLevelTouchHandler(this, 0, menuText.g() + menuText.b_() + 30, continueTexture, p());
		continueButton.b(cameraWidth/2 - continueButton.a_()/2);
		levelCompleteScene.a((org.andengine.c.c.d)continueButton);
		levelCompleteScene.b(continueButton);
		challengeFriendsButton = new ShareChallengeTouchHandler(this, 100, continueButton.g() + continueButton.b_() + 20, challengeFriendsTexture, p());
		challengeFriendsButton.b(cameraWidth/2 - challengeFriendsButton.a_()/2);
		levelCompleteScene.a((org.andengine.c.c.d)challengeFriendsButton);
		levelCompleteScene.b(challengeFriendsButton);
		levelCompleteScene.b(false);
		}

	private void createLevelFailedScene() {
		levelFailedScene = new org.andengine.c.c.e();
		org.andengine.c.e.a_2 menuText = new org.andengine.c.e.a_2(100, 200, levelFailedTexture, p());
		org.andengine.c.b.b dimScreen = new org.andengine.c.b.b(0, 0, cameraWidth, cameraHeight, p());
		dimScreen.a(a.b_3);
		dimScreen.f(0.5f);
		levelFailedScene.b(dimScreen);
		menuText.b(cameraWidth/2 - menuText.a_()/2);
		levelFailedScene.b(menuText);
		// Same layout as the complete scene, but the first button is a LevelResetTouchHandler and
		// the second skips the level.
		continueButton = new LevelResetTouchHandler(this, 0, menuText.g() + menuText.b_() + 30, continueTexture, p());
		continueButton.b(cameraWidth/2 - continueButton.a_()/2);
		levelFailedScene.a((org.andengine.c.c.d)continueButton);
		levelFailedScene.b(continueButton);
		skipLevelButton = new SkipLevelTouchHandler(this, 100, continueButton.g() + continueButton.b_() + 20, skipLevelTexture, p());
		skipLevelButton.b(cameraWidth/2 - skipLevelButton.a_()/2);
		levelFailedScene.a((org.andengine.c.c.d)skipLevelButton);
		levelFailedScene.b(skipLevelButton);
		levelFailedScene.b(false);
	}

	/**
	 * Starts ChangeLevel without finishing this activity.
	 */
	final void openLevelChooser() {
		//Go to level chooser screen
		Intent i = new Intent(this, ChangeLevel.class);
		startActivity(i);
	}

	final void showAd() {
		// The runner is posted to the UI thread because the ad call has to happen there.
		runOnUiThread(new InterstitialAdRunner(this));
	}
	
	final void applyFadeTransition() {
		if (PreferenceStore.getBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, this)) {
			// Called right after finish() in finishWithTransition, so the fade applies to leaving
			// this screen.
			overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
		}
	}

	private void spawnBall(float x, float y)
	{
		Vector2 velocity = org.andengine.d.a.a.a.a.a(0, 0);
		// Each velocity component is the product of two org.andengine.f.g.a.a calls, one of them
		// given the range 2 to 3.
		velocity.set(org.andengine.f.g.a.a() * org.andengine.f.g.a.a(2, 3), org.andengine.f.g.a.a() * org.andengine.f.g.a.a(2, 3));
		org.andengine.c.e.a_2 ball = new org.andengine.c.e.a_2(x, y, ballTexture, p());
		Body ballBody = org.andengine.d.a.a.c.b(physicsWorld, ball, BodyType.DynamicBody, defaultFixtureDef);
		ballBody.setLinearVelocity(velocity);
		ballBody.setBullet(true);
		// String tags tell bodies apart: "ball" here, "player" on the player and "ground", "roof",
		// "left", "right" on the borders.
		ballBody.setUserData("ball");
		float ballHalfWidth 	= ball.a_() / 2;
		float ballHalfHeight 	= ball.b_() / 2;
		Random generator = new Random(System.nanoTime());
		// Shuffling with a nanoTime seed makes the cap stop on a different set of earlier balls
		// each run, so which balls get linked varies.
		Collections.shuffle(spawnedBalls, generator);
		// link the new ball to already spawned balls until the level's limit is reached
		for (org.andengine.c.e.a_2 otherBall : spawnedBalls) {
			// The cap counts links from all spawns, not per ball. With n balls, links =
			// min(maxLinks, n(n-1)/2). For example, 3 balls with a cap of 5 give 0 + 1 + 2
			// = 3 links.
			if (activeLinks.size() >= maxLinks)
				break;
			// The link gets both balls' current f() and g() plus the new ball's half sizes and
			// both sprites.
			org.andengine.c.b.a_2 link = new BallLink(this, ball.f(), ball.g(), otherBall.f(), otherBall.g(), p(), ball, ballHalfWidth, ballHalfHeight, otherBall);
			link.a(a.b_3);
			mainScene.b(link);
			activeLinks.add(link);
			// Refreshed per link, so the counter is up to date after every spawn.
			updateLinkCountText();
		}
		spawnedBalls.add(ball);
		physicsWorld.a( new org.andengine.d.a.a.a_2(ball, ballBody, true, true));
	}

	@Override
	public org.andengine.b.c.b a() {
		// Camera and resolution use the same 480 by 720 size, with the orientation fixed to
		// portrait.
		camera = new org.andengine.b.a.a_2(0, 0, cameraWidth, cameraHeight);
		return new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(cameraWidth, cameraHeight), camera);
	}

	@Override
	protected void b() {
		// Font atlases are twice the camera size, 960 by 1440.
		org.andengine.opengl.c.a.a.a_2 fontTextureAtlas = new org.andengine.opengl.c.a.a.a_2(q(), cameraWidth * 2, cameraHeight * 2, org.andengine.opengl.c.f.b);
		org.andengine.opengl.c.a.a.a_2 strokeFontTextureAtlas = new org.andengine.opengl.c.a.a.a_2(q(), cameraWidth * 2, cameraHeight * 2, org.andengine.opengl.c.f.b);
		org.andengine.opengl.a.b.a("font/");
		openSansFont = org.andengine.opengl.a.b.a(r(), fontTextureAtlas, getAssets(), "OpenSans-Semibold.ttf", 200f, true, -1);
		openSansFont.d();
		strokeFont = new org.andengine.opengl.a.g(r(), strokeFontTextureAtlas, Typeface.create(Typeface.DEFAULT, Typeface.BOLD), 90f, true, a.a, 2f, a.b_3);
		strokeFont.d();
		org.andengine.opengl.c.a.a.b.a("gfx/");
		backgroundTextureAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 1000, 1000);
		backgroundTexture = org.andengine.opengl.c.a.a.b.a(this.backgroundTextureAtlas, this, "background.png", 0, 0);
		gameTextureAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 1000, 1000, org.andengine.opengl.c.f.b);
		// Regions in gameTextureAtlas are placed at fixed offsets inside 1000 by 1000, e.g. the
		// ball at x 300; a new image needs an offset that overlaps none of these.
		playerTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "player.png", 0, 0);
		ballTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "ball.png", 300, 0);
		levelCompleteTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "levelcomplete.png", 0, 50);
		levelFailedTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "levelfailed.png", 0, 350);
		pausedTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "paused.png", 0, 650);
		continueTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "btncontinue.png", 300, 50);
		resumeTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "btnresume.png", 300, 150);
		quitLevelTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "btnquitlevel.png", 300, 250);
		skipLevelTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "btnskipthislevel.png", 300, 350);
		challengeFriendsTexture = org.andengine.opengl.c.a.a.b.a(this.gameTextureAtlas, this, "btnchallengefriends.png", 300, 450);
		gameTextureAtlas.f();
		backgroundTextureAtlas.f();
		// Created once per activity and released in onDestroy.
		swooshSoundPlayer = MediaPlayer.create(getApplicationContext(), R.raw.woosh);
		swooshSoundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		// Must run here, before c() spawns balls using initialBallCount and maxLinks.
		loadLevelConfig();
		soundOn = PreferenceStore.getBoolStat(PreferenceKey.SOUND_ON_FLAG, this);
	}

	@Override
	protected org.andengine.c.c.e c() {
		h_2.a(new org.andengine.c.g.c());
		mainScene = new org.andengine.c.c.e();
		mainScene.a(new org.andengine.c.c.a.a(ColorPalette.BACKGROUND));
		MainActivitySprite background = new MainActivitySprite(this, 0, 0, backgroundTexture, p());
		mainScene.b(background);
		mainScene.a(this);
		// Zero gravity, so balls keep their spawn velocity and change it only through collisions.
		physicsWorld = new org.andengine.d.a.a.d(new Vector2(0, 0), false);
		physicsWorld.a(createContactListener());
		// Static borders around the screen
		org.andengine.opengl.d.e vertexBufferObjectManager = p();
		// Borders are 2-pixel strips on each screen edge, given static bodies so balls and player
		// bounce off the screen limits.
		org.andengine.c.b.b ground = new org.andengine.c.b.b(0, cameraHeight - 2, cameraWidth, 2, vertexBufferObjectManager);
		org.andengine.c.b.b roof = new org.andengine.c.b.b(0, 0, cameraWidth, 2, vertexBufferObjectManager);
		org.andengine.c.b.b left = new org.andengine.c.b.b(0, 0, 2, cameraHeight, vertexBufferObjectManager);
		org.andengine.c.b.b right = new org.andengine.c.b.b(cameraWidth - 2, 0, 2, cameraHeight, vertexBufferObjectManager);
		FixtureDef wallFixtureDef = org.andengine.d.a.a.c.a(0, 0.5f, 0.5f);
		Body groundBody = org.andengine.d.a.a.c.a(physicsWorld, ground, BodyType.StaticBody, wallFixtureDef);
		Body roofBody = org.andengine.d.a.a.c.a(physicsWorld, roof, BodyType.StaticBody, wallFixtureDef);
		Body leftBody = org.andengine.d.a.a.c.a(physicsWorld, left, BodyType.StaticBody, wallFixtureDef);
		Body rightBody = org.andengine.d.a.a.c.a(physicsWorld, right, BodyType.StaticBody, wallFixtureDef);
		groundBody.setUserData("ground");
		roofBody.setUserData("roof");
		leftBody.setUserData("left");
		rightBody.setUserData("right");
		ground.a(a.b_3);
		roof.a(a.b_3);
		left.a(a.b_3);
		right.a(a.b_3);
		mainScene.b(ground);
		mainScene.b(roof);
		mainScene.b(left);
		mainScene.b(right);
		// Inner field of 416 by 656 pixels with the default camera, starting at the 32-pixel
		// inset.
		org.andengine.c.b.b playField = new org.andengine.c.b.b(32, 32, cameraWidth - 64, cameraHeight - 64, p());
		playField.a(ColorPalette.BACKGROUND);
		mainScene.b(playField);
		createWalls();
		mainScene.a(physicsWorld);
		b_2 titleText = new b_2(0, 50, strokeFont, getString(R.string.dashboard_game_name), vertexBufferObjectManager);
		titleText.b(cameraWidth/2 - titleText.a_()/2);
		titleText.a(ColorPalette.TITLE_TEXT);
		titleText.f(0.6f);
		mainScene.b(titleText);
		// Placed at y = 720 - 150 = 570, above connectionsLeftText at 610, and recentered in
		// updateLinkCountText whenever its text changes.
		linkCountText = new b_2(10, cameraHeight - 150, strokeFont, "", 100, new org.andengine.c.f.c(org.andengine.f.b_2.CENTER), p());
		linkCountText.a(a.c);
		linkCountText.e(0.7f);
		linkCountText.f(0.5f);
		linkCountText.b(cameraWidth/2 - linkCountText.a_()/2);
		mainScene.b(linkCountText);
		// activeLinks is still empty here, so the text starts blank.
		updateLinkCountText();
		b_2 connectionsLeftText = new b_2(0, cameraHeight - 110, strokeFont, getString(R.string.connections_left), vertexBufferObjectManager);
		connectionsLeftText.b(cameraWidth/2 - connectionsLeftText.a_()/2);
		connectionsLeftText.e(0.2f);
		connectionsLeftText.a(a.b_3);
		connectionsLeftText.f(0.6f);
		mainScene.b(connectionsLeftText);
		// Must run after linkCountText exists so that each link created while spawning updates the
		// counter.
		spawnInitialBalls();
		// The player is created after the balls, so spawnBall never links to it.
		createPlayer();
		return mainScene;
	}

	/**
	 * Runs only while the level is in progress. It walks activeLinks from the end so that removing
	 * index j never shifts an entry still to be checked. When no link is left, mainScene.a(true)
	 * is the same call used before showing the pause scene, and showLevelResult then always takes
	 * its complete branch because the list is empty.
	 */
	final void checkLevelComplete() {
		if (levelInProgress)
		{
			if (activeLinks.size() > 0)
			{
				for (int j = activeLinks.size() - 1; j >= 0; j--)
				{
					if (activeLinks.get(j).i() == 0.0F)
					{
						activeLinks.remove(j);
					}
				}
			}
			updateLinkCountText();
			if (activeLinks.size() == 0)
			{
				Log.w("cd", "****** LEVEL COMPLETE! ******");
				levelInProgress = false;
				mainScene.a(true);
				showLevelResult();
			}
		}
	}

	/**
	 * Passes links whose i() is 0 to mainScene.c but leaves them in activeLinks; only
	 * checkLevelComplete removes them and changes the count.
	 */
	final void removeCutLinks() {
		if (activeLinks.size() > 0)
		{
			for (int j = activeLinks.size() - 1; j >= 0; j--)
			{
				if (activeLinks.get(j).i() == 0.0F)
				{
					mainScene.c(activeLinks.get(j));
				}
			}
		}
	}

	final boolean isPlayerOutOfBounds() {
		// True once f() or g() reaches 0 or goes past the camera size minus a_() or b_(); with an
		// a_() of 64 the right limit is x >= 416.
		return ((player.f() <= 0f || player.g() <= 0f || player.f() >= cameraWidth - player.a_() || player.g() >= cameraHeight - player.b_()));
	}

	//Level Config
	private void loadLevelConfig() {
		
		// The level number comes from the stored CURRENT_LEVEL; its GridPoint column sets the ball
		// count and row sets the link cap, so column 3 and row 2 give three balls and two links.
		currentLevel = PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, this);
		LevelList levelList = new LevelList();
		GridPoint levelConfig = levelList.getLevel(currentLevel);
		initialBallCount = levelConfig.column;
		maxLinks = levelConfig.row;
	}

	private void vibrate() {
		if (PreferenceStore.getBoolStat(PreferenceKey.VIBRATE_ON_FLAG, this)) {
		    Vibrator v = (Vibrator) this.getSystemService(Context.VIBRATOR_SERVICE);
            long milliseconds = 200;
            // Vibrates for 200 ms, only if the vibrate preference is on.
            v.vibrate(milliseconds);
		}
	}

	private void updateLinkCountText() {
		// Zero links shows an empty string, not "0".
		String linkCount = "";
		if (activeLinks.size() > 0)
		{
			linkCount = new StringBuilder().append(activeLinks.size()).toString();
		}
		// The null check covers calls made before c() has created linkCountText.
		if (linkCountText != null) {
		linkCountText.a(linkCount);
		// Recentered after each change because the text width varies, e.g. between "9" and "10".
		linkCountText.b(cameraWidth/2 - linkCountText.a_()/2);
		}
	}

	final void showLevelResult() {
		// Any remaining link counts as failure; both branches store LEVEL_COMPLETE_FLAG, and
		// failure also vibrates.
		if (activeLinks.size() == 0) {
			PreferenceStore.putBoolStat(PreferenceKey.LEVEL_COMPLETE_FLAG, true, this);
			if (soundOn)
				playSound("success");
			createLevelCompleteScene();
			mainScene.a(levelCompleteScene);
		}
		else {
			PreferenceStore.putBoolStat(PreferenceKey.LEVEL_COMPLETE_FLAG, false, this);
			vibrate();
			if (soundOn)
				playSound("failure");
			createLevelFailedScene();
			mainScene.a(levelFailedScene);
		}
	}

	@Override
	public boolean a(org.andengine.c.c.e scene, org.andengine.input.a.a_2 event) {
		if(event.g()) {
			// Movement starts at the player's f() and g() shifted by 16 on each axis.
			float xp = player.f() + 16f, yp = player.g() + 16f;
			float xd = event.b(), yd = event.c();
			// touches near the screen edges are pulled in to 16 pixels from the edge
			if (yd < 64) {
				yd = 16;
			}
			if (cameraHeight - yd < 64) {
				yd = cameraHeight - 16;
			}
			if (xd < 64) {
				xd = 16;
			}
			if (cameraWidth - xd < 64) {
				xd = cameraWidth - 16;
			}
			// Movement is skipped while mainScene.s() is true, the same check onKeyDown and
			// onPause use to avoid pausing twice.
			if (!mainScene.s()) {
				
				// The swoosh plays only if sound is on, it is not already playing and the level is
				// still running.
				if (soundOn && !swooshSoundPlayer.isPlaying()) {
					if (levelInProgress) {
						swooshSoundPlayer.start();
					}
				}
	            // Moves playerBody from the start point to the clamped touch point over 0.25.
	            BodyMoveModifier bodyMoveModifier = new BodyMoveModifier(0.25f, xp, xd, yp, yd, playerBody);
	            player.a(bodyMoveModifier);
			}
		}

		// Scheduled for every touch event, whatever event.g() returns; returning false leaves the
		// event unconsumed.
		a(new RemoveCutLinksRunner(this));
		return false;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		interstitialAd = new MoPubInterstitial(this,
				getString(R.string.mopub_interstitial_adunitid));
		interstitialAd.setInterstitialAdListener(this);
		if (!PreferenceStore.getBoolStat(
				PreferenceKey.REMOVE_ADS_PAID, this)) {
			// An ad is loaded only for players without REMOVE_ADS_PAID whose highest level is
			// above 10, and then only when nextInt(100) is a multiple of 3, which is 34 of the 100
			// values.
			if (PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, this) > 10) {
				boolean showAd = new Random().nextInt(100) % 3 == 0;
				if (showAd) {
					interstitialAd.load();
				}
			}
		}
	}
	
	final void finishWithTransition() {
		finish();
		applyFadeTransition();
	}

	/**
	 * The back key is always consumed; when the scene is not yet paused it pauses the scene and
	 * shows the pause scene, built on first use.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			boolean isPaused = false;
			if (mainScene != null) {
				isPaused = mainScene.s();
			}
			if (mainScene != null && !isPaused) {
				if (pauseScene == null)
					createPauseScene();
				mainScene.a(true);
				mainScene.a(pauseScene);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if (mainScene != null) {
			boolean isPaused = mainScene.s();
			if (!isPaused) {
				if (pauseScene == null)
					createPauseScene();
				mainScene.a(true);
				mainScene.a(pauseScene);
			}
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// The ad is destroyed and nulled first, then the swoosh player is released.
		if (interstitialAd != null) {
			interstitialAd.destroy();
			interstitialAd = null;
		}
		if (swooshSoundPlayer != null)
			swooshSoundPlayer.release();
		super.onDestroy();
	}

	@Override
	public void onInterstitialClicked(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialDismissed(MoPubInterstitial interstitial) {
	}

	@Override
	public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {
		Log.w("cd", "Interstitial failed - viral : " + errorCode);
		interstitialAd.load();
	}

	@Override
	public void onInterstitialLoaded(MoPubInterstitial interstitial) {
		Log.w("cd", "Interstitial ad loaded - viral");		
	}

	@Override
	public void onInterstitialShown(MoPubInterstitial interstitial) {
	}
	
	/**
	 * Unknown names leave id at 0; "success", "failure" and "click" are compared ignoring case.
	 */
	void playSound(String res) {
		if (PreferenceStore.getBoolStat(PreferenceKey.SOUND_ON_FLAG, this)) {
			int id = 0;
			if (res.equalsIgnoreCase("success")) {
				id = R.raw.success;
			}
			else if (res.equalsIgnoreCase("failure")) {
				id = R.raw.failure;
			}
			else
			if (res.equalsIgnoreCase("click")) {
				id = R.raw.button;
			}
			// Each call releases the previous player and creates a new one.
			if (resultSoundPlayer != null)
				resultSoundPlayer.release();
			resultSoundPlayer = MediaPlayer.create(getApplicationContext(), id);
			resultSoundPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			resultSoundPlayer.start();
		}
	}

}
