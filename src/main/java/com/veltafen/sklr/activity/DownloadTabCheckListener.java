/*
 * Keeps the download manager's pager in step with its two tab radio buttons, switching to the task
 * page or the history page when one is checked. It only moves the pager and does not reload either
 * page.
 */
package com.veltafen.sklr.activity;

import android.widget.RadioGroup;

import com.veltafen.sklr.R;

class DownloadTabCheckListener implements RadioGroup.OnCheckedChangeListener {

	final DownloadMgrActivity activity;

	DownloadTabCheckListener(DownloadMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each tab maps to a fixed page index; other ids are ignored.
		switch (checkedId) {
		case R.id.rbTask_downloadmgr:
			activity.viewPager.setCurrentItem(activity.pageTask);
			break;
		case R.id.rbHist_downloadmgr:
			activity.viewPager.setCurrentItem(activity.pageHist);
			break;
		}
	}
}
