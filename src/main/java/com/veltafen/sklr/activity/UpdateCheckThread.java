/*
 * Runs the version check off the timer and UI threads and reports the outcome to the activity's
 * shareController handler as a message code.
 */
package com.veltafen.sklr.activity;

import android.content.pm.PackageManager;
import android.os.Message;

import com.veltafen.sklr.update.UpdateChecker;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/**
 * 版本检测线程
 * 
 */
class UpdateCheckThread extends Thread {

	final CheckUpdateTimerTask owner;

	UpdateCheckThread(CheckUpdateTimerTask owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = owner.activity.shareController.obtainMessage();
		try {
			UpdateChecker checker = UpdateChecker.getInstance(owner.activity);
			if (checker.hasNewVersion()) {
				// 有新版本
				msg.what = 5;
			} else {
				// 无新版本
				msg.what = 6;
			}
		} catch (XmlPullParserException | IOException
				| PackageManager.NameNotFoundException e) {
			// Parse, I/O and package lookup failures become code 7 instead of ending the thread,
			// so the handler still gets a message.
			msg.what = 7;
		}
		msg.sendToTarget();
	}
}
