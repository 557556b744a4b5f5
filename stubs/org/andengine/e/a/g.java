// Stand-in for the AndEngine engine's base game activity: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.e.a;

import android.app.Activity;
import android.os.Bundle;

/**
 * Base game activity. onCreate: the engine {@link #h_2} is made from the options of {@link #a()},
 * then {@link #d()} sets the content view (the render view {@link #i}), {@link #b()} loads the
 * resources, {@link #c()} builds the scene, which the engine gets, and the engine loop starts.
 * The loop stops in onPause and onDestroy and starts again in onResume.
 */
public abstract class g extends Activity {
	/** The engine. */
	public org.andengine.b.Engine h_2;
	/** The render view, set by {@link #d()}. */
	public org.andengine.opengl.e.i i;

	private final org.andengine.opengl.d.e vertexBufferObjectManager = new org.andengine.opengl.d.e();
	private final org.andengine.opengl.c.TextureManager textureManager = new org.andengine.opengl.c.TextureManager();
	private final org.andengine.opengl.a.FontManager fontManager = new org.andengine.opengl.a.FontManager();

	/** Engine options (camera and screen). */
	public abstract org.andengine.b.c.b a();

	/** Loads the resources (fonts, textures, sounds). */
	protected abstract void b();

	/** Builds the scene. */
	protected abstract org.andengine.c.c.e c();

	/** Sets the content view: the render view bound to the engine. */
	protected void d() {
		i = new org.andengine.opengl.e.i(this);
		i.a(h_2, this);
		setContentView(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		h_2 = new org.andengine.b.Engine(a());
		d();
		b();
		h_2.setScene(c());
		h_2.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
		h_2.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		h_2.stop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		h_2.stop();
	}

	/** The vertex-buffer manager that shapes and texts take. */
	public org.andengine.opengl.d.e p() {
		return vertexBufferObjectManager;
	}

	/** The texture manager that atlases take. */
	public org.andengine.opengl.c.TextureManager q() {
		return textureManager;
	}

	/** The font manager that fonts take. */
	public org.andengine.opengl.a.FontManager r() {
		return fontManager;
	}

	/** Runs the runnable on the update thread (the main thread) at the engine's next tick. */
	public void a(Runnable runnable) {
		h_2.runOnUpdateThread(runnable);
	}
}
