/*
 * Long-press handler for MyWebView that reads the hit-test result but returns false for every
 * type, so the long click is never consumed.
 */
package com.veltafen.sklr.view;

import android.view.View;
import android.webkit.WebView;

class WebViewLongClickListener implements View.OnLongClickListener {
	final MyWebView webView;
	
	WebViewLongClickListener(MyWebView webView) {
		this.webView = webView;
	}
	
	@Override
	public boolean onLongClick(View v) {
		WebView.HitTestResult result = webView.getHitTestResult();
		switch (result.getType()) {
		default:
			return false;
		}
	}
}
