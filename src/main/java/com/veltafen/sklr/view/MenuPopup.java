/*
 * Popup grid menu for the browser, built from twelve parallel label and icon arrays that
 * MenuItemClickListener indexes by position. Slots 8 and 9 are rewritten from AppPreferences to
 * match the current full-screen and scale settings. Each toggle saves the new preference,
 * refreshes its slot and installs a fresh SimpleAdapter. Item actions are package-private methods
 * that open dialogs, start the bookmark or history screens through the BrowserFragment, or change
 * WebView settings. The key listener and dismiss share the ignoreNextKey flag.
 */
package com.veltafen.sklr.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.BookmarkMgrActivity;
import com.veltafen.sklr.activity.WebHistoryActivity;
import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.core.AppPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 主程序菜单
 */
@SuppressLint("ViewConstructor")
public class MenuPopup extends PopupWindow {
	/**
	 * Hook run by findInPage.
	 */
	public interface MenuCallback {
		void onAction();
	}
	
	/**
	 * openBookmarks and openHistory cast this to Activity.
	 */
	final Context context;
	final WebView webView;
	private final BrowserFragment browser;
	
	private final GridView gridView;
	
	/** 菜单标签 */
	private final String[] menuLabels = new String[] { 
			"添加书签",  "书签", "历史", 
			"设为首页", "下载管理", "分享", 
			"页内查找", "搜索引擎", "全屏", 
			"缩放排版", "帮助", "退出" };
	/** 菜单显示图标 */
	private final int[] menuIcons = new int[] { 
			R.drawable.menu_add_to_bookmark, R.drawable.menu_bookmark, R.drawable.menu_history,
			R.drawable.menu_sethome, R.drawable.menu_downmanager, R.drawable.menu_sharepage,
			R.drawable.menu_pagefind, R.drawable.menu_syssettings, R.drawable.menu_full_screen,
			R.drawable.menu_screen_auto, R.drawable.menu_help, R.drawable.menu_quit };
	
	/**
	 * Replaced on each toggle so the grid shows the changed slot 8 or 9 values.
	 */
	private SimpleAdapter adapter;
	
	/**
	 * Starts true and is set back to true by dismiss; MenuKeyListener clears it after skipping one
	 * event.
	 */
	boolean ignoreNextKey = true; // 是否忽略下一次按键事件

	/** 按键事件监听器 */
	private final View.OnKeyListener keyListener = new MenuKeyListener(this);
	/** 菜单点击事件监听器 */
	private final AdapterView.OnItemClickListener itemClickListener = new MenuItemClickListener(this);

	/**
	 * The width comes from wMenu, and the height wraps the grid content.
	 */
	public MenuPopup(Context context, int wMenu, int hMenu, WebView webView, BrowserFragment browser) {
		super(context);
		this.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.bg_menu));
		
		this.context = context;
		this.webView = webView;
		this.browser = browser;
		
		// 设置动画样式
		this.setAnimationStyle(R.style.PopupWinAnim);

		View v = View.inflate(context, R.layout.popup_menu, null);
		// Focusable in touch mode so the content view can receive the key events that
		// MenuKeyListener watches.
		v.setFocusableInTouchMode(true);
		v.setOnKeyListener(keyListener);

		gridView = (GridView) v.findViewById(R.id.gridMenu_menu_gridview);
		
		// 如果当前为全屏显示...
		updateFullScreenItem();
		
		// Both preference-driven slots must be set before buildAdapter copies the arrays into item
		// maps.
		updateZoomItem();
		
		adapter = buildAdapter();
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(itemClickListener);

		this.setWidth(wMenu);
		this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
		this.setFocusable(true);
		// With focus and a background drawable set, a touch outside the popup closes it.
		this.setOutsideTouchable(true);
		this.setContentView(v);
		
		this.update();
	}
	
	/**
	 * Slot 8 follows the saved full-screen flag: when full screen is on, the item offers to leave
	 * it.
	 */
	private void updateFullScreenItem() {
		boolean fullScreen = AppPreferences.getInstance(context).isWebviewFullscreen();
		if (fullScreen) {
			menuLabels[8] = context.getString(R.string.exit_full_screen);
			menuIcons[8] = R.drawable.menu_exit_full_screen;
		} else {
			menuLabels[8] = context.getString(R.string.full_screen);
			menuIcons[8] = R.drawable.menu_full_screen;
		}
	}
	
	// 更新缩放图标显示
	private void updateZoomItem() {
		int scaleType = AppPreferences.getInstance(context).getWebviewScaleType();
		// Scale type 1 shows the auto-fit label and icon; any other value, such as 2, shows the
		// zoom ones.
		if (scaleType == 1) {
			menuLabels[9] = context.getString(R.string.webview_auto_screen);
			menuIcons[9] = R.drawable.menu_screen_auto;
		}else {
			menuLabels[9] = context.getString(R.string.webview_zoom_screen);
			menuIcons[9] = R.drawable.menu_screen_zoom;
		}
	}
	
	/**
	 * Builds one map per slot holding the icon resource and label under the keys that item_menu
	 * binds. The arrays are read at call time, so slot changes appear only after a rebuild.
	 */
	private SimpleAdapter buildAdapter() {
		CopyOnWriteArrayList<Map<String, Object>> caMenu = new CopyOnWriteArrayList<Map<String, Object>>();
		Map<String, Object> imap;
		for (int i = 0, l = menuLabels.length; i < l; i++) {
			imap = new HashMap<String, Object>();

			imap.put("imgIcon_item_menu", menuIcons[i]);
			imap.put("tvTip_item_menu", menuLabels[i]);

			caMenu.add(imap);
		}
		return new SimpleAdapter(context, caMenu, R.layout.item_menu,
				new String[] { "imgIcon_item_menu", "tvTip_item_menu" },
				new int[] { R.id.imgIcon_item_menu, R.id.tvTip_item_menu });
	}
	
	@Override
	public void dismiss() {
		// Re-arming the flag means MenuKeyListener passes over the first key event after the menu
		// reopens.
		ignoreNextKey = true;
		
		boolean fullScreen = AppPreferences.getInstance(context).isWebviewFullscreen();
		
		// In full-screen mode the bars are shown again whenever the menu closes; false means show.
		if (fullScreen) {
			browser.setBarsVisible(false);
		}
		super.dismiss();
	}
	
	void showToast(String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
	
	/** 显示添加书签对话框 */
	final void showAddBookmarkDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("添加书签");

		View v = View.inflate(context, R.layout.dlg_bookmark, null);
		EditText edtWebname = (EditText) v.findViewById(R.id.editWebname_dlg_bookmark);
		EditText edtUrl = (EditText) v.findViewById(R.id.editUrl_dlg_bookmark);
		Button btnConfirm = (Button) v.findViewById(R.id.btnConfirm_dlg_bookmark);
		Button btnCancel = (Button) v.findViewById(R.id.btnCancel_dlg_bookmark);

		// Prefilled with the current page title and URL so that a plain confirm saves this page.
		edtWebname.setText(webView.getTitle());
		edtUrl.setText(webView.getUrl());

		builder.setView(v);
		AlertDialog dlgAdd = builder.create();

		// Both listeners receive the created dialog so they can dismiss it.
		btnConfirm.setOnClickListener(new BookmarkSaveListener(
				this, edtWebname, edtUrl, dlgAdd));
		btnCancel.setOnClickListener(new DialogCancelListener(this, dlgAdd));

		dlgAdd.show();
	}
	
	/** 打开书签界面 */
	final void openBookmarks() {
		Intent intent = new Intent(context, BookmarkMgrActivity.class);
		Activity activity = (Activity) context;
		// Bookmarks use request code 1 and history uses 2.
		browser.openForResult(intent, 1);
		// The transition is overridden right after the launch so it applies to the screen just
		// started.
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
	
	/** 打开历史界面 */
	final void openHistory() {
		Intent intent = new Intent(context, WebHistoryActivity.class);
		browser.openForResult(intent, 2);
		Activity activity = (Activity) context;
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
	
	/** 设置当前网页为首页 */
	final void setHomePage(String url) {
		// Anything that is not an http or https URL, such as a file address, is refused and
		// nothing is saved.
		if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
			AppPreferences.getInstance(context).setHomePage(url);
			showToast("设置成功");
		} else {
			showToast("当前网页地址不规范");
		}
	}
	
	/** 页内查找 */
	final void findInPage() {
		// When no callback has been set, the find item does nothing.
		if (null != callback) {
			callback.onAction();
		}
	}
	
	/** 切换全屏/退出全屏 */
	final void toggleFullScreen() {
		// Read before it is flipped, so fullScreen keeps the old state for the event and the bar
		// call below.
		boolean fullScreen = AppPreferences.getInstance(context).isWebviewFullscreen();
		// 统计事件
		if (fullScreen) {
			StatService.onEvent(context, "full_screen_no", "退出全屏");
		}else{
			StatService.onEvent(context, "full_screen_yes", "全屏");
		}
		
		AppPreferences.getInstance(context).setWebviewFullscreen(!fullScreen);
		
		// 更新图标显示...
		updateFullScreenItem();
		// A new adapter is needed because the old one holds maps copied before slot 8 changed.
		adapter = buildAdapter();
		gridView.setAdapter(adapter);
		
		// Passes the previous state: entering full screen (old value false) sends true, and
		// leaving sends false.
		browser.setBarsVisible(!fullScreen);
	}
	
	/** 切换缩放/自适应排版 */
	final void toggleScreenMode() {
		int scale = AppPreferences.getInstance(context).getWebviewScaleType();
		// Flips between 1 and 2; any value other than 1, for example 0, becomes 1.
		if (scale == 1) {
			scale = 2;
		} else {
			scale = 1;
		}
		
		AppPreferences.getInstance(context).setWebviewScaleType(scale);

		// 更新图标显示...
		updateZoomItem();
		adapter = buildAdapter();
		gridView.setAdapter(adapter);
		
		// 应用到网页设置上
		WebSettings settings = browser.getWebView().getSettings();
		// The new scale is applied to the live settings and the page is reloaded so it takes
		// effect now. MyWebView.loadPage makes the same 1-versus-other split on the first load.
		if (scale == 1) {
			settings.setLoadWithOverviewMode(true);
			settings.setUseWideViewPort(true);
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
			showToast(context.getString(R.string.change_webview_zoom_screen_tip));
			StatService.onEvent(context, "scale_type_auto", "适应屏幕");
		}else {
			settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			settings.setLoadWithOverviewMode(false);
			settings.setUseWideViewPort(false);
			showToast(context.getString(R.string.change_webview_auto_screen_tip));
			StatService.onEvent(context, "scale_type_zoom", "缩放排版");
		}
		// 刷新
		browser.getWebView().reload();
	}
	
	/** 显示搜索引擎选择对话框 */
	final void showSearchEngineDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("选择默认搜索引擎");

		String[] engines = new String[] { "Google", "百度", "360" };
		// The saved engine index preselects its entry, and indexes 0 to 2 follow the order of
		// engines.
		builder.setSingleChoiceItems(engines, 
				AppPreferences.getInstance(context).getSearchEngine(), 
				new SearchEngineListener(this, engines));
		
		builder.show();
	}
	
	/**
	 * Null until setCallback is called.
	 */
	private MenuCallback callback;

	public void setCallback(MenuCallback callback) {
		this.callback = callback;
	}
}
