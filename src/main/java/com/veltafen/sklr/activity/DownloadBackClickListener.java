/*
 * Closes the download manager when the title back button is clicked, playing the left-in/right-out
 * transition; clicks from any other view are ignored.
 */
package com.veltafen.sklr.activity;

import android.view.View;

import com.veltafen.sklr.R;

class DownloadBackClickListener implements View.OnClickListener {

	final DownloadMgrActivity activity;

	DownloadBackClickListener(DownloadMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btnBack_comm_title_back:
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			break;
		}

	}
}
