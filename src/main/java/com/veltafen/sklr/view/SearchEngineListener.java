/*
 * Saves the engine picked in the search-engine dialog as its index, confirms the choice by toast
 * and closes the dialog.
 */
package com.veltafen.sklr.view;

import android.content.DialogInterface;

import com.veltafen.sklr.core.AppPreferences;

class SearchEngineListener implements DialogInterface.OnClickListener {
	final MenuPopup menu;
	private final String[] engines;
	
	SearchEngineListener(MenuPopup menu, String[] engines) {
		this.menu = menu;
		this.engines = engines;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Positions 0 to 2 are stored as the same number, and engines[which] supplies the name
		// shown in the toast.
		switch (which) {
		case 0:
			AppPreferences.getInstance(menu.context).setSearchEngine(0);
			break;
		case 1:
			AppPreferences.getInstance(menu.context).setSearchEngine(1);
			break;
		case 2:
			AppPreferences.getInstance(menu.context).setSearchEngine(2);
			break;
		}
		
		menu.showToast("已选择 " + engines[which] + " 搜索引擎");
		dialog.dismiss();
	}
}
