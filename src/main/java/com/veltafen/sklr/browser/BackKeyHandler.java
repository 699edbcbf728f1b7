/*
 * Handles MainActivity's back, menu, configuration and touch callbacks for BrowserFragment. Back
 * walks the WebView history first, then uses a two-press exit. The first press at the oldest page
 * shows a toast and sets owner.isActive. ExitResetTask clears that flag 3000 ms later, so only a
 * second press inside that window finishes the activity.
 */
package com.veltafen.sklr.browser;

import android.content.res.Configuration;
import android.view.MotionEvent;
import android.widget.Toast;

import com.veltafen.sklr.activity.MainActivity;
import com.veltafen.sklr.core.AppPreferences;

import java.util.Timer;

class BackKeyHandler implements MainActivity.ActivityListener {
    final BrowserFragment owner;

    BackKeyHandler(final BrowserFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public boolean onBackPressed() {
        owner.hideKeyboard();

        // Closing the menu does not end the press. The same press still goes back or counts
        // toward exit.
        if (owner.menuPopup.isShowing()) {
            owner.toggleMenu();
        }

        if (owner.webView.canGoBack() == true) {
            owner.webView.goBack();
        } else {
            if (owner.isActive == true) {
                owner.activity.finish();
            } else {
                Toast.makeText(owner.activity, "再按一下退出", Toast.LENGTH_SHORT).show();
                owner.isActive = true;
                // A fresh Timer runs ExitResetTask once, 3000 ms after this press, to disarm the
                // exit.
                new Timer().schedule(new ExitResetTask(this), 3000);
            }
        }
        // All four callbacks here return false, whatever they did.
        return false;
    }

    @Override
    public boolean onMenuKey() {
        owner.toggleMenu();
        return false;
    }

    @Override
    public void onConfigChanged(Configuration newConfig) {
        // The width is set before the two toggleMenu calls, so any re-show uses the new width.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            owner.menuPopup.setWidth(owner.activity.getScreenWidth());
            owner.toggleMenu();
            owner.toggleMenu();
        } else if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            owner.menuPopup.setWidth(owner.activity.getScreenHeight());
            owner.toggleMenu();
            owner.toggleMenu();
        }
    }

    @Override
    public boolean onTouch(MotionEvent event) {
        AppPreferences appPrefs = AppPreferences.getInstance(owner.activity);
        // In fullscreen mode any touch brings the bars back, and false is still returned.
        if (appPrefs.isWebviewFullscreen()) {
            owner.setBarsVisible(true);
        }
        return false;
    }
}
