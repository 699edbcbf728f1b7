/*
 * Menu callback that opens the in-page find bar: it shows the bar with the shared fade-in
 * animation, focuses the keyword field and sets the owner's findMode.
 */
package com.veltafen.sklr.browser;

import android.view.View;

import com.veltafen.sklr.core.AnimationHelper;
import com.veltafen.sklr.view.MenuPopup;

final class AnimatedShowListener implements MenuPopup.MenuCallback {
    final BrowserFragment owner;

    AnimatedShowListener(final BrowserFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onAction() {
        owner.findBar.setVisibility(View.VISIBLE);
        owner.findBar.startAnimation(AnimationHelper.getInstance().fadeIn);
        owner.keywordEdit.requestFocus();
        owner.findMode = true;
    }
}
