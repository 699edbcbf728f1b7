/*
 * Runnable that refreshes the download task list when a task stops downloading and logs the
 * stopped task's URL.
 */
package com.veltafen.sklr.activity;

/**
 * 停止下载Runnable
 * 
 */
class StopDownloadRunnable implements Runnable {

	final DownloadMgrActivity.TaskListener owner;

	StopDownloadRunnable(DownloadMgrActivity.TaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.taskAdapter.notifyDataSetChanged();
		System.out.println(owner.task.getUrl() + "停止下载");
	}
}
