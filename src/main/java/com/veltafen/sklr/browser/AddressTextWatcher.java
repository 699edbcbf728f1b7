/*
 * Keeps the fragment's currentUrl in step with the address bar, so each edit made while the bar
 * has focus becomes the trimmed address that Enter or the right button will load.
 */
package com.veltafen.sklr.browser;

import android.text.Editable;
import android.text.TextWatcher;

//地址栏text变化监听器
class AddressTextWatcher implements TextWatcher{

	
	final BrowserFragment outer;
	AddressTextWatcher(BrowserFragment outer){
		this.outer=outer;
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	/**
	 * The focus check stops text set on the bar while it is unfocused from replacing currentUrl.
	 */
	@Override
	public void afterTextChanged(Editable s) {
		// 修改地址
		if (outer.addressBar.hasFocus())
			outer.currentUrl = outer.addressBar.getText().toString().trim();
	}

}
