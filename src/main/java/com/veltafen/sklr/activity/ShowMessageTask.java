package com.veltafen.sklr.activity;

import java.util.TimerTask;

class ShowMessageTask extends TimerTask {

	final MainActivity activity;

	private final String message;

	ShowMessageTask(MainActivity activity, String msg) {
		this.activity = activity;
		this.message = msg;
	}

	@Override
	public void run() {
		// Message 10 carries the text to the shareController handler.
		activity.shareController.obtainMessage(10, message).sendToTarget();
	}
}
