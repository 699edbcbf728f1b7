/*
 * Mirrors one download task in a custom notification. Every callback except onDelete rebuilds the
 * RemoteViews with the task title, a state text and a progress bar, then posts them under an id
 * taken from the URL's hash, so each post replaces the previous one; onDelete cancels that id.
 * While starting or downloading, the notification is ongoing; after finish, failure or pause it
 * can be dismissed and is cancelled when tapped.
 */
package com.veltafen.sklr.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.widget.RemoteViews;

import com.veltafen.sklr.R;

/**
 * 在通知栏显示下载任务的进度和结果
 */
public class DownloadNotificationListener implements DownloadListener {
	private final Context context;
	private final DownloadTask task;
	private final NotificationManager notificationManager;

	public DownloadNotificationListener(Context context, DownloadTask task) {
		this.context = context;
		this.task = task;
		this.notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	/**
	 * 以任务网址区分各任务的通知
	 */
	@SuppressWarnings("deprecation")
	private void notify(String state, boolean ongoing) {
		RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.notify_download);
		views.setImageViewResource(R.id.noitfy_icon, R.drawable.ic_launcher);
		views.setTextViewText(R.id.notify_text, task.getTitle());
		views.setTextViewText(R.id.notify_state, state);
		views.setProgressBar(R.id.notify_processbar, 100, percent(), false);
		Notification notification = new Notification.Builder(context)
				.setSmallIcon(R.drawable.ic_launcher).setContent(views)
				.setOngoing(ongoing).setAutoCancel(!ongoing).build();
		notificationManager.notify(task.getUrl().hashCode(), notification);
	}

	/** 已下载的百分比，总大小未知时为 0 */
	private int percent() {
		// 100L forces long arithmetic so large byte counts cannot overflow int. For example, 2500
		// of 10000 bytes gives 25, and the zero check avoids dividing by zero.
		return task.getTotalSize() > 0 ? (int) (100L * task.getFinishedSize() / task.getTotalSize()) : 0;
	}

	@Override
	public void onStart() {
		notify(context.getString(R.string.begin_download), true);
	}

	@Override
	public void onProgress(long downloaded, long fileSize, long speed) {
		// The arguments go unused; the percentage comes from the sizes the worker has already
		// stored on the task.
		notify(percent() + "%", true);
	}

	/** 任务被删除 */
	@Override
	public void onDelete() {
		notificationManager.cancel(task.getUrl().hashCode());
	}

	/** 下载完成 */
	@Override
	public void onFileSaved(String path) {
		notify(context.getString(R.string.finish), false);
	}

	/** 下载失败 */
	@Override
	public void onFailure(String msg) {
		notify(context.getString(R.string.download_failed), false);
	}

	/** 暂停或停止 */
	@Override
	public void onPause() {
		notify(context.getString(R.string.pause), false);
	}
}
