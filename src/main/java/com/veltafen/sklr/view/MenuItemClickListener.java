/*
 * Routes taps on the menu grid to actions by position, so positions must stay in step with the
 * order of MenuPopup's label and icon arrays. The popup is dismissed first. Most positions then
 * record a StatService event and call the matching MenuPopup method; download management starts an
 * activity, and exit finishes the hosting activity.
 */
package com.veltafen.sklr.view;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.baidu.mobstat.StatService;
import com.veltafen.sklr.activity.DownloadMgrActivity;
import com.veltafen.sklr.activity.MainActivity;
import com.veltafen.sklr.core.AppConfig;

class MenuItemClickListener implements AdapterView.OnItemClickListener {
	final MenuPopup menu;
	
	MenuItemClickListener(MenuPopup menu) {
		this.menu = menu;
	}
	
	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Dismissing first re-arms ignoreNextKey and may call the browser's setBarsVisible before
		// any dialog or screen opens.
		menu.dismiss();
		
		switch (position) {
		case 0: // 添加书签
			StatService.onEvent(menu.context, "addbookmark", "添加书签");
			menu.showAddBookmarkDialog();
			break;
		case 1: // 书签管理 
			StatService.onEvent(menu.context, "bookmark", "书签");
			menu.openBookmarks();
			break;
		case 2: // 历史
			StatService.onEvent(menu.context, "history", "历史");
			menu.openHistory();
			break;
		case 3: // 设为首页
			StatService.onEvent(menu.context, "sethomepage", "设置首页");
			// Passes the page URL as it is right now; setHomePage refuses anything that is not
			// http or https.
			menu.setHomePage(menu.webView.getUrl());
			break;
		case 4: // 下载管理
			StatService.onEvent(menu.context, "downmanage", "下载管理");
			Intent intent = new Intent(menu.context, DownloadMgrActivity.class);
			// Starting an activity needs menu.context; the share and exit cases also cast it to
			// MainActivity and Activity.
			menu.context.startActivity(intent);
			break;
		case 5: // 分享菜单
			StatService.onEvent(menu.context, "sharemenu", "分享菜单");
			((MainActivity) menu.context).showShareMenu();
			break;
		case 6: // 页内查找
			StatService.onEvent(menu.context, "find", "查找");
			menu.findInPage();
			break;
		case 7: // 搜索引擎
			StatService.onEvent(menu.context, "search_engine", "搜索引擎");
			menu.showSearchEngineDialog();
			break;
		case 8: // 全屏显示
			// No event is sent here because toggleFullScreen and toggleScreenMode record their
			// own.
			menu.toggleFullScreen();
			break;
		case 9: // 自适应排版
			menu.toggleScreenMode();
			break;
		case 10: // 帮助
			StatService.onEvent(menu.context, "help", "帮助");
			menu.webView.loadUrl(AppConfig.getInstance(menu.context).helpUrl);
			break;
		case 11: // 退出
			StatService.onEvent(menu.context, "exit", "退出");
			((Activity)menu.context).finish();
			break;
		}
	}
}
