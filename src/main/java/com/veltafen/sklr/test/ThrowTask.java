/*
 * Timer task that throws an ArithmeticException on the Timer thread whenever it runs.
 */
package com.veltafen.sklr.test;

import java.util.TimerTask;

class ThrowTask extends TimerTask {
	final ExceptionThread thread;
	
	ThrowTask(ExceptionThread thread) {
		super();
		this.thread = thread;
	}
	
	@Override
	public void run() {
		throw new ArithmeticException("算数错误 测试");
	}

}
