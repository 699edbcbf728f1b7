/*
 * Records the bottom bar's height once: on the first global layout it unregisters itself and
 * stores the measured height in toolbarHeight for placing the menu popup.
 */
package com.veltafen.sklr.browser;

import android.view.ViewTreeObserver.OnGlobalLayoutListener;

//框架布局事件监听，主要用于获取底部栏高度
class ToolbarLayoutListener implements OnGlobalLayoutListener{

	final BrowserFragment outer;
	ToolbarLayoutListener(BrowserFragment outer){
		this.outer=outer;
	}
	
	@Override
	public void onGlobalLayout() {
		//取消监听
		outer.bottomBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
		//获取底栏高度
		outer.toolbarHeight=outer.bottomBar.getHeight();
	}

}
