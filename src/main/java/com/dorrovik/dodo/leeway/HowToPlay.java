/*
 * Runs a portrait 480 by 720 tutorial screen that builds its scene once and then exposes step
 * methods that add walls, a player, two dots and a highlight line, swap which button is visible,
 * and show messages. The engine callbacks run in order: a() fixes the screen size, b() loads fonts
 * and images, and c() builds the scene from them. c() also creates a zero-gravity physics world
 * with static edge bodies and starts a repeating 0.2 second timer whose TutorialStepHandler gets
 * this activity and the title text. Dragging only moves the player while playerDragEnabled is
 * true.
 */
package com.dorrovik.dodo.leeway;

import android.graphics.Typeface;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;

import java.util.ArrayList;

import org.andengine.c.f.b_2;
import org.andengine.f.d.a;

public class HowToPlay extends org.andengine.e.a.g 
		implements org.andengine.c.c.c {
	
	/**
	 * Every layout value below comes from these two sizes, so changing them moves the walls, text
	 * and buttons together.
	 */
	static int screenWidth = 480; 
	private static int screenHeight = 720;
	
	// external graphics
	private org.andengine.opengl.c.a.a.a_2 spriteAtlas;
	private org.andengine.opengl.c.a.a.a_2 backgroundAtlas;
	private org.andengine.opengl.c.c.c backgroundRegion;
	private org.andengine.opengl.c.c.c playerRegion;
	private org.andengine.opengl.c.c.c ballRegion;
	private org.andengine.opengl.c.c.c okButtonRegion;
	private org.andengine.opengl.c.c.c showMeButtonRegion;
	private org.andengine.opengl.c.c.c playButtonRegion;

	// fonts
	private org.andengine.opengl.a.a_2 textFont;
	private org.andengine.opengl.a.g titleFont; 

	// scene
	org.andengine.c.c.e scene;
	
	// elements
	private b_2 tutorialText;
	
	// player and dots
	private Body playerBody;
	org.andengine.c.e.a_2 player;
	private org.andengine.c.e.a_2 leftDot;
	private org.andengine.c.e.a_2 rightDot;
	private org.andengine.c.b.a_2 highlightLine;
	
	// buttons
	org.andengine.c.e.a_2 okButton;
	org.andengine.c.e.a_2 showMeButton;
	org.andengine.c.e.a_2 playButton;
		
	// walls
	private org.andengine.c.b.a_2 leftWall;
	private org.andengine.c.b.a_2 rightWall;
	private org.andengine.c.b.a_2 topWall;
	private org.andengine.c.b.a_2 bottomWall;	
	
	// tutorial state
	int selectedIndex = -1;	
	boolean playerDragEnabled = false;
	
	// physics objects
	private org.andengine.d.a.a.d physicsWorld;
    private final static FixtureDef playerFixtureDef = org.andengine.d.a.a.c.a(1, 1, 0);
    
    // screen 
    private org.andengine.b.a.a_2 visibleBounds;
        


	/**
	 * The horizontal position is half of screenWidth minus tutorialText.a_(), computed after the
	 * new message is passed in; for example 480 and 200 give 140.
	 */
	void showMessage(String message) {
		tutorialText.a(message);
		tutorialText.b((screenWidth - tutorialText.a_()) / 2.0f);
	}


	// shows only the given button and hides the other ones
	void highlightButton(org.andengine.c.e.a_2 button) {
		// The list is rebuilt on each call, so the loop always sees the current three button
		// fields. Passing null matches no button, which detaches any that are shown.
		ArrayList<org.andengine.c.e.a_2> buttonList = new ArrayList<org.andengine.c.e.a_2>();
		buttonList.add(okButton);
		buttonList.add(showMeButton);
		buttonList.add(playButton);
		
		for(org.andengine.c.e.a_2 currentButton: buttonList) {
			if (button == currentButton) {
				if (currentButton.c() == false) {
					scene.b(currentButton);
				}
			} else {
				if (currentButton.c() == true) {
					scene.c(currentButton);
				}				
			}
		}		
	}    

    
	/**
	 * Each wall is inset 32 from its screen edge; with 480 by 720 the left wall runs from (32, 32)
	 * to (32, 688). These lines are drawn only and get no physics body.
	 */
	final void createWalls() {	
    	leftWall = new org.andengine.c.b.a_2(32, 32, 32, screenHeight - 32, 
    			p());
    	leftWall.a(a.b_3);
    	leftWall.g(5);
    	scene.b(leftWall);

		rightWall = new org.andengine.c.b.a_2(screenWidth - 32, 32, screenWidth - 32, screenHeight - 32, 
				p());
		rightWall.a(a.b_3);
		rightWall.g(5);
        scene.b(rightWall);   

		topWall = new org.andengine.c.b.a_2(32, 32, screenWidth - 32, 32, 
				p());
		topWall.a(a.b_3);
		topWall.g(5);
        scene.b(topWall);   

		bottomWall = new org.andengine.c.b.a_2(32, screenHeight - 32, screenWidth - 32, screenHeight - 32, 
				p());
		bottomWall.a(a.b_3);
		bottomWall.g(5);
        scene.b(bottomWall);   
        
        
	}

	/**
	 * Needs physicsWorld from c(), so it must not run before the scene exists.
	 */
	final void createPlayer() {

		float px = (screenWidth - playerRegion.b()) / 2.0f;
		// 720 plus 100 gives 820, which starts the sprite below the bottom edge.
		float py = screenHeight + 100;
		
    	player = new org.andengine.c.e.a_2(px, py, 
    			playerRegion, p());
    	// The body is dynamic so the world steps it, and the connector links it to the sprite.
    	playerBody = org.andengine.d.a.a.c.b(physicsWorld, player, 
    			BodyType.DynamicBody, playerFixtureDef);
    	org.andengine.b.b.a.a playerBodyConnector = new org.andengine.b.b.a.a(player); 
    	player.a(playerBodyConnector);
    	// Box2D bullet mode turns on continuous collision detection for this body, so fast moves
    	// are checked against the static edge bodies.
    	playerBody.setBullet(true);
    	org.andengine.c.a.e spinPlayer = new org.andengine.c.a.e(new org.andengine.c.a.g(2.0f, 0, 360));
        player.a(spinPlayer);
        scene.b(player);      
        
        // Applied only after the sprite has been added to the scene.
        player.c(120);
        showMessage(getString(R.string.tutorial_player));
	}
	
	
	final void createDots() {
    	leftDot = new org.andengine.c.e.a_2(150, 200, ballRegion, p());
    	rightDot = new org.andengine.c.e.a_2(screenWidth - 150, 200, ballRegion, p());
    	showMessage(getString(R.string.tutorial_red_dots));
        scene.b(leftDot);
        scene.b(rightDot);
	}

	/**
	 * Needs leftDot and rightDot from createDots(), and reads their f() and g() values with
	 * offsets of 16 and 8.
	 */
	final void createHighlight() {
    	highlightLine = new org.andengine.c.b.a_2(leftDot.f() + 16, leftDot.g() + 8, 
    			rightDot.f(), rightDot.g() + 8, p());
    	highlightLine.a(a.b_3);
    	scene.b(highlightLine);
	}
	
	/**
	 * Needs both player and highlightLine to exist; it adds 200 to the player's g() value and
	 * detaches the line.
	 */
	final void liftPlayer() {
		player.c(player.g() + 200);
    	scene.c(highlightLine);
	}
	
	
	/**
	 * Android applies overridePendingTransition to the transition that follows finish(), so the
	 * two calls stay in this order.
	 */
	final void finishTutorial() {
		finish();
		applyExitTransition();
	}
	
	private void applyExitTransition() {
		
		boolean screenTransition = PreferenceStore.getBoolStat(PreferenceKey.SCREEN_CHANGE_ANIMATION_FLAG, this);
		
		if (screenTransition) {
			overridePendingTransition(R.animator.fade_in, R.animator.fade_out);
		}
		
	}   

	@Override
	public org.andengine.b.c.b a() {
		
		// set up screen buffer bounds
		visibleBounds = new org.andengine.b.a.a_2(0, 0, screenWidth, screenHeight);
				
		// set up drawing scheme
		org.andengine.b.c.b engineOptions = new org.andengine.b.c.b(
				true, org.andengine.b.c.e.PORTRAIT_FIXED, new org.andengine.b.c.a.c(screenWidth, screenHeight), visibleBounds);
		
		return engineOptions;
	}


	/**
	 * Returns true whenever touchEvent.f() is true, even with dragging off. A drag moves the
	 * player by a 0.25 second modifier from its current point to the touch point.
	 */
	@Override
	public boolean a(org.andengine.c.c.e touchScene, org.andengine.input.a.a_2 touchEvent) {
		if (touchEvent.f()) {	
			if (playerDragEnabled) {
				float oldX = player.f();
				float oldY = player.g();
				float newX = touchEvent.b();
				float newY = touchEvent.c();
				
				// snap touches near the screen edges onto the edges
				if (newY < 64) {
					newY = 0;
				}
				// With height 720, a touch at y 700 leaves 20, which is under 64, so newY becomes
				// 720 minus player.b_().
				if (screenHeight - newY < 64) {
					newY = screenHeight - player.b_();
				}
				// For example a touch at x 30 gives newX 0.
				if (newX < 64) {
					newX = 0;
				}
				if (screenWidth - newX < 64) {
					newX = screenWidth - player.a_();
				}
				
				org.andengine.c.a.f moveModifier = new org.andengine.c.a.f(0.25f, oldX, newX, oldY, newY);
				player.a(moveModifier);
			}
			return true;
		}
		return false;
	}
	
	@Override
	protected void b() {	
		
		// this is the font image
		org.andengine.opengl.c.a.a.a_2 textFontTexture = new org.andengine.opengl.c.a.a.a_2(q(), 256, 256, org.andengine.opengl.c.f.b);
		org.andengine.opengl.a.b.a("font/");
		org.andengine.opengl.c.a.a.a_2 titleFontTexture = new org.andengine.opengl.c.a.a.a_2(q(), 1000, 1000, org.andengine.opengl.c.f.b);
		
		// fonts
		textFont = new org.andengine.opengl.a.a_2(r(), textFontTexture, android.graphics.Typeface.create(android.graphics.Typeface.SANS_SERIF, android.graphics.Typeface.BOLD), 18, true, a.a);
		textFont.d();
		titleFont = new org.andengine.opengl.a.g(r(), titleFontTexture, android.graphics.Typeface.create(android.graphics.Typeface.SANS_SERIF, Typeface.BOLD), 90, true, a.a, 3f, a.b_3);
		titleFont.d();

		// this is the background image
		org.andengine.opengl.c.a.a.b.a("gfx/");
		backgroundAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 1000, 1000);
		backgroundRegion = org.andengine.opengl.c.a.a.b.a(backgroundAtlas, this, "background.png", 0, 0);

		// these are the sprite images
		spriteAtlas = new org.andengine.opengl.c.a.a.a_2(q(), 500, 1000, org.andengine.opengl.c.f.b);
		playerRegion = org.andengine.opengl.c.a.a.b.a(
				spriteAtlas, this, "player.png", 0, 0);
		ballRegion =  org.andengine.opengl.c.a.a.b.a(
				spriteAtlas, this, "ball.png", 0, 32);
		
		// x, y should be co-ordinates on the spritesheet
		okButtonRegion = org.andengine.opengl.c.a.a.b.a(
				spriteAtlas, this, "btnok.png", 0, 200);
		
		playButtonRegion = org.andengine.opengl.c.a.a.b.a(
				spriteAtlas, this, "btnplay.png", 0, 300);	
		
		showMeButtonRegion = org.andengine.opengl.c.a.a.b.a(
				spriteAtlas, this, "btnshowme.png", 0, 400);	
		
		// Called only after every region has been placed in its atlas.
		spriteAtlas.f();
		backgroundAtlas.f();
	}

	@Override
	protected org.andengine.c.c.e c() {
		h_2.a(new org.andengine.c.g.c());
		scene = new org.andengine.c.c.e();
		scene.a(new org.andengine.c.c.a.a(ColorPalette.colorBronze));
		// Registers this activity as the scene's touch listener, which routes drags to
		// a(touchScene, touchEvent).
		scene.a(this);

		physicsWorld = new org.andengine.d.a.a.d(
    			new Vector2(0, 0), false);
		
		// background picture		
		TutorialSprite backgroundSprite = new TutorialSprite(this, 0, 0, backgroundRegion, p());
		scene.b(backgroundSprite);
		
        final org.andengine.opengl.d.e vertexBufferObjectManager = p();
        // Four 2-pixel strips along the screen edges; each gets a static body below, so the player
        // stays within the screen.
        final org.andengine.c.b.b ground = new org.andengine.c.b.b(0, 
        		screenHeight - 2, screenWidth, 2, vertexBufferObjectManager);
        final org.andengine.c.b.b roof = new org.andengine.c.b.b(0, 0, screenWidth, 2, vertexBufferObjectManager);
        final org.andengine.c.b.b left = new org.andengine.c.b.b(0, 0, 2, screenHeight, vertexBufferObjectManager);
        final org.andengine.c.b.b right = new org.andengine.c.b.b(
        		screenWidth - 2, 0, 2, screenHeight, vertexBufferObjectManager);
        final FixtureDef wallFixtureDef = org.andengine.d.a.a.c.a(0, 0.5f, 0.5f);
        
        org.andengine.d.a.a.c.a(physicsWorld, ground, 
        		BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.c.a(physicsWorld, roof, 
        		BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.c.a(physicsWorld, left, 
        		BodyType.StaticBody, wallFixtureDef);
        org.andengine.d.a.a.c.a(physicsWorld, right, 
        		BodyType.StaticBody, wallFixtureDef);
        
        ground.a(a.b_3);
        roof.a(a.b_3);
        left.a(a.b_3);
        right.a(a.b_3);

        scene.b(ground);
        scene.b(roof);
        scene.b(left);
        scene.b(right);
        
        // Inset 32 on every side, which gives 416 by 656 at the default size.
        final org.andengine.c.b.b playField = new org.andengine.c.b.b(32, 32, 
        		screenWidth - 64, screenHeight - 64, p());
        playField.a(ColorPalette.colorIvory4);
        scene.b(playField);
                

        b_2 titleText = new b_2(0, 50,
        		titleFont, getString(R.string.game_name), vertexBufferObjectManager);
        titleText.b(screenWidth / 2 - titleText.a_() / 2);
        titleText.a(ColorPalette.colorLightGreen);
        scene.b(titleText);
        
        // Placed at 720 minus 350, which is y 370, and starts empty until showMessage() passes in
        // text.
        this.tutorialText = new b_2(0, screenHeight - 350,
        		textFont, "", 500,
        		new org.andengine.c.f.c(org.andengine.f.b_2.CENTER), p());
        tutorialText.b((screenWidth - tutorialText.a_()) / 2.0f);
        tutorialText.a(a.b_3);
        scene.b(tutorialText);
        
        // All three buttons share y 570 and the same centring, and each is added with scene.a()
        // before it is ever shown.
        okButton = new TutorialOkButton(this, 0, screenHeight - 150,
				okButtonRegion, p());
        okButton.b(screenWidth / 2 - okButton.a_() / 2);
        scene.a((org.andengine.c.c.d) okButton);
        
        showMeButton = new TutorialShowMeButton(this, 0, screenHeight - 150,
        		showMeButtonRegion, p());
        showMeButton.b(screenWidth / 2 - showMeButton.a_() / 2);
        scene.a((org.andengine.c.c.d) showMeButton);

        playButton = new TutorialPlayButton(this, 0, screenHeight - 150,
        		playButtonRegion, p());
        playButton.b(screenWidth / 2 - playButton.a_() / 2);
        scene.a((org.andengine.c.c.d) playButton);
        
        // The physics world is attached to the scene here, after all static bodies exist, so
        // player bodies created later join the same world.
        scene.a(physicsWorld);
        
		// repeating timer that drives the tutorial steps
		scene.a(new org.andengine.b.b.c.b(0.2f, true, new TutorialStepHandler(this, titleText)));

		return scene;
	}

}
