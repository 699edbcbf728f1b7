/*
 * Splash screen that shows the version, starts StartUpdateCheckThread and schedules
 * SplashTimerTask. The main-thread handler is what links them: it stores the check's result in
 * AppPreferences and then sets ready.
 */
package com.veltafen.sklr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.veltafen.sklr.R;
import com.veltafen.sklr.core.AppConfig;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.core.CrashHandler;

import java.util.Timer;

/**
 * 启动画面：检查版本后进入主界面
 */
public class StartActivity extends Activity {

	/**
	 * 版本检查完成后置为 true，SplashTimerTask 随后进入主界面
	 */
	volatile boolean ready = false;

	private final Timer timer = new Timer();

	/**
	 * 接收 StartUpdateCheckThread 的结果：1 有新版本，2 无新版本，3 检查失败
	 */
	final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Only codes 1 and 2 change the stored flag; a failure (3) leaves the earlier value as
			// it was.
			switch (msg.what) {
			case 1:
				AppPreferences.getInstance(StartActivity.this).setHasNewUpdate(true);
				break;
			case 2:
				AppPreferences.getInstance(StartActivity.this).setHasNewUpdate(false);
				break;
			}
			// Set after every code, failure included; the field is volatile because a timer thread
			// reads what this main-thread handler writes.
			ready = true;
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_start);
		CrashHandler.getInstance().init(this);
		((TextView) findViewById(R.id.tvAppVersion_start)).setText("V"
				+ AppConfig.getInstance(this).versionName);
		new StartUpdateCheckThread(this).start();
		// The first run comes after 1500 ms, then the task repeats every 500 ms on the timer's own
		// thread.
		timer.schedule(new SplashTimerTask(this), 1500, 500);
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * 进入主界面
	 */
	void goToMain() {
		startActivity(new Intent(this, MainActivity.class));
	}
}
