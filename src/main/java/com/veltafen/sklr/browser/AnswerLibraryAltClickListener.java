package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.core.AppConfig;

/**
 * Used for slot two when ads and share are on but stat is off. Opens urlQuan, like
 * AnswerLibraryClickListener.
 */
final class AnswerLibraryAltClickListener implements OnClickListener {
    AnswerLibraryAltClickListener(final LeftMenuFragment fragment, final AppConfig config) {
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
