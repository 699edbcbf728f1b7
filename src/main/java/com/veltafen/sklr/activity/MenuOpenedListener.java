/*
 * After the sliding menu has fully opened, asks the left menu fragment to refresh its update item
 * and logs the event.
 */
package com.veltafen.sklr.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class MenuOpenedListener implements SlidingMenu.OnOpenedListener {

	final MainActivity activity;

	MenuOpenedListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onOpened() {
		System.out.println(">>>onOpenListener");
		activity.leftFragment.refreshUpdateItem();
	}
}
