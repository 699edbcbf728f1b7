/*
 * Back button on the bookmark screen: finishes the activity, then sets the left-in, right-out
 * animation for that exit.
 */
package com.veltafen.sklr.activity;

import android.view.View;

import com.veltafen.sklr.R;

/**
 * 书签管理返回按钮监听器
 */
class BookmarkBackClickListener implements View.OnClickListener {

	final BookmarkMgrActivity activity;

	BookmarkBackClickListener(BookmarkMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
