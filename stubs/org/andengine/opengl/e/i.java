// Stand-in for the AndEngine engine's render surface view: a plain replacement that lets the game's
// code run under Robolectric; no GL drawing.
package org.andengine.opengl.e;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * The render view. It draws nothing; it turns its MotionEvents into touch events in camera
 * coordinates (view size scaled to the camera size; 1:1 while the view has no size) and hands them
 * to the engine it is bound to.
 */
public class i extends View {
	private org.andengine.b.Engine engine;

	public i(Context context) {
		super(context);
	}

	/** Binds the view to the engine (and its activity). */
	public void a(org.andengine.b.Engine engine, org.andengine.e.a.g activity) {
		this.engine = engine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (engine == null) {
			return false;
		}
		org.andengine.b.a.a_2 camera = engine.getOptions().getCamera();
		float scaleX = getWidth() > 0 ? camera.getWidth() / getWidth() : 1f;
		float scaleY = getHeight() > 0 ? camera.getHeight() / getHeight() : 1f;
		engine.onTouch(new org.andengine.input.a.a_2(event.getActionMasked(),
				camera.getX() + event.getX() * scaleX, camera.getY() + event.getY() * scaleY));
		return true;
	}
}
