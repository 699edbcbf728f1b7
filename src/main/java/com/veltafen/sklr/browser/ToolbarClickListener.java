/*
 * Dispatches every click on the browser screen by view id. Navigation buttons drive the web view,
 * and find-bar buttons step through or clear matches. The title buttons open the main menu or
 * refresh and share, and the remaining buttons show the bars, toggle the menu popup or open the
 * download screen. The keyboard is hidden before any of them runs.
 */
package com.veltafen.sklr.browser;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.veltafen.sklr.R;
import com.veltafen.sklr.activity.DownloadMgrActivity;
import com.veltafen.sklr.core.AnimationHelper;
import com.veltafen.sklr.core.AppPreferences;

//浏览器框架点击事件
class ToolbarClickListener implements OnClickListener{

	final BrowserFragment outer;
	ToolbarClickListener(BrowserFragment outer){
		this.outer=outer;
	}
	
	@Override
	public void onClick(View v) {
		// 点击软键盘消失
		outer.hideKeyboard();

		switch (v.getId()) {
		// 左按钮点击
		case R.id.btnLeft_comm_title:
			outer.activity.showMenu();
			break;
		// 刷新或者分享
		case R.id.btnRight_comm_title:
			outer.webView.requestFocus();
			// Ignored while a page is loading. If the shown URL equals currentUrl (ignoring case),
			// this opens the share menu; otherwise it loads currentUrl and switches the icon to share.
			if (!outer.webView.isLoading()) {
				String currentViewUrl = outer.webView.getUrl();

				if (currentViewUrl.equalsIgnoreCase(outer.currentUrl)) {
					outer.activity.showShareMenu();
				} else {
					outer.loadAddress(outer.currentUrl);
					outer.rightButton.setBackgroundResource(R.drawable.ic_share); // 修改右边的按钮效果
				}
			}
			break;
		case R.id.imgbtnClose_fragment_center_content:
			// findMode is cleared first so later setBarsVisible calls animate the title bar
			// instead of the find bar.
			outer.findMode = false;
			outer.findBar.startAnimation(AnimationHelper.getInstance().slideOutTop);
			outer.findBar.setVisibility(View.GONE);
			// 清除高亮
			outer.webView.clearMatches();
			break;
		case R.id.imgbtnPrev_fragment_center_content:
			// A blank or whitespace-only keyword does nothing; findNext(false) steps backward and
			// findNext(true) forward through the matches.
			if (outer.keywordEdit.getText().toString().trim().length() != 0) {
				// 查找上一个
				outer.webView.findNext(false);
			}
			break;
		case R.id.imgbtnNext_fragment_center_content:
			if (outer.keywordEdit.getText().toString().trim().length() != 0) {
				// 查找下一个
				outer.webView.findNext(true);
			}
			break;
		case R.id.imgbtnShowBar_frag_center_content:
			// false shows the bars again, the reverse of what the name suggests.
			outer.setBarsVisible(false);
			break;
		case R.id.imgbtnBack_fragment_center_content:
			outer.webView.goBack();
			break;
		case R.id.imgbtnForward_fragment_center_content:
			outer.webView.goForward();
			break;
		// 首页地址
		case R.id.imgbtnHome_fragment_center_content:
			// Home loads the page stored in preferences, not the fragment's homeUrl field.
			outer.webView.loadUrl(AppPreferences.getInstance(outer.activity).getHomePage());
			break;
		case R.id.imgbtnRefresh_fragment_center_content:
			// Refresh reloads the web view's own current URL, whereas the right title button loads
			// currentUrl.
			outer.webView.loadUrl(outer.webView.getUrl());
			break;
		// The settings button opens the menu popup.
		case R.id.imgbtnSettings_fragment_center_content:
			// 显示菜单
			outer.toggleMenu();
			break;
		case R.id.imgbtnDownload_fragment_center_content:
			Intent intent = new Intent(outer.activity, DownloadMgrActivity.class); // 转入下载页面
			outer.startActivity(intent);
		}
	}
	
}
