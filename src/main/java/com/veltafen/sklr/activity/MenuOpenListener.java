/*
 * Hides the soft keyboard as soon as the sliding menu starts opening, delegating the work to the
 * activity.
 */
package com.veltafen.sklr.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenListener implements SlidingMenu.OnOpenListener {

	final MainActivity activity;

	MenuOpenListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpen() {
		activity.hideKeyboard();
	}
}
