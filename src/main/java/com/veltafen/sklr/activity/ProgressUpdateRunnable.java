/*
 * Refreshes the download task list on progress at most once per refreshIntervalMs, using the
 * activity's shared lastRefreshTime as the throttle.
 */
package com.veltafen.sklr.activity;

/**
 * 进度更新Runnable
 * 
 */
class ProgressUpdateRunnable implements Runnable {

	final DownloadMgrActivity.TaskListener owner;

	ProgressUpdateRunnable(DownloadMgrActivity.TaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		// Calls inside the interval are dropped; for example, if refreshIntervalMs were 1000, a
		// call 800 ms after the last refresh would do nothing.
		if (System.currentTimeMillis() - owner.activity.lastRefreshTime > owner.activity.refreshIntervalMs) {
			owner.activity.taskAdapter.notifyDataSetChanged();
			if (owner.task.getFinishedSize() % 50L == 0L) {
				System.out.println(owner.task.getUrl() + "下载: "
						+ owner.task.getSpeed());
			}
			owner.activity.lastRefreshTime = System.currentTimeMillis();
		}
	}
}
