/*
 * 替身：百度移动统计服务的页面统计（无仓库提供）。只把收到的页面事件写入日志，不上报。
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void onResume(Context context) {
		Log.i("StatService", "onResume " + context.getClass().getName());
	}

	public static void onPause(Context context) {
		Log.i("StatService", "onPause " + context.getClass().getName());
	}
}
