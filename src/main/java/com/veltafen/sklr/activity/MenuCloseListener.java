/*
 * Hides the soft keyboard once the sliding menu has finished closing, delegating the work to the
 * activity.
 */
package com.veltafen.sklr.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuCloseListener implements SlidingMenu.OnClosedListener {

	final MainActivity activity;

	MenuCloseListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClosed() {
		activity.hideKeyboard();
	}
}
