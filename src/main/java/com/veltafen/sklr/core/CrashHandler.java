package com.veltafen.sklr.core;

import android.content.Context;
import android.content.Intent;

import com.veltafen.sklr.activity.CrashReportActivity;

/**
 * Process-wide handler for uncaught exceptions. Each exception opens the crash report screen; only
 * one that reportCrash does not handle is passed on to the handler that was installed before init.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private static volatile CrashHandler instance;
	private static final Object lock = new Object();

	private Thread.UncaughtExceptionHandler defaultHandler;
	private Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new CrashHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * Every activity calls this. Only a call that finds another handler installed records it as
	 * defaultHandler, so uncaughtException never calls itself.
	 */
	public void init(Context context) {
		this.context = context;
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (!reportCrash(ex)) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * Builds one string of device fields followed by the stack frames and message. It opens
	 * CrashReportActivity with that string under "crashMsg". Returns false only for a null
	 * throwable.
	 */
	private boolean reportCrash(Throwable ex){
		boolean handled = false;
		if (ex != null) {
			StringBuilder sb = new StringBuilder("Device Details:");
			sb.append("Android Model:").append(android.os.Build.MODEL)
					.append("Android Version:")
					.append(android.os.Build.VERSION.RELEASE)
					.append("Android FingerPrint: ")
					.append(android.os.Build.FINGERPRINT).append("Device:")
					.append(android.os.Build.DEVICE).append("Product:")
					.append(android.os.Build.PRODUCT).append("Manufacturer:")
					.append(android.os.Build.MANUFACTURER);
			if (ex != null) {
				sb.append(";Crash Details:");
				StackTraceElement[] stackTrace = ex.getStackTrace();
				for (StackTraceElement stackTraceElement : stackTrace) {
					sb.append(stackTraceElement.toString());
				}
				sb.append(ex.getMessage());
			}
			// 启动Activity，用来汇报错误，附带错误信息
			Intent intent = new Intent(context, CrashReportActivity.class);
			intent.putExtra("crashMsg", sb.toString());
			context.startActivity(intent);
			handled = true;
		}
		return handled;
	}
}
