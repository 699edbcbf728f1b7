/*
 * Reflects a WebView page load in the browser UI. onPageStarted shows the progress bar, marks the
 * shared MyWebView as loading, puts a running animation on the right of the address bar and holds
 * back network images. onPageFinished undoes all of that, refreshes the back and forward buttons
 * and the address bar, and records the visit in history. onReceivedError only resets the favicon
 * and stops the animation. Every view and helper is injected through the constructor, and the
 * calls arrive from BrowserWebViewClient once this listener is set on it.
 */
package com.veltafen.sklr.view;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.veltafen.sklr.R;
import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.model.WebHistory;
import com.veltafen.sklr.storage.WebHistoryDao;
import com.veltafen.sklr.webclient.BrowserWebViewClient;

import java.util.Calendar;

class PageLoadListener implements BrowserWebViewClient.PageEventListener {
	final MyWebView webView;
	private final ProgressBar progressBar;
	private final BrowserFragment urlBar;
	private final AnimationDrawable loadingAnimation;
	private final WebSettings settings;
	private final ImageButton backButton;
    private final ImageButton forwardButton;
    /**
     * One WebHistory object is reused for every finished page: its name, URL and time are
     * overwritten each time before it is passed to saveVisit.
     */
    private final WebHistory historyItem;
    private final WebHistoryDao historyStore;
    private final EditText faviconView;
    private final MyWebView.FaviconHelper faviconLoader;
	
	PageLoadListener( MyWebView webView, ProgressBar progressBar, BrowserFragment urlBar,
			            AnimationDrawable loadingAnimation, WebSettings settings, ImageButton backButton, ImageButton forwardButton, 
			            WebHistory historyItem, WebHistoryDao historyStore, EditText faviconView, MyWebView.FaviconHelper faviconLoader) {
		this.webView = webView;
		this.progressBar = progressBar;
		this.urlBar = urlBar;
		this.loadingAnimation = loadingAnimation;
		this.settings = settings;
		this.backButton = backButton;
		this.forwardButton = forwardButton;
		this.historyItem = historyItem;
		this.historyStore = historyStore;
		this.faviconView = faviconView;
		this.faviconLoader = faviconLoader;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		progressBar.setVisibility(View.VISIBLE);
		webView.loading = true;

		// Index 0 of getCompoundDrawables is the left drawable, so the current favicon stays on
		// the left while the animation takes the right slot.
		Drawable favIcon = urlBar.getAddressBar().getCompoundDrawables()[0];
		urlBar.getAddressBar().setCompoundDrawablesWithIntrinsicBounds(favIcon, null, loadingAnimation, null);
		// The guard avoids restarting an animation that is already running when onPageStarted
		// arrives again before the previous load has finished.
		if (!loadingAnimation.isRunning()) {
			loadingAnimation.start();
		}
		settings.setBlockNetworkImage(true);// 页面没有加载完毕不显示图片
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		progressBar.setVisibility(View.INVISIBLE);
		webView.loading = false;
		//激活前进 后退按钮		
		backButton.setEnabled(webView.canGoBack());
		forwardButton.setEnabled(webView.canGoForward());
		//保存浏览历史
		String title = view.getTitle();
		// A page with no title is stored under the placeholder name, so the history entry always
		// gets a non-null name.
		if(title == null){
			title = "unknow";
		}
		historyItem.setWebname(title);
		historyItem.setUrl(url);
		historyItem.setVisitTime( Calendar.getInstance().getTime());
		historyStore.saveVisit(historyItem);
		//设置右侧按钮和当前网址
		urlBar.getRightButton().setBackgroundResource(R.drawable.ic_share);
		urlBar.setCurrentUrl( url);
		// While the user is editing the address bar, the sign-in icon replaces the share icon set
		// just above, so the right button matches the focused state.
		if(urlBar.getAddressBar().hasFocus()){			
			urlBar.getRightButton().setBackgroundResource(R.drawable.ic_sign_in);
		}		
		
		settings.setBlockNetworkImage(false);// 页面加载完毕显示图片
		
		//加载完成后
		if (!webView.ready && AppPreferences.getInstance(webView.context).isWebviewFullscreen()){
			/* 设置全屏模式 */
			urlBar.setBarsVisible(true);
		}

		// The helper turns the WebView's current icon into a drawable for the left of faviconView;
		// onReceivedError puts the fixed ic_web drawable there instead.
		faviconView.setCompoundDrawablesWithIntrinsicBounds(faviconLoader.makeFavicon(webView.getFavicon()) , null, null, null);
		if (loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
		System.out.println(">>>加载完成...");
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		System.out.println(">>>加载失败...");
		// On error only the favicon and animation change; the progress bar and the loading flag
		// are left as onPageStarted set them.
		faviconView.setCompoundDrawablesWithIntrinsicBounds(webView.context.getResources().getDrawable(R.drawable.ic_web), null, null, null);
		if (loadingAnimation.isRunning()) {
			loadingAnimation.stop();
		}
	}
}
