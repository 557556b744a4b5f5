// Stand-in for the AndEngine engine (the type of the activity's field h_2): a plain replacement that
// lets the game's code run under Robolectric; no GL drawing.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.List;

/**
 * The engine loop. While running it ticks on the main thread (a Handler on the main looper posts
 * itself every 16 ms); each tick takes the seconds elapsed since the previous one from
 * SystemClock.uptimeMillis(), runs the runnables queued with {@link #runOnUpdateThread}, then the
 * engine's own update handlers, then updates the scene. Touches from the render view go to the
 * scene on the same thread.
 */
public class Engine {
	private static final long TICK_MILLIS = 16;

	private final org.andengine.b.c.b options;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<org.andengine.b.b.UpdateHandler> updateHandlers = new ArrayList<>();
	private final List<Runnable> pending = new ArrayList<>();
	private org.andengine.c.c.e scene;
	private boolean running;
	private long lastTick;

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			long now = SystemClock.uptimeMillis();
			float elapsed = (now - lastTick) / 1000f;
			lastTick = now;
			onUpdate(elapsed);
			if (running) {
				handler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(org.andengine.b.c.b options) {
		this.options = options;
	}

	public org.andengine.b.c.b getOptions() {
		return options;
	}

	/** Registers an engine-level update handler, ticked before the scene. */
	public void a(org.andengine.b.b.UpdateHandler updateHandler) {
		updateHandlers.add(updateHandler);
	}

	public org.andengine.c.c.e getScene() {
		return scene;
	}

	public void setScene(org.andengine.c.c.e scene) {
		this.scene = scene;
	}

	/** Queues a runnable for the next tick. */
	public void runOnUpdateThread(Runnable runnable) {
		pending.add(runnable);
	}

	public void start() {
		if (running) {
			return;
		}
		running = true;
		lastTick = SystemClock.uptimeMillis();
		handler.postDelayed(tick, TICK_MILLIS);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(tick);
	}

	/** Hands a touch event (in camera coordinates) to the scene; true if something handled it. */
	public boolean onTouch(org.andengine.input.a.a_2 event) {
		return scene != null && scene.onTouch(event);
	}

	private void onUpdate(float secondsElapsed) {
		List<Runnable> now = new ArrayList<>(pending);
		pending.clear();
		for (Runnable runnable : now) {
			runnable.run();
		}
		for (org.andengine.b.b.UpdateHandler updateHandler : new ArrayList<>(updateHandlers)) {
			updateHandler.onUpdate(secondsElapsed);
		}
		if (scene != null) {
			scene.onUpdate(secondsElapsed);
		}
	}
}
