/*
 * One shared handler for the five fixed left-menu rows. It picks a URL from the AppConfig
 * singleton by the clicked view's id and opens it through openUrl. The config is fetched on each
 * click, not held.
 */
package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.R;
import com.veltafen.sklr.core.AppConfig;

final class LeftMenuClickListener implements OnClickListener {
    LeftMenuClickListener(final LeftMenuFragment fragment) {
        this.owner = fragment;
    }

    final LeftMenuFragment owner;

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action. The extra slots never reach here, because
        // setupMenuItems gives them their own listeners.
        switch (v.getId()) {
        case R.id.tvHome_frag_left_content: {
            owner.openUrl(AppConfig.getInstance(owner.activity).homeUrl);
            break;
        }
        case R.id.tvNews_frag_left_content: {
            owner.openUrl(AppConfig.getInstance(owner.activity).urlNews);
            break;
        }
        case R.id.tvStrategy_frag_left_content: {
            owner.openUrl(AppConfig.getInstance(owner.activity).urlGame);
            break;
        }
        case R.id.tvDownload_frag_left_content: {
            owner.openUrl(AppConfig.getInstance(owner.activity).urlDownload);
            break;
        }
        case R.id.tvBBS_frag_left_content: {
            owner.openUrl(AppConfig.getInstance(owner.activity).urlBbs);
            break;
        }
        }
    }
}
