package com.veltafen.sklr.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.e {

	final MainActivity activity;

	MenuOpenListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a() {
		// Hides the soft keyboard.
		activity.hideKeyboard();
	}
}
