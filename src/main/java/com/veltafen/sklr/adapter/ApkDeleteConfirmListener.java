/*
 * Deletes an APK file and its list row once the user confirms in the dialog that
 * ApkDeleteClickListener builds.
 */
package com.veltafen.sklr.adapter;

import android.content.DialogInterface;

import com.veltafen.sklr.model.AppItem;

import java.io.File;

class ApkDeleteConfirmListener implements DialogInterface.OnClickListener {

	final ApkDeleteClickListener parent;

	private final AppItem apkInfo;
	private final int position;

	ApkDeleteConfirmListener(ApkDeleteClickListener parent, AppItem apkInfo, int position) {
		this.parent = parent;
		this.apkInfo = apkInfo;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		File apk = new File(apkInfo.filePath);
		if (apk.exists()) {
			apk.delete();
		}

		// The row is removed by its bind-time index even when the file was already missing.
		// Invalidating then makes the list re-read the adapter's shared list.
		parent.adapter.apkInfos.remove(position);
		parent.adapter.notifyDataSetInvalidated();
	}
}
