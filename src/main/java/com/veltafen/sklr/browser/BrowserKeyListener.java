/*
 * Handles Enter in the address bar. On key-down it shows a toast when the bar is empty; otherwise
 * it loads currentUrl through the fragment and hides the keyboard.
 */
package com.veltafen.sklr.browser;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnKeyListener;

import com.veltafen.sklr.R;

class BrowserKeyListener implements OnKeyListener{

	final BrowserFragment outer;
	BrowserKeyListener(BrowserFragment outer){
		this.outer=outer;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		

		switch(v.getId()){
			//地址栏
			case R.id.editAddressBar_comm_title:
				//回车
				if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
					if (outer.addressBar.length() == 0) {
						outer.activity.showToast(outer.activity.getString(R.string.invalidate_url));
					} else {
						//加载地址栏的地址
						outer.loadAddress(outer.currentUrl);
						outer.hideKeyboard();			
					}
				}
			break;
		}
		
		// Returning false leaves the event unconsumed, so the EditText still processes the key
		// itself.
		return false;
	}

}
