/*
 * Turns messages posted from other work into UI actions on the main activity. Codes 0 to 2 show
 * share results, 5 to 7 report an update check, and 10 loads the URL in msg.obj into the browser's
 * web view. Any other code only reaches the base Handler.
 */
package com.veltafen.sklr.update2;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.MainActivity;
import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.update.UpdateChecker;

import java.util.Calendar;

public class UpdateHandler extends Handler {
	private final BrowserFragment browser;
	final MainActivity activity;

	public UpdateHandler(MainActivity activity, BrowserFragment browser) {
		this.activity = activity;
		this.browser = browser;
	}
	

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.showToast("分享成功");
			break;
		case 1:
			activity.showToast("分享失败");
			break;
		case 2:
			activity.showToast("取消分享");
			break;
		// The sender must have filled in UpdateChecker's versionInfo; its name goes into the title
		// and its log into the dialog body.
		case 5: {
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setTitle(String.format("新版本[%s],需要更新", UpdateChecker
					.getInstance(activity).versionInfo.getVersionName()));
			View newUpdateView = View
					.inflate(activity, R.layout.dlg_update, null);
			TextView tvUpdateLog = (TextView) newUpdateView
					.findViewById(R.id.tvUpdateLog_dlg_update);
			// The log holds literal backslash-n pairs; turning them into real newlines makes
			// "a\\nb" show as two lines.
			tvUpdateLog.setText(UpdateChecker.getInstance(activity).versionInfo
					.getUpdateLog().replace("\\n", "\n"));
			builder.setView(newUpdateView);
			// Confirm hands this handler to UpdateClickListener, which uses its activity; cancel
			// only closes the dialog.
			builder.setPositiveButton("确定", new UpdateClickListener(this));
			builder.setNegativeButton("取消", null);
			builder.create().show();

			break;
		}
		case 6: {
			activity.showToast("无需更新");
			// Stores now as the last check time and clears the pending-update flag, so a flag from
			// an earlier check does not remain set.
			AppPreferences.getInstance(activity)
					.setLastCheckUpdate(
							Calendar.getInstance().getTimeInMillis());
			AppPreferences.getInstance(activity).setHasNewUpdate(false);
			break;
		}
		// Unlike code 6, a failure leaves the last check time and update flag unchanged.
		case 7:
			activity.showToast("更新失败");
			break;
		case 10:// got url
			// msg.obj must be non-null, since toString is called on it.
			browser.getWebView().loadUrl(msg.obj.toString());
			break;
		}
		super.handleMessage(msg);
	}
}
