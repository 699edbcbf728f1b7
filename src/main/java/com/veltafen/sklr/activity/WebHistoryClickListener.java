/*
 * Handles the browsing history title bar: back returns RESULT_CANCELED and closes the screen,
 * while the other title button clears all history through the activity.
 */
package com.veltafen.sklr.activity;

import android.app.Activity;
import android.view.View;

import com.veltafen.sklr.R;

/**
 * 浏览历史Activity按钮监听
 * 
 */
class WebHistoryClickListener implements View.OnClickListener {

	final WebHistoryActivity activity;

	WebHistoryClickListener(WebHistoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack_comm_title_back:
			// The result is set before finish so the calling activity receives the canceled
			// result.
			activity.setResult(Activity.RESULT_CANCELED);
			activity.finish();
			break;
		case R.id.btnComm_comm_title_back:
			// 清空所有浏览历史记录
			activity.clearAll();
			break;
		}
	}
}
