/*
 * Runs the game's main menu screen: it builds the scene, keeps lives, levels and sign-in state in
 * PreferenceStore, and drives billing, ads, sync and scheduled notifications. Engine callbacks run
 * in order: b() loads textures and sets up billing, c() builds the scene, and d() builds the
 * Android view tree with the banner and sign-in button. refreshHud is the hub that turns a stored
 * LEVEL_COMPLETE_FLAG into a level advance and a life refund, then redraws the labels. consumeLife
 * and addLife share the usingReserveLife field, so the refund goes back to the pool the last life
 * came from.
 */
package com.dorrovik.dodo.leeway;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.dorrovik.dodo.leeway.billing.ConsumeFinishedListener;
import com.dorrovik.dodo.leeway.billing.IabUtil;
import com.dorrovik.dodo.leeway.billing.PurchaseFinishedListener;
import com.dorrovik.dodo.leeway.billing.QueryInventoryListener;
import com.google.a.a.a.a;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.andengine.c.f.b_2;

public class Dashboard extends a implements
	MoPubView.BannerAdListener, org.andengine.c.c.c{
	/**
	 * The 480 by 720 pair sets the fixed portrait resolution in a() and the scene layout in c(),
	 * and sets the letterbox math in d().
	 */
	static int screenWidth = 480;
	private static int screenHeight = 720;


	android.media.MediaPlayer buttonSound;

	b_2 statusText;
	private b_2 livesText;
	private b_2 reserveLivesText;
	
	MoPubView adView;
	com.google.android.gms.common.f  signInButton;
	boolean syncInProgress = false;
	boolean pendingSync = false;
	boolean signInChecked = false;
	private int highestLevel;
	
	private org.andengine.opengl.c.a.a.a_2 buttonAtlas;
	private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
	private org.andengine.opengl.c.c.c backgroundRegion;
	private org.andengine.opengl.c.c.c playRegion;
	private org.andengine.opengl.c.c.c leaderboardsRegion;
	private org.andengine.opengl.c.c.c achievementsRegion;
	private org.andengine.opengl.c.c.c leaderboardsIconRegion;
	private org.andengine.opengl.c.c.c achievementsIconRegion;
	private org.andengine.opengl.c.c.c gearRegion;
	private org.andengine.opengl.c.c.c syncRegion;
	private org.andengine.opengl.c.c.c howToPlayRegion;
	private org.andengine.opengl.c.c.c getMoreLivesRegion;
	private org.andengine.opengl.c.c.c removeAdsRegion;
	private org.andengine.opengl.c.c.c changeLevelRegion;
	
	private org.andengine.c.e.a_2 playButton;
	private org.andengine.c.e.a_2 leaderboardsButton;
	private org.andengine.c.e.a_2 achievementsButton;
	private org.andengine.c.e.a_2 leaderboardsIcon;
	private org.andengine.c.e.a_2 achievementsIcon;
	private org.andengine.c.e.a_2 gearButton;
	private org.andengine.c.e.a_2 syncButton;
	private org.andengine.c.e.a_2 howToPlayButton;
	private org.andengine.c.e.a_2 changeLevelButton;
	private org.andengine.c.e.a_2 getMoreLivesButton;
	private org.andengine.c.e.a_2 removeAdsButton;
	private b_2 levelText;
	private b_2 signedInText;
		
	int currentLevel = 1;
	/**
	 * Cached copies of the stored counts, reloaded from PreferenceStore by refreshHud and
	 * scheduleLifeNotification; the stored values are the ones that persist.
	 */
	int freeLives = 5, reserveLives = 5;
	/**
	 * Set by consumeLife and read by addLife. It is not persisted, so a new instance of this
	 * activity starts refunding to free lives.
	 */
	private boolean usingReserveLife = false;
	
	/**
	 * Set when a different account signs in, so the next sync pushes even inside the 60-second
	 * window; sync clears it once it pushes.
	 */
	private boolean pendingSyncForced;
	
	private org.andengine.b.a.a_2 camera;
	private org.andengine.c.c.e scene;
	private org.andengine.opengl.a.a_2 smallFont;
	private org.andengine.opengl.a.g largeFont;
	private org.andengine.d.a.a.d physicsWorld;
	byte[] payloadBytes;
	
	IabUtil iabUtil;
	PurchaseFinishedListener purchaseListener;
	ConsumeFinishedListener consumeListener;
	QueryInventoryListener inventoryListener;
	
	private static final int FREE_LIFE_NOTIFICATION_ID = 1;
	
	@Override
	public boolean a(org.andengine.c.c.e pScene, org.andengine.input.a.a_2 pSceneTouchEvent){
		return false;
	}
	
	
	final void openChangeLevel(){
		Intent intent = new Intent(this, ChangeLevel.class);
		startActivity(intent);

		applyScreenTransition();
	}
	
	/**
	 * Adds one free life with no upper cap and clears the status label; refreshHud runs first so
	 * the lives label shows the new count.
	 */
	final void grantFreeLife(){
		
		int life = PreferenceStore.getIntStat(PreferenceKey.FREE_LIVES, this);
		PreferenceStore.putIntStat(PreferenceKey.FREE_LIVES, ++life, this);

		this.refreshHud();
		statusText.a("");
		
	}
	
	/**
	 * Refunds one life to the pool consumeLife last drew from, using usingReserveLife. It is
	 * called only from refreshHud, on a completed level.
	 */
	private void addLife(){
		
		if(!usingReserveLife){
			
			//Increment Normal Lives
			int life = PreferenceStore.getIntStat(PreferenceKey.FREE_LIVES, this);
			PreferenceStore.putIntStat(PreferenceKey.FREE_LIVES, ++life, this);
			
		}
		else{
			//Increment Reserve lives
			int lives = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, this);
			PreferenceStore.putIntStat(PreferenceKey.RESERVE_LIVES, ++lives, this);
				
		}
	}						
	
	final void openHowToPlay(){
		Intent intent = new Intent(this, HowToPlay.class);
		startActivity(intent);
		applyScreenTransition();
	}	
	
	/**
	 * Billing setup is asynchronous. The listeners are created right after startSetup, so they
	 * exist before sync's CONTINUE path calls queryInventoryAsync with inventoryListener.
	 */
	private void initIabUtil() {
		
		String base64EncodedPublicKey = KeyAssembler.buildKey();
					
		iabUtil = new IabUtil(this, base64EncodedPublicKey);
		
		iabUtil.startSetup(new IabSetupListener(this));
		
		inventoryListener = new IabInventoryListener(this);		
		purchaseListener = new IabPurchaseListener(this);
		consumeListener = new IabConsumeListener(this);
		
	}

	/**
	 * Runs only when IS_USER_SIGNED_IN is true and EXPLICIT_SIGN_OUT is false. If d.c() is false,
	 * it calls d.f() and submits nothing.
	 */
	final void submitLeaderboardScores(){
		
		if(PreferenceStore.getBoolStat(PreferenceKey.IS_USER_SIGNED_IN, this)
				&& !PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, this)){
						
			if(d.c()){
					// submit highest level only if it is greater than last updated highest level
					int maxscore = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, this);
					// Each score is sent only when it beats the last value sent, and that value is
					// stored after the call. Example: highest level 12, last sent 10, so 12 is
					// submitted and stored; a later call with 12 again sends nothing.
					int lastMaxscore = PreferenceStore.getIntStat(PreferenceKey.LEADERBOARD_LAST_UPDATED_HIGHEST_LEVEL, this);
					if(maxscore > lastMaxscore){
						com.google.android.gms.games.c.j.a(d.b(),
								this.getString(R.string.leaderboard_highest_level),
								maxscore);
						PreferenceStore.putIntStat(PreferenceKey.LEADERBOARD_LAST_UPDATED_HIGHEST_LEVEL, maxscore, this);
					}
					
					// Submit Max Attempts made in totality
					maxscore = PreferenceStore.getIntStat(PreferenceKey.TOTAL_ATTEMPTS, this);
					lastMaxscore = PreferenceStore.getIntStat(PreferenceKey.LEADERBOARD_LAST_UPDATED_MAX_ATTEMPTS, this);
					if(maxscore > lastMaxscore){
						com.google.android.gms.games.c.j.a(d.b(),
								this.getString(R.string.leaderboard_max_attempts),
								maxscore);
						PreferenceStore.putIntStat(PreferenceKey.LEADERBOARD_LAST_UPDATED_MAX_ATTEMPTS, maxscore, this);
					}					
				}
				
			else{
					d.f();
				}
			}
		}
		
	
	/**
	 * Takes a free life first, and a reserve life only when free lives are 0. When both are 0
	 * nothing is taken, but the notification is still rescheduled.
	 */
	final void consumeLife(){
		
		int lives = PreferenceStore.getIntStat(PreferenceKey.FREE_LIVES, this);
		int reserveLives = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, this);
		
		if(lives > 0){
			
			//Consume Normal Lives
			usingReserveLife = false;
			
			// The pre-decrement leaves the new count in lives, so the later check for 4 fires only
			// when the count drops from 5 to 4. That marks when the free pool first stopped being
			// full.
			PreferenceStore.putIntStat(PreferenceKey.FREE_LIVES, --lives, this);
			
		}
		else if(reserveLives > 0){
			usingReserveLife = true;
			PreferenceStore.putIntStat(PreferenceKey.RESERVE_LIVES, --reserveLives, this);
		}
		
		// Store the time stamp for the lives to fill up
		if(lives == 4)
			PreferenceStore.putStringStat(PreferenceKey.FREE_LIFE_LOST_TIME_STAMP, new Date().toString(), this);
			
		// Runs after every consume, so the refill alarm is replaced with one that uses the new
		// count.
		scheduleLifeNotification();
		
	}
	
	/**
	 * Reads the stored free-life count, which consumeLife has just lowered. The delay is 10
	 * minutes per missing life; with freeLives = 2 it is 10*60*1000*3 = 1,800,000 ms (30 minutes).
	 * The largest value, 3,000,000 ms, fits an int.
	 */
	final void scheduleLifeNotification(){
		
		freeLives = PreferenceStore.getIntStat(PreferenceKey.FREE_LIVES, this);
		// Schedule the refill notification, 10 minutes per missing free life
		if(freeLives < 5){
			scheduleNotification(buildLifeNotification(getString(R.string.ready_to_clear_the_next_level)), 
					10*60*1000*(5 - freeLives));
		}
		
	}
	
	/**
	 * Sets signInChecked only when an achievement is unlockable and d.c() is true, so refreshHud
	 * stops calling this once the achievements have been loaded.
	 */
	private void checkUnlockableAchievements() {
			
		Achievements achievements = new Achievements(this); 
		if(achievements.hasUnlockableAchievement()){
			if(d.c()){
				signInChecked = true;
				loadAchievements();
			}
		}
	}
	
	/**
	 * The result goes to AchievementsUnlockCallback, which gets this activity as its context.
	 */
	private void loadAchievements() {
		
			com.google.android.gms.games.c.g.a(d.b(), true).
				a(new AchievementsUnlockCallback(this));
		
	}
	
	/**
	 * Toggles between the native sign-in button and the in-scene signedInText label, depending on
	 * d.c().
	 */
	private void updateSignInUi() {
		
		if(d.c()){
					
				signInButton.setVisibility(View.INVISIBLE);
				if(signedInText!=null){
					// Calls scene.b only when signedInText.c() is false, so repeated calls do not
					// pass the same label to the scene twice.
					if(!signedInText.c())
						scene.b(signedInText);
					// The label wraps the stored SYNCED_AS_USER name between two string resources,
					// so f() must store that name for it to show the current account.
					String signedIn = 		
							new StringBuilder(this.getString(R.string.signed_in_as_txt_1))
							.append(PreferenceStore.getStringStat(PreferenceKey.SYNCED_AS_USER,this))
							.append(this.getString(R.string.signed_in_as_txt_2)).toString();
					signedInText.a(signedIn);
					
					// Centralize the text label
					signedInText.b(screenWidth/2-signedInText.a_()/2);
				}
		}
		else{
					signInButton.setVisibility(View.VISIBLE);
					// The mirror case calls scene.c only when signedInText.c() is true.
					if(signedInText!=null)
						if(signedInText.c())
							scene.c(signedInText);		
		}
	}

	/**
	 * Releases the previous player before making a new one, so one MediaPlayer is held at a time;
	 * a click that is still playing gets cut off by the next one.
	 */
	final void playButtonSound(){
		if(PreferenceStore.getBoolStat(PreferenceKey.SOUND_ON_FLAG, this)){
			if(buttonSound!=null)
				buttonSound.release();
			buttonSound= MediaPlayer.create(	
				getApplicationContext(), 
				R.raw.button);
			buttonSound.setAudioStreamType(AudioManager.STREAM_MUSIC);
			buttonSound.start();
		}
	}
	
	/**
	 * Android applies overridePendingTransition only right after startActivity or finish, which is
	 * why each open* method calls this last.
	 */
	final void applyScreenTransition(){
		if(PreferenceStore.getBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, this)){
			this.overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
		}
	}

	/**
	 * The Intent target and the request code 0 are the same on every call, and FLAG_UPDATE_CURRENT
	 * refreshes the extras. Each call therefore works on one PendingIntent, and AlarmManager.set
	 * replaces any alarm already set for it.
	 */
	private void scheduleNotification(Notification notification, int delay) {
		notification.flags = Notification.FLAG_AUTO_CANCEL;
		Intent notificationIntent = new Intent(this, NotificationPublisher.class);
		notificationIntent.putExtra(NotificationPublisher.notificationId, FREE_LIFE_NOTIFICATION_ID);
		notificationIntent.putExtra(NotificationPublisher.notification, notification);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		// elapsedRealtime keeps counting through sleep, and ELAPSED_REALTIME_WAKEUP wakes the
		// device, so the delay holds even if the screen is off.
		long futureInMillis = SystemClock.elapsedRealtime() + delay;
		AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		// With the refill-notification preference off, any alarm already scheduled is cancelled
		// instead of set.
		if(!PreferenceStore.getBoolStat(PreferenceKey.FREE_LIVES_FULL_NOTIFY, this))
			alarmManager.cancel(pendingIntent);
		else alarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, futureInMillis, pendingIntent);
			
	}
	
	/**
	 * Tapping the notification opens SplashScreen. FLAG_AUTO_CANCEL, set in scheduleNotification,
	 * removes the notification once it is tapped.
	 */
	private Notification buildLifeNotification(String message) {
	    Notification.Builder builder = new Notification.Builder(this);

	    builder.setContentTitle(this.getString(R.string.leeway_free_lives_refilled));
	    builder.setContentText(message);
	    builder.setSmallIcon(R.drawable.player);

	    Intent intent = new Intent(this, SplashScreen.class);
	    PendingIntent pending = PendingIntent.getActivity(this, 0, intent,
	        PendingIntent.FLAG_UPDATE_CURRENT);
	    builder.setContentIntent(pending);
	    return builder.build();
	}

	 /**
	  * Shows a blocking progress dialog and always starts CloudSyncTask; the time check only
	  * decides whether that task should push. With CONTINUE it also asks billing for the
	  * inventory.
	  */
	 void sync(ExitAction action, boolean smsg){
		 boolean pushRequired = true;

		 Date now = new Date();
		 Date previous = new Date();
		 // The pattern matches the Date.toString() form written at the LAST_SYNC_TIME_STAMP store
		 // below, read with Locale.US as Date.toString() writes English names, so a stored value
		 // round-trips on any locale. A stored value that cannot be parsed aborts the sync with
		 // IllegalArgumentException.
		 DateFormat dfm = new SimpleDateFormat("EEE MMM dd HH:mm:ss zzz yyyy", Locale.US);
		 try {
			  previous = dfm.parse(PreferenceStore.getStringStat(PreferenceKey.LAST_SYNC_TIME_STAMP, this));
		  } catch (ParseException e) {
			  throw new IllegalArgumentException();
		  }

		 // Elapsed time in whole seconds. Example: a last sync 45 s ago, action CONTINUE, not
		 // forced and highest level 3 means the push is skipped; at 61 s, or with highest level 1,
		 // it pushes.
		 long diff = (now.getTime() - previous.getTime()) / 1000;
		 int lvl = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, this);
		 if( (diff <= 60 && action != ExitAction.SIGNOUT && !pendingSyncForced && lvl > 1) ){
			 if( smsg ){
				 this.showToastFor(this.getString(R.string.sync_req_ignored), Toast.LENGTH_SHORT);
			 }
			 pushRequired = false;
		 }
		 else{
			 // The timestamp advances only when a push is requested, so skipped requests do not
			 // move the 60-second window forward.
			 PreferenceStore.putStringStat(PreferenceKey.LAST_SYNC_TIME_STAMP, now.toString(), this);
			 pendingSyncForced = false;
		 }

		 // The dialog cannot be cancelled by back or an outside touch; it is passed to
		 // CloudSyncTask along with the push flag and exit action.
		 ProgressDialog waitDialog = new ProgressDialog(this);
		 waitDialog.setTitle(this.getString(R.string.syncing_game_progress_title));
		 waitDialog.setIcon(R.drawable.sync);
		 waitDialog.setMessage(this.getString(R.string.syncing_game_progress_msg));
		 waitDialog.setCancelable(false);
		 waitDialog.setCanceledOnTouchOutside(false);
		 waitDialog.show();

		 new CloudSyncTask(this, pushRequired, action, waitDialog).execute();
		 
		 if(action == ExitAction.CONTINUE){
			 try {
				 // Inventory is queried only when staying on this screen. An IllegalStateException
				 // from the billing helper is logged and swallowed, so the sync still goes ahead.
				 iabUtil.queryInventoryAsync(inventoryListener);
			 } catch (IllegalStateException e) {
				 Log.w("cd", "Illegal state exception when querying inveotory using iabHelper: ");
				 e.printStackTrace();
			 }
		 }
	 }


	/**
	 * Both dialog helpers post to the UI thread, so callers on other threads, such as engine or
	 * billing callbacks, can use them.
	 */
	void showSignInConsent(String title) {
		this.runOnUiThread(new SignInConsentDialog(this, title));
	}

	void showToastFor(String msg, int duration) {
		this.runOnUiThread(new ToastRunnable(this, msg,
				duration));
	}
	

	/**
	 * Adds lifeCount to the stored reserve pool in one step and redraws the labels. A negative
	 * count lowers the pool.
	 */
	void addReserveLives(int lifeCount){
		
		// Get the reserve lives
		int reserveLives = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, this);
		
		// Increment lives
		PreferenceStore.putIntStat(PreferenceKey.RESERVE_LIVES, (reserveLives+lifeCount), this);
		
		// Refresh HUD
		this.refreshHud();
	}

	
	
	/**
	 * The screen type goes to PlayServiceUILoader through PreferenceStore rather than as an Intent
	 * extra.
	 */
	void openPlayServices(int type){
		
		PreferenceStore.putIntStat(PreferenceKey.GAMES_SERVICE_SCREEN_TYPE, type, this);
		Intent intent = new Intent(this, PlayServiceUILoader.class);
		startActivity(intent);
		applyScreenTransition();
	}
	
	/**
	 * Tells the user about a purchase of the given SKU that is still pending; OK just dismisses
	 * the dialog.
	 */
	void showPendingPurchaseDialog(String sku) {
		
				new AlertDialog.Builder(this).setTitle(R.string.process_pending_purchase_title)
            .setIcon(R.drawable.cart)
            .setMessage(new StringBuilder(this.getString(R.string.process_pending_purchase_msg1))
            	.append(sku)
            	.append(this.getString(R.string.process_pending_purchase_msg2))
            	.toString()
           )
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setPositiveButton(R.string.ok, null).show();
		
	}

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		// d is assigned before super.onCreate, so it is already set when the superclass's onCreate
		// runs.
		d = new com.google.a.a.a.b(this, 15);
		super.onCreate(pSavedInstanceState);	
	}

	@Override
	public org.andengine.b.c.b a() {
		this.camera = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
		return new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(screenWidth, screenHeight), this.camera);
	}
	
	/**
	 * Sets progress back to level 1, no highest level, and five lives in each pool, and clears any
	 * pending level completion. Used when a different account signs in.
	 */
	private void resetProgress(){
		
		PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL, 1, this);
		PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL, 0, this);
		PreferenceStore.putIntStat(PreferenceKey.FREE_LIVES, 5, this);
		PreferenceStore.putIntStat(PreferenceKey.RESERVE_LIVES, 5, this);
		
		PreferenceStore.putBoolStat(PreferenceKey.LEVEL_COMPLETE_FLAG, false, this);
	}
			
	/**
	 * Safe to call before c() has built the labels: each label is null-checked, so only the stored
	 * values are updated then.
	 */
	final void refreshHud(){
		
		currentLevel = PreferenceStore.getIntStat(PreferenceKey.CURRENT_LEVEL, this);
		highestLevel = PreferenceStore.getIntStat(PreferenceKey.HIGHEST_LEVEL, this);
		
		// consumeLevelComplete clears the flag as it reads it, so one completed level advances the
		// count once no matter how often this runs.
		if(this.consumeLevelComplete()){
			currentLevel++;
			addLife();
			
			// Highest level becomes the level just finished only when that beats the record.
			// Example: stored current 7, highest 6 gives current 8 and highest 7; replaying level
			// 3 with highest 10 gives current 4, and 10 stays.
			if( currentLevel >= highestLevel + 1){
				highestLevel = currentLevel - 1;
				PreferenceStore.putIntStat(PreferenceKey.HIGHEST_LEVEL,highestLevel, this);
			}
			
			PreferenceStore.putIntStat(PreferenceKey.CURRENT_LEVEL,currentLevel,this);
		}
					
		// Repeats on every refresh until checkUnlockableAchievements sets signInChecked, which needs an
		// unlockable achievement and d.c() true.
		if( !signInChecked )
			checkUnlockableAchievements();
		
		freeLives = PreferenceStore.getIntStat(PreferenceKey.FREE_LIVES, this);
		
		if(livesText != null)
			livesText.a(new StringBuilder(getString(R.string.lives_label_prefix))
			.append(freeLives).toString());
		
		if(levelText != null)
			levelText.a(new StringBuilder(getString(R.string.level_label_prefix))
				.append(currentLevel)
				.toString());

		reserveLives = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, this);
		
		if(reserveLivesText != null){
			reserveLivesText.a(
				new StringBuilder(getString(R.string.reserve_lives_label_prefix))
					.append(reserveLives).append(getString(R.string.asterix))
					.toString());
			
			
			// The label is re-centred after each text change, because the new count can change its
			// a_() value.
			reserveLivesText.b((screenWidth - reserveLivesText.a_()) / 2);
		
		}
		
		// Prompt for a rating every 50 levels
		if(currentLevel % 50 == 0 && currentLevel > PreferenceStore.getIntStat(PreferenceKey.RATING_PROMPTED_AT_LEVEL, this)){
			// Storing the level before posting the prompt means a level that is a multiple of 50
			// prompts once. Example: at level 50 with 0 stored, it prompts and stores 50; later
			// refreshes at 50 are skipped until level 100.
			PreferenceStore.putIntStat(PreferenceKey.RATING_PROMPTED_AT_LEVEL, currentLevel, this);
			this.runOnUiThread(new RateAppPrompt(this));
		}
		
		
	}
	
	/**
	 * Read-and-clear: returns the stored flag and resets it to false if it was set.
	 */
	private boolean consumeLevelComplete(){
		
		boolean levelComplete = PreferenceStore.getBoolStat(PreferenceKey.LEVEL_COMPLETE_FLAG, this);
		if(levelComplete){
			PreferenceStore.putBoolStat(PreferenceKey.LEVEL_COMPLETE_FLAG, false, this);
		}
		
		return levelComplete;
	}
	
	final void openMainActivity(){
		Intent intent = new Intent(this, MainActivity.class);
		startActivity(intent);
		applyScreenTransition();
	}
	
	/**
	 * Runs before c(). The null check keeps a second run from creating another IabUtil while the
	 * first is still set up.
	 */
	@Override
	protected void b() {
			
		// Set up in-app billing
		if(iabUtil == null ){
			initIabUtil();
		}
		
		// A stored explicit sign-out is passed on to d before the scene is built.
		if(PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, this))
			d.a(0);
		
		//	Small font atlas
		org.andengine.opengl.c.a.a.a_2 smallFontAtlas = new org.andengine.opengl.c.a.a.a_2(this.q(),256,256, 
				org.andengine.opengl.c.f.b);
		org.andengine.opengl.a.b.a("font/");
		
		//	Large font atlas
		org.andengine.opengl.c.a.a.a_2 bigFontAtlas = new org.andengine.opengl.c.a.a.a_2(this.q(), 1000, 1000, 
				org.andengine.opengl.c.f.b);		
		
		// Initializing smallFont
		this.smallFont = new org.andengine.opengl.a.a_2(this.r(), 
				smallFontAtlas, 
				Typeface.create(Typeface.SANS_SERIF, android.graphics.Typeface.BOLD), 
				24, 					   //size in pixel
				true, 
				org.andengine.f.d.a.a);		
		this.smallFont.d();

		//	HUD TEXTS
		// Initializing largeFont
		this.largeFont = new org.andengine.opengl.a.g(this.r(), 
				bigFontAtlas, 
				Typeface.create(Typeface.SANS_SERIF, android.graphics.Typeface.BOLD), 
				90, 
				true, 
				org.andengine.f.d.a.a, 3, org.andengine.f.d.a.b_3);
		this.largeFont.d();

		
		// Loading sprite
		org.andengine.opengl.c.a.a.b.a("gfx/");
		backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(this.q(), 1000, 1000);
		// Regions are placed at fixed offsets: the menu buttons down the left edge at y 0 and 400
		// to 900, and the four icons along the top row from x 160 to 352.
		backgroundRegion = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "background_dashboard.png", 0, 0);
		
		buttonAtlas = new org.andengine.opengl.c.a.a.a_2(this.q(), 1000, 1000, org.andengine.opengl.c.f.b);
		
		playRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "play.png", 0, 0);
		leaderboardsRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "btnleaderboards.png", 0, 500);
		achievementsRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "btnachievements.png", 0, 600);
		howToPlayRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "btnhowtoplay.png", 0, 700);
		changeLevelRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "btnchangelevel.png", 0, 800);
		getMoreLivesRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "btngetmorelives.png", 0, 900);
		removeAdsRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "btnremoveads.png", 0, 400);
		syncRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "sync.png", 352, 0);
		gearRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "gear.png", 288, 0);
		achievementsIconRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "achievement.png", 224, 0);
		leaderboardsIconRegion = org.andengine.opengl.c.a.a.b.a(buttonAtlas, this, "leaderboards.png", 160, 0);
	
		// Runs once every region has been added to its atlas.
		buttonAtlas.f();
		backgroundAtlas.f();
		
	}
	
	@Override
	protected org.andengine.c.c.e c() {
		
		// Runs first so currentLevel, freeLives and reserveLives are current when the labels below
		// are built with them. The labels are still null, so refreshHud skips them.
		this.refreshHud();
		h_2.a(new org.andengine.c.g.c());
		
		scene = new org.andengine.c.c.e();
		scene.a(new org.andengine.c.c.a.a(ColorPalette.BACKGROUND));	//Sets background color
		scene.a(this);	
		org.andengine.opengl.d.e vertexBufferObjectManager = this.p();
		DashboardSprite background = new DashboardSprite(this, 0, 0, backgroundRegion,
				this.p());
		
		scene.b(background);
		
		//	Shapes on scene, for collision
		org.andengine.c.b.b downBorder = new org.andengine.c.b.b(0, screenHeight-2, screenWidth, 2, vertexBufferObjectManager);
		org.andengine.c.b.b upBorder = new org.andengine.c.b.b(0, 0, screenWidth, 2, vertexBufferObjectManager);
		org.andengine.c.b.b leftBorder = new org.andengine.c.b.b(0, 0, 2, screenHeight, vertexBufferObjectManager);
		org.andengine.c.b.b rightBorder = new org.andengine.c.b.b(screenWidth-2, 0, 2, screenHeight, vertexBufferObjectManager);			
		
		// Zero gravity. The four 2-pixel strips along the screen edges become static bodies that
		// share one fixture definition.
		this.physicsWorld = new org.andengine.d.a.a.d(new Vector2(0f, 0f),false);

		final FixtureDef wallFixtureDef = org.andengine.d.a.a.c.a(0.0f, 0.5f, 0.5f);
		org.andengine.d.a.a.c.a(this.physicsWorld, downBorder, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, upBorder, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, leftBorder, BodyType.StaticBody, wallFixtureDef);
		org.andengine.d.a.a.c.a(this.physicsWorld, rightBorder, BodyType.StaticBody, wallFixtureDef);
			
		downBorder.a(org.andengine.f.d.a.b_3);
		upBorder.a(org.andengine.f.d.a.b_3);
		leftBorder.a(org.andengine.f.d.a.b_3);
		rightBorder.a(org.andengine.f.d.a.b_3);
				
		scene.b(downBorder);
		scene.b(upBorder);
		scene.b(leftBorder);
		scene.b(rightBorder);			
				
		// Setting the title text
		b_2 titleText;
		titleText = new b_2(0,60,this.largeFont, this.getString(R.string.dashboard_game_name),
				vertexBufferObjectManager);
		titleText.b(screenWidth/2-titleText.a_()/2);
		titleText.a(ColorPalette.TITLE);
		scene.b(titleText);
		
		// Adding play button
		this.playButton = new PlayButton(this,
				screenWidth/2-this.playRegion.b()/2, 180, this.playRegion, 
				this.p());
		
		// Each button goes to scene.a as well as scene.b. The cast matches the type that scene.a
		// takes.
		this.scene.a((org.andengine.c.c.d) playButton);
		this.scene.b(playButton);
		
		// Adding text for current level
		this.levelText = new b_2(0, 0, this.largeFont, 
			new StringBuilder(this.getString(R.string.level_label_prefix)).append(currentLevel).toString(),
				100,
				new org.andengine.c.f.c(org.andengine.f.b_2.CENTER),
				this.p());

		
		this.levelText.e(0.23f);
		this.levelText.b(0);
		this.levelText.c(160);
		this.levelText.a(org.andengine.f.d.a.b_3);
		this.levelText.f(0.8f);

		scene.b(levelText);
		
		// Adding text for lives
		this.livesText = new b_2(0, 0, this.largeFont, 
			new StringBuilder(this.getString(R.string.lives_label_prefix)).append(this.freeLives).toString(),
			100, new org.andengine.c.f.c(org.andengine.f.b_2.CENTER),this.p());
	
		this.livesText.e(0.23f);
		this.livesText.b(screenWidth - this.livesText.a_());
		this.livesText.c(160);
		this.livesText.a(org.andengine.f.d.a.b_3);
		this.livesText.f(0.8f);
		scene.b(livesText);
		
		// Add text for reserve lives
		this.reserveLivesText = new b_2(20, 335, this.largeFont, 
				new StringBuilder(this.getString(R.string.reserve_lives_label_prefix))
					.append(reserveLives).append(this.getString(R.string.asterix)).toString(),
				100,this.p());
		
		this.reserveLivesText.e(0.23f);
		this.reserveLivesText.b((screenWidth - this.reserveLivesText.a_() )/ 2);
		// Placed 10 below the point playButton.g() plus playButton.b_(), so it follows the play
		// button if that moves.
		this.reserveLivesText.c(this.playButton.g() + this.playButton.b_() + 10);
		this.reserveLivesText.a(org.andengine.f.d.a.b_3);
		this.reserveLivesText.f(0.8f);
		scene.b(reserveLivesText);
		
		// Show appropriate message for paid reserve lives
		{
			// Re-read here so the message choice uses the stored pool, not only the value
			// refreshHud cached.
			reserveLives = PreferenceStore.getIntStat(PreferenceKey.RESERVE_LIVES, this);
			String text;
			if(reserveLives > 0)
				text = this.getString(R.string.reserve_lives_msg_when_not_zero);
			else
				text = this.getString(R.string.reserve_lives_msg_when_zero);
				
			b_2 reserveLifeMsgText = new b_2(0,65 + reserveLivesText.g(),this.smallFont, text, this.p());
			reserveLifeMsgText.e(0.6f);
			reserveLifeMsgText.b(screenWidth/2 - reserveLifeMsgText.a_()/2);
			reserveLifeMsgText.a(org.andengine.f.d.a.b_3);
			scene.b(reserveLifeMsgText);
			
		}
		
		// Add status text
		this.statusText = new b_2(0, this.playButton.g() + this.playButton.b_() - 20, this.largeFont, "",
				500, new org.andengine.c.f.c(org.andengine.f.b_2.CENTER), this.p());
		this.statusText.e(0.18f);
		this.statusText.b(screenWidth/2 - this.statusText.a_()/2);
		this.statusText.a(ColorPalette.STATUS);
		scene.b(this.statusText);
		
		// Timer firing every 0.2 seconds
		scene.a(new org.andengine.b.b.c.b(0.2f, true, 
				new LifeRegenUpdateHandler(this)));
		
		// add leader boards button
		leaderboardsButton = new LeaderboardsButton(this, 20, playButton.g() + playButton.b_() + 120, leaderboardsRegion, this.p());
		this.scene.a((org.andengine.c.c.d) leaderboardsButton);
		this.scene.b(leaderboardsButton);
		
		leaderboardsIcon = new org.andengine.c.e.a_2(leaderboardsButton.f()+5, leaderboardsButton.g() + 5, this.leaderboardsIconRegion, this.p());
		leaderboardsIcon.a(org.andengine.f.d.a.a);
		this.scene.b(leaderboardsIcon);
		
		// add achievements button
		achievementsButton = new AchievementsButton(this, 0, leaderboardsButton.g(), achievementsRegion, this.p());
		// Right-column buttons reuse the g() value of the left button in their row and sit 20 in
		// from the right edge. A changed left button moves its whole row.
		achievementsButton.b(screenWidth - achievementsButton.a_()-20);
		this.scene.a((org.andengine.c.c.d) achievementsButton);
		this.scene.b(achievementsButton);
		
		achievementsIcon = new org.andengine.c.e.a_2(achievementsButton.f()+achievementsButton.a_()-55, achievementsButton.g() + 5, this.achievementsIconRegion, this.p());
		achievementsIcon.a(org.andengine.f.d.a.a);
		this.scene.b(achievementsIcon);
		
		// add How To Play button
		howToPlayButton = new HowToPlayButton(this, 20, leaderboardsButton.g() + leaderboardsButton.b_() + 10, howToPlayRegion, this.p());
		this.scene.a((org.andengine.c.c.d) howToPlayButton);
		this.scene.b(howToPlayButton);
		
		// add change level button
		changeLevelButton = new ChangeLevelButton(this, 0, howToPlayButton.g(), changeLevelRegion, this.p());
		changeLevelButton.b(screenWidth - changeLevelButton.a_()-20);
		this.scene.a((org.andengine.c.c.d) changeLevelButton);
		this.scene.b(changeLevelButton);
		
		// add More Lives Button
		getMoreLivesButton =  new OutOfLivesButton(this, 20, howToPlayButton.g() + howToPlayButton.b_() + 10, getMoreLivesRegion, this.p());
		this.scene.a((org.andengine.c.c.d) getMoreLivesButton);
		this.scene.b(getMoreLivesButton);
	
		// add remove ads button
		removeAdsButton = new RemoveAdsButton(this, 0, getMoreLivesButton.g(), removeAdsRegion, this.p());
		removeAdsButton.b(screenWidth - removeAdsButton.a_()-20);
		this.scene.a((org.andengine.c.c.d) removeAdsButton);
		this.scene.b(removeAdsButton);
		
		// set default settings in first use
		boolean connectPopupShown = PreferenceStore.getBoolStat(PreferenceKey.CONNECT_POPUP_SHOWN_FLAG, this);
		// The first launch is the one where CONNECT_POPUP_SHOWN_FLAG is still false. That run
		// turns every sound, vibration, notification and transition setting on, and later sets the
		// flag, so the defaults are applied once.
		if(!connectPopupShown){
			PreferenceStore.putBoolStat(PreferenceKey.SOUND_ON_FLAG, true, this);
			PreferenceStore.putBoolStat(PreferenceKey.VIBRATE_ON_FLAG, true, this);
			PreferenceStore.putBoolStat(PreferenceKey.RESERVE_LIFE_NOTIFY, true, this);
			PreferenceStore.putBoolStat(PreferenceKey.FREE_LIVES_FULL_NOTIFY, true, this);
			PreferenceStore.putBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, true, this);
		}
		
		// add preference gear button
		gearButton = new PreferencesButton(this, screenWidth-50, 10, gearRegion, this.p());
		this.scene.a((org.andengine.c.c.d) gearButton);
		this.scene.b(gearButton);
		
		// add sync button
		this.syncButton = new SyncButton(this, 20, 10, syncRegion, this.p());
		this.scene.a((org.andengine.c.c.d) syncButton);
		this.scene.b(syncButton);

		
		// Start sign in on first use
		if( !connectPopupShown ){
			PreferenceStore.putBoolStat(PreferenceKey.SOUND_ON_FLAG, true, this);
			// On first use d.f() is called once, then the flag is stored, so later launches skip
			// both blocks.
			d.f();
			PreferenceStore.putBoolStat(PreferenceKey.CONNECT_POPUP_SHOWN_FLAG, true, this);
		}
		
		// add sign In text
		signedInText = new b_2(0, 0, this.smallFont,
				"", 
				500,
				new org.andengine.c.f.c(org.andengine.f.b_2.CENTER),
				this.p());
		
		// signedInText is built but not added to the scene here; updateSignInUi adds it when d.c()
		// is true. e() checks it for null because it may run before this point.
		signedInText.b(screenWidth/2-signedInText.a_()/2);
		signedInText.e(0.5f);
		signedInText.a(org.andengine.f.d.a.b_3);
		signedInText.f(0.5f);
		return scene;
	}
	
	@Override
	public void onDestroy(){	
					
		// Billing and the ad view are released and nulled before super.onDestroy, so later null
		// checks in this class see them gone.
		if(this.iabUtil!=null)
		{
			this.iabUtil.dispose();
			this.iabUtil=null;
		}
		
		// Destroy the ad 
		if(adView != null){
			adView.destroy();
			adView = null;
		}				
		super.onDestroy();
	}
	
	@Override
	protected void d() {
			
		// The engine's render view fills the frame. The banner and the sign-in button are added
		// after it, so they draw on top.
		FrameLayout frameLayout = new FrameLayout(this);
		FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT,Gravity.CENTER);
		this.i = new org.andengine.opengl.e.i(this);
		this.i.a(this.h_2, this);
		frameLayout.addView(this.i,fullScreenParams);
		
		//MOPUB
		FrameLayout.LayoutParams adViewParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT,Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		adView = new MoPubView(this.getApplicationContext());
		adView.setAdUnitId(this.getString(R.string.mopub_banner_adunitid));
		adView.refreshDrawableState();
		adView.setBannerAdListener(this);
		
		// The banner view is always added, but an ad is requested only when REMOVE_ADS_PAID is
		// false.
		if(!PreferenceStore.getBoolStat(PreferenceKey.REMOVE_ADS_PAID, this))
				adView.loadAd();

		frameLayout.addView(adView,adViewParams);
	
		DisplayMetrics metrics = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		int widthPixels = metrics.widthPixels;
		
		// calculate the emptyspace at the top
		int emptySpace = ( metrics.heightPixels - widthPixels * screenHeight / screenWidth ) / 2;
		
		// emptySpace is half the height the 2:3 scene leaves unused when scaled to the screen
		// width. Example: 1080 by 1920 gives 1080*720/480 = 1620, then (1920-1620)/2 = 150, so the
		// top padding is 155. Multiplying before dividing avoids truncation.
		FrameLayout.LayoutParams signInButtonParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL|Gravity.TOP);
		signInButton = new com.google.android.gms.common.f(this);
		signInButton.setPadding(0, emptySpace + 5, 0, 0);
		signInButton.a(1, 0);
		// Hidden until updateSignInUi finds d.c() false.
		signInButton.setVisibility(View.INVISIBLE);
		signInButton.setOnClickListener(new SignInButtonClickListener(this));
		
		frameLayout.addView(signInButton, signInButtonParams);
		this.setContentView(frameLayout,fullScreenParams);
	
	}
	
	@Override
	public void e() {
		// Refreshes the sign-in UI once the scene exists, then clears the stored signed-in flag.
		if( this.signedInText != null )
			updateSignInUi();
		
		if(PreferenceStore.getBoolStat(PreferenceKey.IS_USER_SIGNED_IN, this)){
			
			PreferenceStore.putBoolStat(PreferenceKey.IS_USER_SIGNED_IN, false, this);
		}
	}
	
	@Override
	public void f() {			
		
		// Marks the user as signed in whenever this runs. The sync below runs only if no sync is
		// in progress and d.c() is true.
		PreferenceStore.putBoolStat(PreferenceKey.IS_USER_SIGNED_IN, true, this);
		
		if(!syncInProgress && d.c()){
			
			syncInProgress = true;
			
			// prevUser is the account stored by the last successful run of this method. A
			// different, non-blank account triggers a full reset before the sync.
			String prevUser = PreferenceStore.getStringStat(PreferenceKey.SYNCED_AS_USER, this);
			String currentUser = com.google.android.gms.games.c.b(d.b());
			
			// A different account signed in: start over from a fresh state
			if(!prevUser.equalsIgnoreCase(currentUser) && !prevUser.equalsIgnoreCase(""))
			{
				this.resetProgress();
				// In the reset branch syncInProgress is cleared at once and pendingSyncForced is
				// set, so the sync below pushes even inside the 60-second window.
				syncInProgress = false;
				pendingSyncForced = true;
			}
			
			// Redraws before syncing, so the HUD shows reset values at once. SYNCED_AS_USER is
			// stored after sync starts and before updateSignInUi reads it for the label.
			this.refreshHud();
			sync(ExitAction.CONTINUE, false);

			PreferenceStore.putStringStat(PreferenceKey.SYNCED_AS_USER, currentUser, this);
			
			updateSignInUi();
				
		}
			
	}
	
	@Override
	protected void onActivityResult(int request,
			int response, Intent data)
	{
		
		// Request 5 with GAMES_CLICKED_IN_SETTINGS set means the result came from the settings
		// games screen. Any other result goes to billing when iabUtil exists.
		Log.d("cd","onActivityResult(" + request + "," + response + "," + data);
		
		// signout from inside
		if(request == 5 && PreferenceStore.getBoolStat(PreferenceKey.GAMES_CLICKED_IN_SETTINGS, this) ){
			// If not explicitly signed out, the user confirms sign-out in a dialog. Otherwise
			// d.f() is called and the explicit sign-out flag is cleared.
			if(d!=null && !PreferenceStore.getBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, this)){
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(R.string.signout_confirmation_title)
					.setIcon(R.drawable.games2)
					.setMessage(R.string.signout_confirmation_msg)
					.setPositiveButton(R.string.sign_out, new SignOutClickListener(this))
					.setNegativeButton(R.string.cancel, new NoOpClickListener(this));
						AlertDialog dialog = builder.create();
						dialog.show();
							
				}
			
			else{
				d.f();
				PreferenceStore.putBoolStat(PreferenceKey.EXPLICIT_SIGN_OUT, false, this);
			}
			// Clearing the flag means a later result with request code 5 is no longer taken as
			// coming from settings.
			PreferenceStore.putBoolStat(PreferenceKey.GAMES_CLICKED_IN_SETTINGS, false, this);
			super.onActivityResult(request, response, data);
		}
						
		else if( iabUtil != null ){
		
			// Billing gets the first chance at the result; only results it does not handle reach
			// the superclass.
			if( !iabUtil.handleActivityResult(request, response, data) ){
				super.onActivityResult(request, response, data);
			}
			else{
				Log.d("cd","onActivityResult handled by IABUtil.");
			}
		}
	}
	
	@Override
	public void onBannerLoaded(MoPubView arg0) {
	}
	
	@Override
	public void onBannerFailed(MoPubView arg0, MoPubErrorCode errorCode) {
		// A failed banner is only logged; the view stays in the layout.
		Log.w("cd","Error Loading Banner Ad : " + errorCode);
	}
	
	@Override
	public void onBannerClicked(MoPubView arg0) {
		
	}
	
	@Override
	public void onBannerExpanded(MoPubView arg0) {
		
	}
	
	@Override
	public void onBannerCollapsed(MoPubView arg0) {
		
	}

	@Override
	public boolean onKeyDown(int keycode, KeyEvent event)
	{
		boolean result;	
		switch(keycode)
		{
			// Returning true consumes the back key, so the activity stays open unless the user
			// confirms in the dialog.
			case KeyEvent.KEYCODE_BACK:
				// Ask for confirmation before exiting
				
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setIcon(R.drawable.exit)
					.setTitle(R.string.exit_leeway_confirmation_title)
					.setMessage(R.string.exit_leeway_confirmation_msg)
					.setPositiveButton(R.string.yes, new ExitDialogClickListener(this))
					.setNegativeButton(R.string.no, null);
					
					AlertDialog dialog = builder.create();
					dialog.show();
					result = true;
					break;
			default:
					// All other keys keep the default handling.
					result = super.onKeyDown(keycode, event);
					break;
		}			
		return result;
	}
	
}
