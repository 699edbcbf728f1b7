/*
 * Test screen that lays out activity_test and installs the CrashHandler singleton with this
 * activity. It then binds btn1 to a TestButtonListener, which shows a toast and starts an
 * ExceptionThread whose timer task throws one second later.
 */
package com.veltafen.sklr.test;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.veltafen.sklr.R;
import com.veltafen.sklr.core.CrashHandler;

public class TestActivity extends Activity {
	/**
	 * Built once when the activity is constructed and attached to the button in bindButtons.
	 */
	private final View.OnClickListener clickListener = new TestButtonListener(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test);
		// Initialised before the button is bound, so it is in place before the first test click.
		CrashHandler.getInstance().init(this);
		
		initData();
		bindButtons();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void initData() {
		
	}
	/** 为Button配套监听器 */
	private void bindButtons() {
		findViewById(R.id.btn1).setOnClickListener(clickListener);
	}
	
	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}
}
