/*
 * Runnable that refreshes the download task list and then shows the given message as a toast,
 * reaching the activity through the owning task listener.
 */
package com.veltafen.sklr.activity;

/**
 * 消息通知Runnable
 * 
 */
class NotifyMessageRunnable implements Runnable {

	final DownloadMgrActivity.TaskListener owner;

	private final String message;

	NotifyMessageRunnable(DownloadMgrActivity.TaskListener owner, String message) {
		this.owner = owner;
		this.message = message;
	}

	@Override
	public void run() {
		owner.activity.taskAdapter.notifyDataSetChanged();
		owner.activity.showToast(message);
	}

}
