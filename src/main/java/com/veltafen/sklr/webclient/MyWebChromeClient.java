/*
 * WebChromeClient that passes progress, title and favicon changes to one optional Callback after
 * the default handling. WebChromeListener is the implementation that feeds the address bar and the
 * progress bar. Each override calls super first and then checks the callback for null, so the
 * client also works with no callback set.
 */
package com.veltafen.sklr.webclient;

import android.graphics.Bitmap;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 浏览Web时：
 * 图标、标题变化
 * 
 */
public class MyWebChromeClient extends WebChromeClient{
	
	/**
	 * Single-listener contract; every method is called on whatever callback setCallback installed
	 * last.
	 */
	public interface Callback {
		/**
		 * Notify the host application of the current progress of the page load,
		 * from 0 to 100.
		 * 
		 * @param view
		 *            The WebView that initiated the callback.
		 * @param newProgress
		 *            Current page load progress, from 0 to 100.
		 */
		void onProgressChanged(WebView view, int newProgress);
		
		/**
		 * Notify the host application of a change in the document title.
		 * 
		 * @param view
		 *            The WebView that initiated the callback.
		 * @param title
		 *            A String containing the new page title.
		 */
		public void onReceivedTitle(WebView view, String title);
		
		/**
		 * Notify the host application of a change in the favicon.
		 * 
		 * @param view
		 *            The WebView that initiated the callback.
		 * @param icon
		 *            A Bitmap containing the favicon for the current page.
		 */
		
		public void onReceivedIcon(WebView view, Bitmap icon);
		
	}

	/**
	 * Null until setCallback is called; while it is null, all three events are handled only by the
	 * base WebChromeClient.
	 */
	private Callback _callback;
	
	/**
	 * Notify the host application of the current progress of the page load,
	 * from 0 to 100.
	 * 
	 * @param view
	 *            The WebView that initiated the callback.
	 * @param newProgress
	 *            Current page load progress, from 0 to 100.
	 */
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (_callback != null) {
			_callback.onProgressChanged(view, newProgress);
		}
	}
	
	/**
	 * Notify the host application of a change in the document title.
	 * 
	 * @param view
	 *            The WebView that initiated the callback.
	 * @param title
	 *            A String containing the new page title.
	 */
	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		if (_callback != null) {
			_callback.onReceivedTitle(view, title);
		}
	}
	
	/**
	 * Notify the host application of a change in the favicon.
	 * 
	 * @param view
	 *            The WebView that initiated the callback.
	 * @param icon
	 *            A Bitmap containing the favicon for the current page.
	 */

	@Override
	public void onReceivedIcon(WebView view, Bitmap icon) {
		super.onReceivedIcon(view, icon);
		if (_callback != null) {
			_callback.onReceivedIcon(view, icon);
		}
	}

	public void onSelectionStart(WebView view){
		
	}
	
	/**
	 * 设置回调
	 * @param callback
	 */
	public void setCallback(Callback callback){
		// Replaces any earlier callback; passing null stops forwarding.
		_callback = callback;
	}
}
