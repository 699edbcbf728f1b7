/*
 * Moves focus on each touch-down. Touching the address bar or the keyword field makes that field
 * focusable and focuses it. Touching the web view makes both fields unfocusable, focuses the web
 * view and, in fullscreen mode, hides the bars.
 */
package com.veltafen.sklr.browser;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.veltafen.sklr.R;
import com.veltafen.sklr.core.AppPreferences;

class BrowserTouchListener implements OnTouchListener{

	final BrowserFragment outer;
	BrowserTouchListener(BrowserFragment outer){
		this.outer=outer;
	}
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Only ACTION_DOWN is handled, so moves and lifts within the same gesture do not repeat
		// the focus changes.
		if(event.getAction()==MotionEvent.ACTION_DOWN){ 
			switch(view.getId())
			{	
		//地址栏监听
	case R.id.editAddressBar_comm_title:
		System.out.println(">>>editAddrBar onTouch------");
		if(!outer.addressBar.hasFocus())
		{
			outer.addressBar.setFocusable(true);
			outer.addressBar.setFocusableInTouchMode(true);
			outer.addressBar.requestFocus();
			outer.addressBar.requestFocusFromTouch();
		}
		break;
		//查询地址栏监听
	case R.id.editKeyword_fragment_center_content:
	
		if(!outer.keywordEdit.hasFocus()){
			
			outer.keywordEdit.setFocusable(true);
			outer.keywordEdit.setFocusableInTouchMode(true);
			outer.keywordEdit.requestFocus();
			outer.keywordEdit.requestFocusFromTouch();
		}
		break;
		
		//MyWebView监听
	case R.id.webMain_fragment_center_content:
		System.out.println(">>>webMain onTouch----");
		if(outer.addressBar.hasFocus()){
			// Focusability is switched off, not only focus cleared, so a field cannot regain focus
			// by itself; the two field cases above re-enable it before requesting focus.
			outer.addressBar.setFocusable(false);
			outer.addressBar.setFocusableInTouchMode(false);
			outer.addressBar.clearFocus();
		}
		
		if(outer.keywordEdit.hasFocus()){
			outer.keywordEdit.setFocusable(false);
			outer.keywordEdit.setFocusableInTouchMode(false);
			outer.keywordEdit.clearFocus();
		}
		//获取焦点
		if(!outer.webView.hasFocus())
		{
			System.out.println(">>>Webview没有焦点 获取焦点");
			outer.webView.requestFocus();
			outer.webView.requestFocusFromTouch();
		}else System.out.println(">>>Webview已经获取焦点");
		
		// true hides the bars in setBarsVisible's convention.
		if(AppPreferences.getInstance(outer.activity).isWebviewFullscreen()) outer.setBarsVisible(true);
			break;
		
		default:
			break;
				}		
		}
		
		// false lets each view handle the touch as usual, so scrolling and cursor placement still
		// work.
		return false;
	}

}
