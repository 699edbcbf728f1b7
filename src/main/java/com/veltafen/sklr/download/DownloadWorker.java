/*
 * Downloads one task into its temp file on a dedicated thread, updating the shared DownloadTask
 * and notifying the manager's listeners. pause and stop may come from any thread and only set
 * stopState, which the read loop checks before each buffer. The outcome reaches DownloadManager
 * through completeTask, through failTask, or through removeTask after a pause or stop.
 */
package com.veltafen.sklr.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;

/**
 * 在自己的线程里把任务的网址下载到临时文件；新添加的任务从头下载，继续的任务从临时文件的断点续传。
 */
class DownloadWorker implements Runnable {
	private final DownloadManager manager;
	private final DownloadTask task;
	/**
	 * 暂停或停止后任务应处的状态，为 null 时继续下载
	 */
	private volatile DownloadState stopState;

	DownloadWorker(DownloadManager manager, DownloadTask task) {
		this.manager = manager;
		this.task = task;
	}

	void start() {
		new Thread(this).start();
	}

	void pause() {
		stopState = DownloadState.PAUSE;
	}

	void stop() {
		stopState = DownloadState.Stop;
	}

	@Override
	public void run() {
		File tempFile = new File(task.tempFilePath);
		// 新添加的任务（INITIALIZE）覆盖旧的临时文件
		long finished = task.getState() == DownloadState.INITIALIZE ? 0 : tempFile.length();
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			if (finished > 0) {
				connection.setRequestProperty("Range", "bytes=" + finished + "-");
			}
			int code = connection.getResponseCode();
			// 服务器不支持断点时从头下载
			if (code == HttpURLConnection.HTTP_OK) {
				// Resetting here also makes the FileOutputStream below truncate instead of append,
				// so a 3000-byte temp file answered with 200 is rewritten from byte 0.
				finished = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code + " " + connection.getResponseMessage());
			}
			// 长度未知时总大小记为 0
			long length = connection.getContentLengthLong();
			// With 206 the Content-Length counts only the remaining bytes, so 3000 bytes already
			// saved plus 7000 sent gives a total of 10000.
			long total = length < 0 ? 0 : finished + length;
			task.setTotalSize(total);
			task.setFinishedSize(finished);
			task.setState(DownloadState.DOWNLOADING);
			manager.updateTask(task);
			for (Iterator it = manager.getListeners(task).iterator(); it.hasNext();) {
				((DownloadListener) it.next()).onStart();
			}

			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(tempFile, finished > 0);
			try {
				byte[] buffer = new byte[8192];
				long startTime = System.currentTimeMillis();
				long startSize = finished;
				long lastReport = 0;
				int count;
				// stopState is tested before each read, so a pause takes effect between buffers
				// and not in the middle of a read.
				while (stopState == null && (count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					finished += count;
					task.setFinishedSize(finished);
					long now = System.currentTimeMillis();
					// 每 500 毫秒报告一次进度，速度以字节/秒计
					if (now - lastReport >= 500 || finished == total) {
						lastReport = now;
						// The speed counts only bytes fetched in this run: 512000 bytes over 2000
						// ms gives 256000 B/s, and max(1, ...) avoids dividing by zero in the
						// first millisecond.
						long speed = (finished - startSize) * 1000 / Math.max(1, now - startTime);
						task.setSpeed(speed);
						for (Iterator it = manager.getListeners(task).iterator(); it.hasNext();) {
							((DownloadListener) it.next()).onProgress(finished, total, speed);
						}
					}
				}
			} finally {
				out.close();
				in.close();
			}
			if (stopState == null) {
				task.setState(DownloadState.FINISHED);
				task.setPercent(100);
				manager.completeTask(task);
			}
		} catch (IOException e) {
			// An error raised after a pause or stop is treated as that stop, not as a failure.
			if (stopState == null) {
				task.setState(DownloadState.FAILED);
				manager.failTask(task, e.getMessage());
			}
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		if (stopState != null) {
			task.setState(stopState);
			manager.removeTask(task);
		}
	}
}
