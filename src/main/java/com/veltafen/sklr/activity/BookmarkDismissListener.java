/*
 * Click handler that closes the bookmark edit dialog without saving, so the bookmark and the
 * database are left as they were.
 */
package com.veltafen.sklr.activity;

import android.app.AlertDialog;
import android.view.View;

/**
 * 取消编辑书签监听器
 * 
 */
class BookmarkDismissListener implements View.OnClickListener {

	final BookmarkMgrActivity activity;

	private final AlertDialog dialog;

	BookmarkDismissListener(BookmarkMgrActivity activity, AlertDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
