/*
 * Displays the crash text passed in through the launching Intent's "crashMsg" extra and lets the
 * user send it as feedback. The back, send and cancel buttons all share one
 * CrashReportClickListener. sendFeedback hands the text to a new CrashReportSender with a
 * CrashSendCallback as its listener. The progress dialog with id 100 is built on request in
 * onCreateDialog.
 */
package com.veltafen.sklr.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View.OnClickListener;
import android.widget.TextView;
import android.widget.Toast;

import com.veltafen.sklr.R;
import com.veltafen.sklr.core.CrashReportSender;

/**
 * 崩溃信息反馈
 */
public class CrashReportActivity extends Activity {

	/**
	 * 崩溃信息
	 */
	String crashMsg;
	/**
	 * 反馈进度对话框 ID
	 */
	final int progressDialogId = 100;
	/**
	 * 按钮点击监听器
	 */
	private final OnClickListener clickListener = new CrashReportClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_crash_report);
		// Without the extra, crashMsg is null and that null is what initViews puts in the text
		// view.
		crashMsg = getIntent().getStringExtra("crashMsg");
		initViews();
		bindListeners();
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog = null;
		switch (id) {
		// The final int field can serve as a case label because its literal initializer makes it a
		// compile-time constant.
		case progressDialogId:
			ProgressDialog progressDialog = new ProgressDialog(this);
			dialog = progressDialog;
			// With no title, only the progress message is shown.
			progressDialog.setTitle(null);
			progressDialog.setMessage("正在反馈...");
			break;
		default:
			dialog = super.onCreateDialog(id, args);
			break;
		}
		return dialog;
	}

	/**
	 * 查找视图
	 */
	private void initViews() {
		((TextView) findViewById(R.id.tvCrash_crash_report)).setText(crashMsg);
		((TextView) findViewById(R.id.tvTitle_comm_title_back)).setText(getResources().getString(R.string.app_feedback));
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		this.findViewById(R.id.btnBack_comm_title_back).setOnClickListener(clickListener);
		this.findViewById(R.id.btnSend_crash_report).setOnClickListener(clickListener);
		this.findViewById(R.id.btnCancel_crash_report).setOnClickListener(clickListener);
	}

	/**
	 * 发送意见反馈
	 * 
	 * @param msg
	 *            反馈信息
	 */
	final void sendFeedback(String msg) {
		// A new sender is created on every call, so each send runs with its own listener.
		CrashReportSender sender = new CrashReportSender(this);
		sender.setListener(new CrashSendCallback(this));
		sender.execute(msg);
	}

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
