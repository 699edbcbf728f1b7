/*
 * Handles clicks on the test screen. For btn1 it shows a toast and then starts an ExceptionThread;
 * any other view id matches no case and is ignored.
 */
package com.veltafen.sklr.test;

import android.view.View;

import com.veltafen.sklr.R;

class TestButtonListener implements View.OnClickListener {
	final TestActivity activity;
	
	TestButtonListener(TestActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn1:
			activity.showToast("i will throw exception...");
			new ExceptionThread(this).start();
			break;
		}
	}

}
