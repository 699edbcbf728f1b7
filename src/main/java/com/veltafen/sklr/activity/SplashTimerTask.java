/*
 * Polls the splash screen's ready flag on each tick; once it is set, opens the main screen,
 * cancels this task and finishes the splash.
 */
package com.veltafen.sklr.activity;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

	final StartActivity activity;

	SplashTimerTask(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.ready) {
			activity.goToMain();
			cancel();
			activity.finish();
		}
	}
}
