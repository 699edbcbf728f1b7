/*
 * 替身：百度移动统计服务的自定义事件入口（混淆名 d.a）。只把事件和标签写入日志，不上报。
 */
package com.baidu.mobstat;

import android.content.Context;

public class d {
	public static void a(Context context, String event, String label) {
		android.util.Log.i("StatService", "event " + event + " " + label);
	}
}
