package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.core.AppConfig;

/**
 * Used for slot three when ad, stat and share are all enabled; for slot two when ads and share are
 * on but stat is off, or when ads are off and stat and share are on; and for slot one when share is
 * the only flag on. Opens urlQuan.
 */
final class AnswerLibraryClickListener implements OnClickListener {
    AnswerLibraryClickListener(final LeftMenuFragment fragment, final AppConfig config) {
        this.owner = fragment;
        this.config = config;
    }

    final LeftMenuFragment owner;
    private final AppConfig config;

    @Override
    public void onClick(View v) {
        owner.openUrl(config.urlQuan);
    }
}
