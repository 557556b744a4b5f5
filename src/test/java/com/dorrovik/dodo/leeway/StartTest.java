/*
 * Checks that SplashScreen starts the Dashboard after a delay and finishes itself. It then checks
 * that a Dashboard with no stored progress shows level 1, 5 lives and 5 reserve lives marked with
 * the asterix string. collect is shared with other tests to read every text in a scene.
 */
package com.dorrovik.dodo.leeway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void splashOpensDashboardWithFreshDefaults() {
		SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		// No activity may start within 2900 ms, but one must start by 3100 ms, so the delay must
		// fall in that window.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertEquals(null, shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Dashboard.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());

		Dashboard dashboard = Robolectric.buildActivity(Dashboard.class, next).setup().get();
		java.util.List<String> texts = new java.util.ArrayList<>();
		collect(dashboard.h_2.getScene(), texts);
		assertTrue(texts.contains(dashboard.getString(R.string.level_label_prefix) + 1));
		assertTrue(texts.contains(dashboard.getString(R.string.lives_label_prefix) + 5));
		assertTrue(texts.contains(dashboard.getString(R.string.reserve_lives_label_prefix) + 5
				+ dashboard.getString(R.string.asterix)));
	}

	/**
	 * Walks the entity tree depth first, a parent before its children, and adds the text of each
	 * text entity, empty ones included.
	 */
	static void collect(org.andengine.c.c_2 entity, java.util.List<String> texts) {
		if (entity instanceof org.andengine.c.f.b_2)
			texts.add(((org.andengine.c.f.b_2) entity).getText());
		for (org.andengine.c.c_2 child : entity.getChildren())
			collect(child, texts);
	}
}
