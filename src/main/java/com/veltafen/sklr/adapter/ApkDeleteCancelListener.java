/*
 * Handles the negative button of the APK delete confirmation dialog and makes no change to the
 * file or the list.
 */
package com.veltafen.sklr.adapter;

import android.content.DialogInterface;

class ApkDeleteCancelListener implements DialogInterface.OnClickListener {

	final ApkDeleteClickListener parent;

	ApkDeleteCancelListener(ApkDeleteClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

	}
}
