/*
 * Handles the crash report screen's buttons: send posts the stored crash message when a network is
 * available, while cancel and the title back button close the screen with a slide animation.
 */
package com.veltafen.sklr.activity;

import android.view.View;

import com.veltafen.app.utils.NetworkUtils;
import com.veltafen.sklr.R;

class CrashReportClickListener implements View.OnClickListener {

	/** 所依附的Activity */
	final CrashReportActivity activity;

	CrashReportClickListener(CrashReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The progress dialog stays up until CrashSendCallback dismisses it with the same id.
		case R.id.btnSend_crash_report:
			// With no network, no progress dialog is shown, so nothing is left for the send
			// callback to dismiss.
			if (NetworkUtils.isNetworkAvailable(activity)) {
				activity.showDialog(activity.progressDialogId, null);
				activity.sendFeedback(activity.crashMsg);
			} else {
				activity.showToast(activity
						.getString(R.string.not_yet_connect_inet));
			}
			break;
		case R.id.btnCancel_crash_report:
		case R.id.btnBack_comm_title_back:
			activity.finish();
			activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
			break;
		}
	}
}
