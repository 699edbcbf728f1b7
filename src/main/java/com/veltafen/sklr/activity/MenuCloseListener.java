package com.veltafen.sklr.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuCloseListener implements SlidingMenu.c {

	final MainActivity activity;

	MenuCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Hides the soft keyboard.
		activity.hideKeyboard();
	}
}
