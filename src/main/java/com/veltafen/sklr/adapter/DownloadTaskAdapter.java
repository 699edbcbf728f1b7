/*
 * Displays download tasks with a progress bar, a percentage or failure text, and pause/resume and
 * cancel buttons. Like the other adapters here, it reads from a caller's ArrayList held by
 * reference. The per-row listeners created in getView change task state through DownloadManager
 * and edit that list. They then invalidate the adapter so rows are redrawn from the current task
 * state.
 */
package com.veltafen.sklr.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.download.DownloadState;
import com.veltafen.sklr.download.DownloadTask;

import java.util.ArrayList;

public class DownloadTaskAdapter extends ArrayAdapter {

	final Context context;
	final ArrayList downloadTasks;
	
	public DownloadTaskAdapter(Context context, int resource, ArrayList tasks) {
		// The superclass gets no objects; the overrides read downloadTasks directly.
		super(context, resource);
		
		this.context = context;
		this.downloadTasks = tasks;
	}
	
	@Override
	public int getCount() {
		
		return downloadTasks.size();
	}

	@Override
	public Object getItem(int position) {
		
		return getTask(position);
	}
	
	public DownloadTask getTask(int position) {
		
		return (DownloadTask) downloadTasks.get(position);
	}

	@Override
	public long getItemId(int position) {
		
		// Ids are the task ids, not positions.
		return ((DownloadTask)downloadTasks.get(position)).getId();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		DownloadTaskViewHolder holder;

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_downtask, null);
			holder = new DownloadTaskViewHolder();

			holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progBar_item_downtask);
			holder.fileNameView = (TextView) convertView.findViewById(R.id.tvFileName_item_downtask);
			holder.processView = (TextView) convertView.findViewById(R.id.tvProcess_item_downtask);
			holder.pauseButton = (TextView) convertView.findViewById(R.id.tvActionPause_item_downtask);
			holder.cancelButton = (TextView) convertView.findViewById(R.id.tvActionCancel_item_downtask);

			convertView.setTag(holder);
		} else {
			holder = (DownloadTaskViewHolder) convertView.getTag();
		}

		DownloadTask task = (DownloadTask) downloadTasks.get(position);

		int percent = 0;
		
		// A zero total size leaves the bar at 0 and avoids dividing by zero.
		if (task.getTotalSize() != 0) {
			// Integer math truncates: 250 of 1000 finished gives 25, and 999 of 1000 gives 99.
			percent = (int) (task.getFinishedSize() * 100 / task.getTotalSize());
		}

		holder.fileNameView.setText(task.getFileName());
		holder.progressBar.setProgress(percent);
		// A failed task shows the failure string instead of its percentage, while the bar keeps
		// that percentage.
		if (task.getState().equals(DownloadState.FAILED)) {
			holder.processView.setText(context.getString(R.string.download_failed));
		} else {
			holder.processView.setText(percent + "%");
		}
		
		
		
		// Any state other than DOWNLOADING labels the button resume (继续) rather than pause (暂停),
		// matching what DownloadToggleClickListener does on click.
		if (task.getState().equals(DownloadState.DOWNLOADING)) {
			holder.pauseButton.setText("暂停");
		} else {
			holder.pauseButton.setText("继续");
		}
		
		holder.pauseButton.setOnClickListener(new DownloadToggleClickListener(this, task));
		holder.cancelButton.setOnClickListener(new DownloadCancelClickListener(this, task, position));

		return convertView;
	}


	private static final class DownloadTaskViewHolder {

		public ProgressBar progressBar;
		public TextView fileNameView;
		public TextView processView;
		public TextView pauseButton;
		public TextView cancelButton;
	}
}
