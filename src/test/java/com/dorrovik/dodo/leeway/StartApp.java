package com.dorrovik.dodo.leeway;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command: runs the launcher SplashScreen under Robolectric, lets its 3 s pass,
 * opens the Dashboard it starts and prints the texts its scene shows. Only that command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		System.out.println("SplashScreen started " + next.getComponent().getShortClassName());
		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		System.out.println("Dashboard shows:");
		print(dashboard.h_2.getScene());
	}

	private static void print(org.andengine.c.c_2 entity) {
		if (entity instanceof org.andengine.c.f.b_2) {
			String text = ((org.andengine.c.f.b_2) entity).getText();
			if (!text.isEmpty())
				System.out.println("  " + text.replace("\n", " "));
		}
		for (org.andengine.c.c_2 child : entity.getChildren())
			print(child);
	}
}
