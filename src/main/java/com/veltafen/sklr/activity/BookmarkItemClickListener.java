/*
 * Turns a tap on a bookmark row into the activity's result: RESULT_OK carrying the row's URL under
 * the extra "loadUrl", after which the bookmark screen closes.
 */
package com.veltafen.sklr.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.veltafen.sklr.model.Bookmark;

/**
 * 书签点击：把网址交回浏览器加载
 */
class BookmarkItemClickListener implements AdapterView.OnItemClickListener {

	final BookmarkMgrActivity activity;

	BookmarkItemClickListener(BookmarkMgrActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes activity.bookmarks directly, so that list must keep the adapter's
		// rows in the same order.
		Bookmark bookmark = (Bookmark) activity.bookmarks.get(position);
		Intent data = new Intent();
		data.putExtra("loadUrl", bookmark.getUrl());
		activity.setResult(Activity.RESULT_OK, data);
		activity.finish();
	}
}
