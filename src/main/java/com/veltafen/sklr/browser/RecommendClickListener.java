/*
 * Opens AppConfig's urlMall from the game-recommend slot, which setupMenuItems always adds after
 * the flag-driven slots.
 */
package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.core.AppConfig;

final class RecommendClickListener implements OnClickListener {
    RecommendClickListener(final LeftMenuFragment owner) {
        this.owner = owner;
    }

    final LeftMenuFragment owner;

    @Override
    public void onClick(View v) {
        owner.openUrl(AppConfig.getInstance(owner.activity).urlMall);
    }
}
