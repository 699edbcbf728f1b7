/*
 * Runnable that refreshes the download task list after a task pauses and logs the paused task's
 * URL.
 */
package com.veltafen.sklr.activity;

/**
 * 暂停下载Runnable
 * 
 */
class PauseDownloadRunnable implements Runnable {

	final DownloadMgrActivity.TaskListener owner;

	PauseDownloadRunnable(DownloadMgrActivity.TaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.taskAdapter.notifyDataSetChanged();
		System.out.println(owner.task.getUrl() + "暂停下载");
	}
}
