/*
 * Broadcast receiver that keeps the installed flags of the download history items in step with
 * package install and removal broadcasts, refreshing the history list whenever a flag changes;
 * other actions are ignored.
 */
package com.veltafen.sklr.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.veltafen.sklr.model.AppItem;

class PackageChangeReceiver extends BroadcastReceiver {

	final DownloadMgrActivity activity;

	PackageChangeReceiver(DownloadMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		System.out.println(">>>监听:" + action + "------------------");
		// The data string has the form package:<name>, so each item's package name is prefixed
		// with "package:" before comparing; for example "package:com.example.app" matches an item
		// whose packageName is com.example.app.
		String packageName = intent.getDataString();
		// Install and remove broadcasts toggle the installed flag of the first matching history
		// item.
		if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
			System.out.println(">>> 安装" + packageName);
			// 安装应用
			for (AppItem appItem : activity.histories) {
				if (packageName.equals("package:" + appItem.packageName)) {
					appItem.installed = true;
					activity.histAdapter.notifyDataSetChanged();
					break;
				}
			}
		} else if (Intent.ACTION_PACKAGE_REMOVED.equals(action)) {
			System.out.println(">>> 卸载" + packageName);
			// 卸载应用
			for (AppItem appItem : activity.histories) {
				if (packageName.equals("package:" + appItem.packageName)) {
					appItem.installed = false;
					activity.histAdapter.notifyDataSetChanged();
					break;
				}
			}
		}

	}
}
