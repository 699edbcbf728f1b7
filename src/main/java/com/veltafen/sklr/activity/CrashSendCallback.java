/*
 * Receives the outcome of sending a crash report, closes the progress dialog opened by the click
 * listener and tells the user whether it worked, including the failure message.
 */
package com.veltafen.sklr.activity;

import com.veltafen.sklr.core.CrashReportSender.ResultListener;

/**
 * 错误日志发送结果监听器
 * 
 */
class CrashSendCallback implements ResultListener {

	final CrashReportActivity activity;

	CrashSendCallback(CrashReportActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResult(boolean success, String msg) {
		// Closes the progress dialog opened before sending.
		activity.dismissDialog(activity.progressDialogId);
		if (success) {
			activity.showToast("发送成功，感谢您的反馈");
		} else {
			activity.showToast("发送失败:" + msg);
		}
	}
}
