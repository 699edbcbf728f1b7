/*
 * Timer task that passes a URL to MainActivity's shareController handler, so nothing touches the
 * browser from the timer's own thread.
 */
package com.veltafen.sklr.activity;

import java.util.TimerTask;

class LoadUrlTask extends TimerTask {

	final MainActivity activity;

	private final String url;

	LoadUrlTask(MainActivity activity, String url) {
		this.activity = activity;
		this.url = url;
	}

	@Override
	public void run() {
		// Message 10 carries the URL to the shareController handler.
		activity.shareController.obtainMessage(10, url).sendToTarget();
	}
}
