/*
 * Toggles a download between paused and running from its row's button.
 */
package com.veltafen.sklr.adapter;

import android.view.View;

import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.download.DownloadState;
import com.veltafen.sklr.download.DownloadTask;

class DownloadToggleClickListener implements View.OnClickListener {
	
	final DownloadTaskAdapter adapter;
	
	private final DownloadTask task;
	
	DownloadToggleClickListener(DownloadTaskAdapter adapter, DownloadTask task) {
		this.adapter = adapter;
		this.task = task;
	}
	
	public void onClick(View v) {
		// State is read at click time, not bind time, so the action follows the task's current
		// state even if the row label is out of date.
		if (task.getState().equals(DownloadState.DOWNLOADING)) {
			DownloadManager.getInstance(adapter.context).pauseTask(task);
			// Invalidating makes getView run again and relabel the button from whatever state the
			// manager has left the task in.
			adapter.notifyDataSetInvalidated();
		} else {
			DownloadManager.getInstance(adapter.context).resumeTask(task);
			adapter.notifyDataSetInvalidated(); 
		}
	}
}
