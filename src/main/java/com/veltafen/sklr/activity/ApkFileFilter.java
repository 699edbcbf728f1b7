/*
 * Filters a directory listing down to files whose names end in .apk and that FileUtils accepts as
 * valid APKs, using the task's activity as context.
 */
package com.veltafen.sklr.activity;

import com.veltafen.app.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;

class ApkFileFilter implements FileFilter {

	final LoadHistoryTask task;

	ApkFileFilter(LoadHistoryTask task) {
		this.task = task;
	}

	@Override
	public boolean accept(File pathname) {
		return pathname.getName().endsWith(".apk")
				&& FileUtils.isValidApkFile(task.activity,
						pathname.getAbsolutePath());
	}
}
