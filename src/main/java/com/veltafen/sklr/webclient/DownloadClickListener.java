/*
 * Handles the save button of the download prompt. After logging a statistics event, it refuses the
 * download when the DownloadManager is full or already holds this URL, and reports the reason
 * through showToast. Otherwise it picks a file name in the download directory, queues a
 * DownloadTask, and attaches a notification listener plus a DownloadCallback that installs the
 * file once it is saved.
 */
package com.veltafen.sklr.webclient;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.veltafen.app.utils.FileUtils;
import com.veltafen.sklr.R;
import com.veltafen.sklr.core.StoragePaths;
import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.download.DownloadNotificationListener;
import com.veltafen.sklr.download.DownloadTask;

import java.io.File;

/**
 * Dialog弹出窗口上监听器 '保存'
 *
 */
class DownloadClickListener  implements DialogInterface.OnClickListener {
	/**
	 * The prompt thread that created this listener; its owner supplies the context and showToast,
	 * and DownloadCallback follows the same chain.
	 */
	final DownloadPromptThread thread;
	private final String url;
	private final String fileName;
	
	DownloadClickListener(DownloadPromptThread thread, final String url, final String fileName) {
     	 this.thread = thread;
     	 this.url = url;
     	 this.fileName = fileName;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Context context = thread.owner.context;
		StatService.onEvent(context, "down", "下载");

		if (DownloadManager.getInstance(context).isFull()) {
			thread.owner.showToast("同时下载任务为:3");
		} else if (DownloadManager.getInstance(context)
				.containsUrl(url)) {
			thread.owner.showToast("该任务正在下载");
		} else {
			// 保存文件的目录
			String saveFileDir = StoragePaths.getInstance(context).downloadDir;
			// The saved name is taken from the path that getUniqueFileName returns, so it may
			// differ from the fileName shown in the prompt, which is still passed to the task as
			// well.
			String saveFilePath = FileUtils.getUniqueFileName( saveFileDir
					+ File.separator + fileName);
			String saveFileName = FileUtils.getFileName(saveFilePath);
			DownloadTask task = new DownloadTask( url, saveFileDir , saveFileName , fileName, null);
			DownloadManager.getInstance(context).addTask(task);
			// 设置通知
			DownloadManager.getInstance(context).addListener(task,
					new DownloadNotificationListener(context, task));
			DownloadManager.getInstance(context).addListener(task,
					new DownloadCallback(this));
			Toast.makeText(context, context.getString(R.string.begin_download), Toast.LENGTH_SHORT).show();
		}
	}
}
