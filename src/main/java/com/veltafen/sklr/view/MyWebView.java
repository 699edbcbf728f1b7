/*
 * WebView subclass whose loadPage sets up browsing. It installs a BrowserWebViewClient and a
 * MyWebChromeClient, configures settings from AppPreferences and hides the zoom buttons. It then
 * gives a PageLoadListener and a WebChromeListener the toolbar views, history DAO and favicon
 * helper they work with. The loading flag starts false and is read and set through isLoading and
 * setLoading. FaviconHelper scales page icons to a square whose side depends on screen density.
 */
package com.veltafen.sklr.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebIconDatabase;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.ZoomButtonsController;

import com.veltafen.sklr.R;
import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.model.WebHistory;
import com.veltafen.sklr.storage.WebHistoryDao;
import com.veltafen.sklr.webclient.BrowserWebViewClient;
import com.veltafen.sklr.webclient.MyWebChromeClient;

import java.lang.reflect.Field;

public class MyWebView extends WebView {
	final Context context;
	
	boolean ready = true;
	
	boolean loading = false;// 是否处于“加载中”状态
	
	/** 网页长按监听器 */
	private final OnLongClickListener longClickListener = new WebViewLongClickListener(this);
	
	public MyWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	/**
	 * 加载网页页面
	 */
	@SuppressLint("SetJavaScriptEnabled")
	public void loadPage(final BrowserFragment browser,
						 final EditText edtUrl,
						 final ProgressBar progressBar,
						 final ImageButton btnPrev,
						 final ImageButton btnNext,
						 final WebHistoryDao webHistoryDao,
						 String url) {
		// Each call installs new client and listener objects, replacing any set before, and then
		// starts a load.
		Resources res = context.getResources();
		// The loader animation is created here and handed to PageLoadListener.
		final AnimationDrawable animRotate = (AnimationDrawable) res
				.getDrawable(R.drawable.anim_loader);
		BrowserWebViewClient webViewClient = new BrowserWebViewClient(context, edtUrl, progressBar); 
		MyWebChromeClient webChromeClient = new MyWebChromeClient();
		
		this.setWebViewClient(webViewClient);
		this.setWebChromeClient(webChromeClient);
		
		this.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		this.requestFocus(View.FOCUS_DOWN);

		// The icon database lives in the app's private "icons" directory.
		String dir = this.context.getDir("icons", Context.MODE_PRIVATE).getPath();
		// Opened before the first load below.
		WebIconDatabase.getInstance().open(dir);
		
		WebSettings webSettings = this.getSettings();
		webSettings.setDefaultTextEncodingName("UTF-8");

		webSettings.setSupportZoom(true);
		webSettings.setNeedInitialFocus(false); 
		
		// 网页缩放方式
		int scaleType = AppPreferences.getInstance(context).getWebviewScaleType();
		// Scale type 1 loads pages zoomed out to a wide viewport, and any other value uses
		// single-column layout; MenuPopup.toggleScreenMode switches between the same two modes.
		if (scaleType == 1) {
			webSettings.setLoadWithOverviewMode(true);
			webSettings.setUseWideViewPort(true);
		}else {
			webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		}
		webSettings.setJavaScriptEnabled(true);
		// Built-in zoom stays on for gestures; setupZoom only hides the on-screen buttons.
		webSettings.setBuiltInZoomControls(true);
		
		// 控制缩放控件
		setupZoom();
		
		setOnLongClickListener(longClickListener);
		
		final FaviconHelper ffh = new FaviconHelper(browser.getHostActivity());
		final WebHistory webHistory = new WebHistory();
		
		// One WebHistory object is created per call and shared with the page listener, together
		// with the DAO.
		webViewClient.setPageListener(new PageLoadListener(this, progressBar,
				browser, animRotate, webSettings, btnPrev, btnNext,
				webHistory, webHistoryDao, edtUrl, ffh));
		
		webChromeClient.setCallback(new WebChromeListener(this, browser, progressBar));
		
		// 加载网页
		if (url == null) {
			// A null url opens the saved home page, such as the one stored by the menu's set-home
			// item.
			loadUrl(AppPreferences.getInstance(context).getHomePage());
		} else {
			loadUrl(url);
		}
	}
	
	@SuppressLint("NewApi")
	private void setupZoom() {
		// From Honeycomb on, a public setting hides the zoom buttons. Older versions swap in, by
		// reflection, a zoom controller whose controls are gone.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			getSettings().setDisplayZoomControls(false);
		} else {
			try {
				Field field = WebView.class.getDeclaredField("mZoomButtonsController");
				field.setAccessible(true);
				ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(this);
				mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
				// If the field is missing or cannot be set, the error is printed and the default
				// controller is left in place.
				try {
					field.set(this, mZoomButtonsController);
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			} catch (NoSuchFieldException e) {
				e.printStackTrace();
			}
		}
	}

	public boolean isLoading() {
		return loading;
	}

	public void setLoading(boolean loading) {
		this.loading = loading;
	}
	
	/**
	 * Built per loadPage call from the host activity; it reuses one Canvas, pointing it at each
	 * new bitmap.
	 */
	static final class FaviconHelper {
		private final Activity activity;
		private final int size;//icon需要显示的尺寸
		private final Canvas canvas = new Canvas();

		public FaviconHelper(Activity activity) {
			this.activity = activity;
			
			DisplayMetrics metrics = new DisplayMetrics(); 
			activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
			// Icon side in pixels per density bucket: a high-density screen gives 32,
			// extra-extra-high gives 62, and densities not listed fall back to 24.
			switch(metrics.densityDpi){
		        case DisplayMetrics.DENSITY_LOW:
		        	size = 12;
		        	System.out.println(">>>DENSITY_LOW");
		                break;
		        case DisplayMetrics.DENSITY_MEDIUM:
		        	size = 24;
		        	System.out.println(">>>DENSITY_MEDIUM");
		                break;
		        case DisplayMetrics.DENSITY_HIGH:
		        	size = 32;
		        	System.out.println(">>>DENSITY_HIGH");
		                break;
		        case DisplayMetrics.DENSITY_XHIGH:
		        	size = 50;
		            break;
		        case DisplayMetrics.DENSITY_XXHIGH:
		        	size = 62;
		            break;
		        case DisplayMetrics.DENSITY_XXXHIGH:
		        	size = 74;
		            break;
		        default:
		        	size = 24;
	        }
		}

		public Drawable makeFavicon(Bitmap b) {
			Drawable d;
			// Without a bitmap, the generic web icon is returned unscaled.
			if (b == null) {
				d = this.activity.getResources().getDrawable(R.drawable.ic_web);
			} else {
				d = new BitmapDrawable(this.activity.getResources(), b);
				
				// The page icon is drawn stretched into a new size-by-size bitmap, for example
				// 32x32 on a high-density screen, and that copy is returned.
				Bitmap b2 = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_4444);
				this.canvas.setBitmap(b2);
				
				d.setBounds(0, 0, size, size);
				d.draw(this.canvas);
				
				d = new BitmapDrawable(this.activity.getResources(), b2);
			}
			return d;
		}
	}
}
