/*
 * Copies a string to the system clipboard through the older text ClipboardManager, which it gets
 * from the given activity.
 */
package com.veltafen.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.ClipboardManager;

/**定义了操作剪切板的类
 */
public class ClipboardUtils {
	/**复制内容到剪切板
	 * @param context
	 * @param content
	 */
	@SuppressWarnings("deprecation")
	public static void copyToClipboard(Activity context, String content) {
		// 得到剪贴板管理器
		ClipboardManager cm = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		// Replaces whatever the clipboard held with content.
		cm.setText(content);
	}

}
