/*
 * Cancels a download through the DownloadManager singleton and removes its row once the user
 * confirms.
 */
package com.veltafen.sklr.adapter;

import android.content.DialogInterface;

import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.download.DownloadTask;

class DownloadCancelConfirmListener implements DialogInterface.OnClickListener {

	final DownloadCancelClickListener parent;
	private final DownloadTask task;
	private final int position;

	DownloadCancelConfirmListener(DownloadCancelClickListener parent, DownloadTask task, int position) {
		
		this.parent = parent;
		this.task = task;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		// Cancellation runs before the row check, so the task is cancelled even when no row is
		// removed.
		DownloadManager.getInstance(parent.adapter.context).cancelTask(task, parent.adapter.context);

		// The index was captured when the row was bound. The bounds check skips removal if the
		// list has since shrunk, for example position 2 in a two-item list.
		if (parent.adapter.downloadTasks.size() > position) {
			parent.adapter.downloadTasks.remove(position);
			parent.adapter.notifyDataSetInvalidated();
		}
	}
}
