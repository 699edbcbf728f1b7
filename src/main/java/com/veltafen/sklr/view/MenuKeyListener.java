/*
 * Watches keys on the popup's content view and closes a showing menu on the menu key. It skips the
 * first key event after creation and after each dismiss, and never consumes a key.
 */
package com.veltafen.sklr.view;

import android.view.KeyEvent;
import android.view.View;

class MenuKeyListener implements View.OnKeyListener {
	final MenuPopup menu;
	
	MenuKeyListener(MenuPopup menu) {
		this.menu = menu;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (menu.ignoreNextKey) {
			menu.ignoreNextKey = false;
			return false;
		}
		
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			if (menu.isShowing()) {
				menu.dismiss();
			}
			break;
		}
		return false;
	}
}
