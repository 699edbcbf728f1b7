/*
 * Handles the update slot: it closes the menu, then asks MainActivity to load app info, bypassing
 * openUrl.
 */
package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

final class UpdateClickListener implements OnClickListener {
    UpdateClickListener(final LeftMenuFragment leftMenuFragment) {
        this.owner = leftMenuFragment;
    }

    final LeftMenuFragment owner;

    @Override
    public void onClick(View v) {
        owner.activity.closeMenu();
        owner.activity.loadAppInfo();
    }
}
