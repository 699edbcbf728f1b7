package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.core.AppConfig;

/**
 * Used for slot two when ads and stat are enabled, and for slot one when ads are off and stat is
 * on. Opens urlKaifu from the held AppConfig.
 */
final class OperateTableClickListener implements OnClickListener {
    OperateTableClickListener(final LeftMenuFragment fragment, final AppConfig config) {
        this.owner = fragment;
        this.config = config;
    }

    final LeftMenuFragment owner;
    private final AppConfig config;

    @Override
    public void onClick(View v) {
        owner.openUrl(config.urlKaifu);
    }
}
