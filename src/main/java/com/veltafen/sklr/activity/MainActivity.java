/*
 * Hosts the browser in a SlidingMenu, with the browser fragment in the centre, navigation on the
 * left and sharing on the right. Back, menu-key, touch and configuration events go to a single
 * ActivityListener once one is set, and fall back to default handling until then. Background work
 * runs on Timers and reports through shareController. onCreate builds shareController after the
 * fragments because it needs the browser fragment; delayed loads, update checks and share outcomes
 * all go through it.
 */
package com.veltafen.sklr.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.veltafen.sklr.R;
import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.browser.LeftMenuFragment;
import com.veltafen.sklr.browser.RightShareFragment;
import com.veltafen.sklr.core.CrashHandler;
import com.veltafen.sklr.core.ShareConstants.SharePlatform;
import com.veltafen.sklr.update.UpdateChecker;
import com.veltafen.sklr.update2.UpdateHandler;
import com.veltafen.sklr.view.MyWebView;

import java.util.Timer;

/**
 * 主界面：中间浏览器，左侧导航菜单，右侧分享菜单
 */
public class MainActivity extends FragmentActivity {

	/**
	 * 浏览器订阅的 Activity 事件
	 */
	public interface ActivityListener {
		boolean onBackPressed();

		boolean onMenuKey();

		void onConfigChanged(Configuration newConfig);

		boolean onTouch(MotionEvent event);
	}

	/**
	 * Holds one subscriber only; setListener replaces any earlier one, and null restores default
	 * handling.
	 */
	private ActivityListener listener;
	private SlidingMenu slidingMenu;
	private BrowserFragment browserFragment;
	/**
	 * 左侧菜单，MenuOpenedListener 在菜单打开时刷新它
	 */
	LeftMenuFragment leftFragment;
	/**
	 * 分享结果、版本检查结果与延时加载网址都交给它在主线程处理
	 */
	UpdateHandler shareController;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CrashHandler.getInstance().init(this);
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setContent(R.layout.frag_center);
		slidingMenu.setMenu(R.layout.frag_left);
		slidingMenu.setSecondaryMenu(R.layout.frag_right);
		slidingMenu.setOnOpenListener(new MenuOpenListener(this));
		slidingMenu.setOnOpenedListener(new MenuOpenedListener(this));
		slidingMenu.setOnClosedListener(new MenuCloseListener(this));
		setContentView(slidingMenu);

		browserFragment = new BrowserFragment();
		leftFragment = new LeftMenuFragment();
		// The container ids live in the layouts given to the sliding menu, so setContentView must
		// come first; commit is carried out later on the main thread, so the fragments' views do
		// not exist yet when onCreate returns.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_center, browserFragment)
				.replace(R.id.fragment_left, leftFragment)
				.replace(R.id.fragment_right, new RightShareFragment()).commit();
		shareController = new UpdateHandler(this, browserFragment);

		// Checks for a new version only when UpdateChecker reports that a check is due.
		if (UpdateChecker.getInstance(this).isUpdateDue()) {
			loadAppInfo();
		}
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	public void setListener(ActivityListener listener) {
		this.listener = listener;
	}

	/**
	 * 返回键交给浏览器处理，连按两次才退出
	 */
	@Override
	public void onBackPressed() {
		// The listener's return value is not consulted: once a listener is set, the default back
		// handling never runs here.
		if (listener != null) {
			listener.onBackPressed();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the menu key is diverted, and only while a listener is set; it is consumed whatever
		// onMenuKey returns.
		if (keyCode == KeyEvent.KEYCODE_MENU && listener != null) {
			listener.onMenuKey();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (listener != null) {
			listener.onConfigChanged(newConfig);
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The listener sees every touch first but cannot consume it; the event always continues to
		// normal dispatch.
		if (listener != null) {
			listener.onTouch(ev);
		}
		return super.dispatchTouchEvent(ev);
	}

	public void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	public void hideKeyboard() {
		browserFragment.hideKeyboard();
	}

	public int getScreenWidth() {
		return getWindowManager().getDefaultDisplay().getWidth();
	}

	public int getScreenHeight() {
		return getWindowManager().getDefaultDisplay().getHeight();
	}

	/** 打开左侧菜单 */
	public void showMenu() {
		slidingMenu.showMenu();
	}

	/** 关闭菜单，回到浏览器 */
	public void closeMenu() {
		slidingMenu.showContent();
	}

	/** 打开右侧分享菜单 */
	public void showShareMenu() {
		slidingMenu.showSecondaryMenu();
	}

	/**
	 * 等菜单关闭后再加载网址
	 */
	public void delayedLoadUrl(String url) {
		// A new Timer for each call; the 500 ms wait lets the sliding menu close before
		// LoadUrlTask posts message 10.
		new Timer().schedule(new LoadUrlTask(this, url), 500);
	}

	/**
	 * 检查新版本，结果由 shareController 显示
	 */
	public void loadAppInfo() {
		new Timer().schedule(new CheckUpdateTimerTask(this), 0);
	}

	/**
	 * 通过系统分享当前网页的标题与网址
	 */
	public void shareTo(SharePlatform platform) {
		MyWebView webView = browserFragment.getWebView();
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, webView.getTitle());
		intent.putExtra(Intent.EXTRA_TEXT, webView.getTitle() + " " + webView.getUrl());
		// resolveActivity is null when no installed app accepts the intent; then nothing is
		// started and shareController gets message 1, otherwise message 0 once the chooser is
		// launched.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(Intent.createChooser(intent, platform.name()));
			shareController.sendEmptyMessage(0);
		} else {
			shareController.sendEmptyMessage(1);
		}
	}
}
