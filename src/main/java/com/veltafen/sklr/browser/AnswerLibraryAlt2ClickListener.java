package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.core.AppConfig;

/**
 * Used for slot one when share is the only flag on. Opens urlQuan, like the other answer-library
 * listeners.
 */
final class AnswerLibraryAlt2ClickListener implements OnClickListener {
    AnswerLibraryAlt2ClickListener(final LeftMenuFragment fragment, final AppConfig config) {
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
