/*
 * Hooks into WebView navigation. Links ending in .apk or .ipa start a DownloadPromptThread that
 * asks the user whether to save the file, and every other link is loaded into the same WebView.
 * Page start, finish and main-frame error events are passed on to one optional PageEventListener
 * after the default handling. The context given at construction is reached by the download classes
 * through the owner field, and they use it for dialogs, toasts and the download manager.
 */
package com.veltafen.sklr.webclient;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 浏览Web时：
 * 页面error，页面开始访问，页面载入完毕 通过自定义接口方法onPageStarted onPageFinished 通知WebView和BrowserFragment进行相应的修改
 *
 */
public class BrowserWebViewClient extends WebViewClient{
	final Context context;
	
	/**
	 * Single listener slot; events that arrive before setPageListener is called, or after it is
	 * set to null, are dropped.
	 */
	private PageEventListener pageListener;
	
    /**
     * Implemented by PageLoadListener, which drives the progress bar, address bar and history from
     * these events.
     */
    public interface PageEventListener {
    	
        public void onPageStarted(WebView view, String url, Bitmap favicon);
        public void onPageFinished(WebView view, String url);
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl);
    }
	
    public BrowserWebViewClient(Context context, TextView mUrlBar, ProgressBar progressBar) {
    	this.context = context; 
    }

	/**
    * 通知将要加载的资源。
    * @param view The WebView that is initiating the callback.
    * @param url The url of the resource the WebView will load.
    * 
    */
   @Override
   public void onLoadResource(WebView view, String url) {
     super.onLoadResource(view, url);
   }

   /**
    * apk 和 ipa 链接弹出下载提示，其余链接在当前 WebView 中加载。

    * @param view The WebView that is initiating the callback.

    * @param url The url to be loaded.
    * @return 始终返回 true

    */
   @Override

	public boolean shouldOverrideUrlLoading(WebView view, String url) {
	    // The suffix test is case-sensitive and looks at the whole URL, so a link ending in .APK,
	    // or one with a query string after .apk, is loaded as a page.
	    if(url.endsWith(".apk") || url.endsWith(".ipa")){
	        // The prompt runs on its own thread with its own Looper, so this callback returns
	        // without waiting for the file size lookup or the user's answer.
	        new DownloadPromptThread(this,url).start();
	    }else
	        view.loadUrl(url);
	    // Returning true in both branches means the WebView never loads the URL by itself;
	    // ordinary links are loaded through the explicit loadUrl call above.
	    return true;
	}
   
   /**
    * 页面开始加载时通知监听器。
    * @param view The WebView that is initiating the callback.
    * @param url The url to be loaded.

    * @param favicon The favicon for this page if it already exists in the database.
    */
   @Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
	   super.onPageStarted(view, url, favicon);
	   
	   if(pageListener != null){
		   this.pageListener.onPageStarted(view, url, favicon);
	   }
   }
  
   
   /**
    * 在网页完成加载时通知监听器。
    * @param view The WebView that is initiating the callback.
    * @param url The url of the page.
    */
   @Override

	public void onPageFinished(WebView view, String url) {
	     super.onPageFinished(view, url);
	     
	     if(pageListener != null){
	    	   this.pageListener.onPageFinished(view, url);
	    }
	}
   
   /**
    * 报告主框架中的错误。
    * @param view The WebView that is initiating the callback.
    * @param errorCode The error code corresponding to an ERROR_* value.
    * @param description A String description of the error.
    * @param failingUrl The url that failed to load.
    */
   @Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	   super.onReceivedError(view, errorCode, description, failingUrl);
	   
	   if(pageListener != null){
		   this.pageListener.onReceivedError(view, errorCode, description, failingUrl);
	   }
	}
   
    /**
     * @param pageListener the pageListener to set
     */
    public void setPageListener(PageEventListener pageListener) {
        this.pageListener = pageListener;
    }
    
    
	/**
	 * Used by DownloadClickListener, through its thread's owner, to report why a download was not
	 * started.
	 */
	void showToast (String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
