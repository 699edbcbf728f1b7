/*
 * Starts installing a listed APK. If its file has vanished from disk, it warns the user and drops
 * the stale row from the adapter's list.
 */
package com.veltafen.sklr.adapter;

import android.view.View;

import com.veltafen.app.utils.PackageUtils;
import com.veltafen.sklr.model.AppItem;

import java.io.File;

class ApkInstallClickListener implements View.OnClickListener {

	final ApkListAdapter adapter;

	private final AppItem apkInfo;
	private final int position;

	ApkInstallClickListener(ApkListAdapter adapter, AppItem apkInfo, int position) {
		this.adapter = adapter;
		this.apkInfo = apkInfo;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		File apk = new File(apkInfo.filePath);
		if (apk.exists()) {
			// Installation itself is handed to PackageUtils.installApk with the stored path.
			PackageUtils.installApk(adapter.context, apkInfo.filePath);
		} else {
			// The toast says the file does not exist. The row removed is the one at the index
			// captured when the row was bound.
			adapter.showToast("该文件不存在");
			adapter.apkInfos.remove(position);
			adapter.notifyDataSetInvalidated();
		}
	}
}
