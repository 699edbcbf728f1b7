/*
 * Runs an in-page find on the owner's WebView each time the find bar's keyword text changes. Only
 * afterTextChanged acts; the other two callbacks are empty.
 */
package com.veltafen.sklr.browser;

import android.text.Editable;
import android.text.TextWatcher;
import android.webkit.WebView;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SearchTextWatcher implements TextWatcher {
    final BrowserFragment owner;

    SearchTextWatcher(final BrowserFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Reads the field itself rather than s and trims it, so a keyword of only spaces clears
        // the highlights instead of searching.
        String keyword = owner.keywordEdit.getText().toString().trim();
        if (keyword.length() == 0) {
            owner.webView.clearMatches();
        } else {
            // Do the text find
            try {
                // setFindIsUp is looked up by name through reflection, and getMethod finds only
                // public methods. If it is missing or the call fails, the trace is printed and
                // findAll still runs.
                Method setFindIsUp = WebView.class.getMethod("setFindIsUp", boolean.class);
                setFindIsUp.invoke(owner.webView, true);
            } catch (NoSuchMethodException nsme) {
                nsme.printStackTrace();
            } catch (IllegalAccessException iae) {
                iae.printStackTrace();
            } catch (IllegalArgumentException iare) {
                iare.printStackTrace();
            } catch (InvocationTargetException ite) {
                ite.printStackTrace();
            }
            owner.webView.findAll(keyword);
        }
    }
}
