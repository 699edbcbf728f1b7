/*
 * 替身：百度移动统计服务的页面与自定义事件统计（无仓库提供）。只把收到的事件写入日志，不上报。
 */
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

public class StatService {
	public static void onResume(Context context) {
		Log.i("StatService", "onResume " + context.getClass().getName());
	}

	/**
	 * No page timing here, unlike the real SDK, which pairs this with onResume.
	 */
	public static void onPause(Context context) {
		Log.i("StatService", "onPause " + context.getClass().getName());
	}

	public static void onEvent(Context context, String eventId, String label) {
		Log.i("StatService", "event " + eventId + " " + label);
	}
}
