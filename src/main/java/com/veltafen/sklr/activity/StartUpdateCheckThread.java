/*
 * Runs the version check off the main thread and reports the outcome as one message to
 * StartActivity's handler, for success or for any of the three caught failures.
 */
package com.veltafen.sklr.activity;

import android.content.pm.PackageManager;
import android.os.Message;

import com.veltafen.sklr.update.UpdateChecker;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

class StartUpdateCheckThread extends Thread {

	final StartActivity activity;

	StartUpdateCheckThread(StartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// Codes for the handler: 1 newer version, 2 none, 3 failure with the exception text in
		// obj.
		Message msg = activity.handler.obtainMessage();
		try {
			UpdateChecker checker = UpdateChecker.getInstance(activity);
			if (checker.hasNewVersion()) {
				msg.what = 1;
			} else {
				msg.what = 2;
			}
		} catch (PackageManager.NameNotFoundException e) {
			msg.what = 3;
			msg.obj = e.getMessage();
		} catch (XmlPullParserException e) {
			msg.what = 3;
			msg.obj = e.getMessage();
		} catch (IOException e) {
			msg.what = 3;
			msg.obj = e.getMessage();
		}
		// sendToTarget delivers to the handler the message came from, so handleMessage runs on the
		// main thread even though the message is filled here.
		msg.sendToTarget();
	}

}
