/*
 * Click handler for the first extra left-menu slot when ads are enabled. It opens config.urlSoft
 * through openUrl, which closes the menu first.
 */
package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.core.AppConfig;

final class GiftBagClickListener implements OnClickListener {
    GiftBagClickListener(final LeftMenuFragment fragment, final AppConfig config) {
        this.owner = fragment;
        this.config = config;
    }

    final LeftMenuFragment owner;
    private final AppConfig config;

    @Override
    public void onClick(View v) {
        owner.openUrl(config.urlSoft);
    }
}
