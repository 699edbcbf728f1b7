/*
 * Timer task that starts a fresh UpdateCheckThread on each tick, so the network check never blocks
 * the timer thread.
 */
package com.veltafen.sklr.activity;

import java.util.TimerTask;

class CheckUpdateTimerTask extends TimerTask {

	final MainActivity activity;

	CheckUpdateTimerTask(MainActivity activity) {
		this.activity = activity;
	}

	/**
	 * 重写TimerTask方法，处理定时任务
	 */
	@Override
	public void run() {
		// 开启子线程进行后台的更新检查
		new UpdateCheckThread(this).start();
	}
}
