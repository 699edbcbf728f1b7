/*
 * Asks the user to confirm cancelling a download before handing the task and its row index to
 * DownloadCancelConfirmListener.
 */
package com.veltafen.sklr.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.veltafen.sklr.download.DownloadTask;

class DownloadCancelClickListener implements View.OnClickListener {
	
	final DownloadTaskAdapter adapter;
	private final DownloadTask task;
	private final int position;
	
	DownloadCancelClickListener(DownloadTaskAdapter adapter, DownloadTask task, int position) {
		this.adapter = adapter;
		this.task = task;
		this.position = position;
	}

	
	public void onClick(View v) {

		// The negative button gets a null listener, so choosing cancel only dismisses the dialog
		// and leaves the task untouched.
		new AlertDialog.Builder(adapter.context)
				.setTitle("提示")
				.setMessage("确定取消")
				.setPositiveButton("确定",
						new DownloadCancelConfirmListener(this, task, position)).setNegativeButton("取消", null)
				.create().show();
	}
}
