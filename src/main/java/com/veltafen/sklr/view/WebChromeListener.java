/*
 * Routes MyWebChromeClient callbacks into the address bar and the progress bar: the page title
 * replaces the address text only while the bar is not focused, and each progress step updates the
 * bar.
 */
package com.veltafen.sklr.view;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.webclient.MyWebChromeClient;

class WebChromeListener implements MyWebChromeClient.Callback{
	final MyWebView webView;
	private final BrowserFragment urlBar;
	private final ProgressBar progressBar ;
	
	WebChromeListener(MyWebView webView, BrowserFragment urlBar, ProgressBar progressBar) {
		this.webView = webView;
		this.urlBar = urlBar;
		this.progressBar = progressBar;
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title)  {
		// Skipping the update while focused keeps text the user is typing from being overwritten;
		// the text comes from view.getTitle() rather than the title argument.
		if (!urlBar.getAddressBar().hasFocus()) {
			urlBar.getAddressBar().setText(view.getTitle());
		}
	}
	
	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		System.out.println("---获取到图标...-----");
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// Progress arrives as 0 to 100 and is multiplied by 100, so 42 sets the bar to 4200.
		progressBar.setProgress(newProgress * 100);
	}
}
