/*
 * Launches the installed app that matches a listed APK's package. When that package is this app
 * itself, it instead closes the current screen with a slide animation.
 */
package com.veltafen.sklr.adapter;

import android.content.Intent;
import android.view.View;

import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.DownloadMgrActivity;
import com.veltafen.sklr.model.AppItem;

/**
 * Opens the installed app whose package name is held in apkInfo.packageName.
 */
class ApkOpenClickListener implements View.OnClickListener {

	final ApkListAdapter adapter;
	private final AppItem apkInfo;

	ApkOpenClickListener(ApkListAdapter adapter, AppItem apkInfo) {
		this.adapter = adapter;
		this.apkInfo = apkInfo;
	}

	@Override
	public void onClick(View v) {
		// Opening this app itself just closes the download manager screen
		if (adapter.context.getPackageName().equals(apkInfo.packageName)) {
			// The adapter's context must be a DownloadMgrActivity; any other context makes this
			// cast throw.
			DownloadMgrActivity activity = (DownloadMgrActivity) adapter.context;
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
		} else {
			// The package manager returns null when the package has no launchable activity, for
			// instance when it is not installed.
			Intent openIntent = adapter.context.getPackageManager().getLaunchIntentForPackage(apkInfo.packageName);

			if (openIntent == null) {
				adapter.showToast(String.format(adapter.context.getString(R.string.package_no_installed), apkInfo.packageName));
			} else {
				// setFlags replaces any flags the launch intent carried with single-top alone.
				openIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				adapter.context.startActivity(openIntent);
			}
		}
	}
}
