/*
 * Background task that rebuilds the download history from the APK files in the download directory.
 * onPreExecute clears the activity's shared histories list and shows the loading view,
 * scanApkFiles fills that list off the UI thread, and showResult swaps the loading view back for
 * the list and acts on the returned code.
 */
package com.veltafen.sklr.activity;

import android.os.AsyncTask;
import android.view.View;

import com.veltafen.app.utils.PackageUtils;
import com.veltafen.sklr.R;
import com.veltafen.sklr.core.StoragePaths;
import com.veltafen.sklr.model.AppItem;

import java.io.File;

class LoadHistoryTask extends AsyncTask<Void, Integer, Integer> {

	final DownloadMgrActivity activity;

	LoadHistoryTask(DownloadMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	protected Integer doInBackground(Void... params) {
		// 扫描Apk文件
		return scanApkFiles(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		// 显示结果
		showResult(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		updateProgress(values);
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.histRoot.setVisibility(View.VISIBLE);
		activity.histList.setVisibility(View.INVISIBLE);
		activity.histories.clear();
	}

	/**
	 * 显示加载结果
	 * 
	 * @param result
	 */
	protected void showResult(Integer result) {
		super.onPostExecute(result);
		activity.histRoot.setVisibility(View.INVISIBLE);
		activity.histList.setVisibility(View.VISIBLE);
		switch (result) {
		case 0:
			// 无历史下载记录
			activity.showToast(activity
					.getString(R.string.not_yet_down_history));
			break;
		case 1:
			// 加载出现异常
			activity.showToast(activity.getString(R.string.load_apk_error));
			break;
		case 2:
			// 更新视图
			activity.histAdapter.notifyDataSetChanged();
			break;
		}
	}

	protected void updateProgress(Integer[] values) {
		super.onProgressUpdate(values);
	}

	/**
	 * 扫描历史下载目录，解析apk文件
	 * 
	 * @param params
	 */
	protected Integer scanApkFiles(Void... params) {
		File dirFile = new File(StoragePaths.getInstance(activity).downloadDir);
		File[] apkFiles = dirFile.listFiles(new ApkFileFilter(this));
		// listFiles returns null when the directory is missing or unreadable, so that case is
		// reported as no history, the same as an empty directory.
		if (apkFiles == null || apkFiles.length < 1) {
			// 无历史下载记录
			return 0;
		}
		for (File file : apkFiles) {
			AppItem appInfo = PackageUtils.parseApkInfo(activity,
					file.getAbsolutePath());
			// Installed state is looked up now so the history list can show whether each APK's
			// package is already on the device.
			appInfo.installed = PackageUtils.isPackageInstalled(activity,
					appInfo.packageName);
			activity.histories.add(appInfo);
			System.out.println(">>>install:" + appInfo.installed);
		}
		return 2;
	}
}
