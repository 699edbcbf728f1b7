/*
 * Shows a confirmation dialog when an APK row's delete button is clicked. It passes the row's item
 * and its bind-time index to ApkDeleteConfirmListener, which does the actual deletion.
 */
package com.veltafen.sklr.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.veltafen.sklr.model.AppItem;

class ApkDeleteClickListener implements View.OnClickListener {

	final ApkListAdapter adapter;

	private final AppItem apkInfo;
	private final int position;

	ApkDeleteClickListener(ApkListAdapter adapter, AppItem apkInfo, int position) {
		this.adapter = adapter;
		this.apkInfo = apkInfo;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The dialog is built from the adapter's context, so that context must be able to host a
		// dialog, such as an activity.
		new AlertDialog.Builder(adapter.context).setTitle("提示").setMessage("确定删除?")
				.setPositiveButton("删除", new ApkDeleteConfirmListener(this, apkInfo, position))
				.setNegativeButton("取消", new ApkDeleteCancelListener(this)).create().show();
	}
}
