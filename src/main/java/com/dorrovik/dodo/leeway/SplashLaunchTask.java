/*
 * Runnable for the splash screen that starts the Dashboard activity, applies the splash transition
 * and then finishes the splash so the back stack does not return to it.
 */
package com.dorrovik.dodo.leeway;

import android.content.Intent;

class SplashLaunchTask implements Runnable 
{
	final SplashScreen splash;

	SplashLaunchTask(SplashScreen splash)
	{
		this.splash = splash;
	}

	@Override
	public void run()
	{
		Intent launchDashBoard = new Intent(splash, Dashboard.class);
		splash.startActivity(launchDashBoard);
		splash.applyScreenTransition();
		splash.finish();
	}
}
