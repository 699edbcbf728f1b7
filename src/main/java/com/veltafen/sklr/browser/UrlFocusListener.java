/*
 * Switches the address bar between editing and display as it gains and loses focus. On focus it
 * shows the page URL and the sign-in icon. On blur it hides the keyboard and, when the page URL
 * matches currentUrl or currentUrl is empty, shows the page title and the share icon.
 */
package com.veltafen.sklr.browser;

import android.view.View;
import android.view.View.OnFocusChangeListener;

import com.veltafen.sklr.R;

final class UrlFocusListener implements OnFocusChangeListener {
    UrlFocusListener(final BrowserFragment fragment) {
        this.owner = fragment;
    }

    final BrowserFragment owner;

    @Override
    public void onFocusChange(final View v, final boolean hasFocus) {
        if (hasFocus) {
            owner.rightButton.setBackgroundResource(R.drawable.ic_sign_in);
            owner.addressBar.setText(owner.webView.getUrl());
            String text = owner.addressBar.getText().toString().trim();
            if (text.startsWith("http://www.")) {
                owner.addressBar.setSelection("http://www.".length(),
                        text.length());
            } else if (text.startsWith("https://www.")) {
                owner.addressBar.setSelection("https://www.".length(),
                        text.length());
            } else if (text.startsWith("http://")) {
                owner.addressBar.setSelection("http://".length(),
                        text.length());
            } else if (text.startsWith("https://")) {
                owner.addressBar.setSelection("https://".length(),
                        text.length());
            } else if (text.startsWith("www.")) {
                owner.addressBar.setSelection("www.".length(),
                        text.length());
            } else {
                // With no known prefix, the whole text is selected.
                owner.addressBar.selectAll();
            }
        } else {
            owner.hideKeyboard();
            // If currentUrl differs and is not empty, the bar keeps the typed text and the icon is
            // left as it is.
            if (owner.currentUrl.equalsIgnoreCase(owner.webView.getUrl())) {
                owner.addressBar.setText(owner.webView.getTitle());
                owner.rightButton.setBackgroundResource(R.drawable.ic_share);
            } else if (owner.currentUrl.length() == 0) {
                owner.currentUrl = owner.webView.getUrl();
                owner.addressBar.setText(owner.webView.getTitle());
                owner.rightButton.setBackgroundResource(R.drawable.ic_share);
            }
        }
    }
}
