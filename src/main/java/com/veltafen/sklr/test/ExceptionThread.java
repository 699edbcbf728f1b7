/*
 * Runs on its own thread and schedules a ThrowTask on a new Timer, which fires it one second later
 * on the Timer's own thread.
 */
package com.veltafen.sklr.test;

import java.util.Timer;

class ExceptionThread extends Thread {
	final TestButtonListener clickListener;
	
	ExceptionThread(TestButtonListener clickListener) {
		super();
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		new Timer().schedule(new ThrowTask(this), 1000);
	}
}
