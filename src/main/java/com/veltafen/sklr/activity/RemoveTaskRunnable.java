/*
 * Removes the owner's task from the activity's visible task list and from DownloadManager's task
 * list, refreshing the adapter in between so the row disappears.
 */
package com.veltafen.sklr.activity;

import com.veltafen.sklr.download.DownloadManager;

/**
 * 移除下载任务Runnable
 * 
 */
class RemoveTaskRunnable implements Runnable {

	final DownloadMgrActivity.TaskListener owner;

	RemoveTaskRunnable(DownloadMgrActivity.TaskListener owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.activity.tasks.remove(owner.task);
		owner.activity.taskAdapter.notifyDataSetChanged();
		DownloadManager.getInstance(owner.activity).getAllTasks()
				.remove(owner.task);
	}
}
