/*
 * Handles the confirm button of the update dialog that UpdateHandler builds. It logs a statistics
 * event, then shows a toast and stops when the download manager is full or already holds the
 * update URL. Otherwise it asks UpdateChecker to download the update. It reads the shared
 * UpdateChecker's versionInfo, which must be set before the dialog appears.
 */
package com.veltafen.sklr.update2;

import android.content.DialogInterface;

import com.baidu.mobstat.StatService;
import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.update.UpdateChecker;

class UpdateClickListener implements DialogInterface.OnClickListener {
	final UpdateHandler updateHandler;

	UpdateClickListener(UpdateHandler updateHandler) {
		this.updateHandler = updateHandler;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		StatService.onEvent(updateHandler.activity,"update","更新");
		// A full queue is checked first, so it is reported even when the same URL is also queued.
		if (DownloadManager.getInstance(updateHandler.activity)
				.isFull()) {
			updateHandler.activity.showToast("同时下载任务为:3");
			return;
		}
		if (DownloadManager
				.getInstance(updateHandler.activity)
				.containsUrl(
						UpdateChecker.getInstance(
								updateHandler.activity).versionInfo
								.getDownloadUrl())) {
			updateHandler.activity.showToast("该任务正在下载");
			return;
		}

		UpdateChecker.getInstance(updateHandler.activity)
				.downloadUpdate();
	}
}
