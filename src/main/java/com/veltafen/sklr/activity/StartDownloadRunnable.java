/*
 * Runnable that refreshes the download task list when a task starts downloading and logs the
 * started task's URL.
 */
package com.veltafen.sklr.activity;

/**
 * 开始下载Runnable
 * 
 */
class StartDownloadRunnable implements Runnable {

	final DownloadMgrActivity.TaskListener owner;

	StartDownloadRunnable(DownloadMgrActivity.TaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.taskAdapter.notifyDataSetChanged();
		System.out.println(owner.task.getUrl() + "开始下载");
	}
}
