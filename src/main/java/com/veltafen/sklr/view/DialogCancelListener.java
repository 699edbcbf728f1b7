/*
 * Cancel button handler for dialogs built by MenuPopup; it only dismisses the dialog it was given
 * and saves nothing.
 */
package com.veltafen.sklr.view;

import android.app.AlertDialog;
import android.view.View;

/** 取消按钮监听器 */
class DialogCancelListener implements View.OnClickListener {
	final MenuPopup menu;
	private final AlertDialog dialog;

	DialogCancelListener(MenuPopup menu, AlertDialog dialog) {
		this.menu = menu;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
