/*
 * Validates the name and URL typed into the bookmark edit dialog, writes them into the bookmark
 * and saves it through BookmarkDao, refreshing the activity's list on success. The bookmark is
 * changed in place before saving, so a failed update restores the old values to keep the list
 * matching the database.
 */
package com.veltafen.sklr.activity;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import com.veltafen.sklr.R;
import com.veltafen.sklr.model.Bookmark;
import com.veltafen.sklr.storage.BookmarkDao;

/**
 * 编辑书签提交监听器
 * 
 */
class BookmarkEditListener implements View.OnClickListener {

	final BookmarkMgrActivity activity;

	private final EditText nameInput;

	private final EditText urlInput;

	private final Bookmark bookmark;

	private final AlertDialog dialog;

	BookmarkEditListener(BookmarkMgrActivity activity, EditText nameInput,
			EditText urlInput, Bookmark bookmark, AlertDialog dialog) {
		this.activity = activity;
		this.nameInput = nameInput;
		this.urlInput = urlInput;
		this.bookmark = bookmark;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String name = nameInput.getText().toString().trim();
		String url = urlInput.getText().toString().trim();
		// Both fields are trimmed first, so whitespace-only input counts as empty; returning early
		// leaves the dialog open for correction.
		if (name.length() == 0 || url.length() == 0) {
			activity.showToast("名称或网址不能为空");
			return;
		}
		if (!URLUtil.isHttpUrl(url) && !URLUtil.isHttpsUrl(url)) {
			activity.showToast(activity.getString(R.string.invalidate_url));
			return;
		}

		// 保存修改（失败时恢复原名称和网址）
		String oldName = bookmark.getWebName();
		String oldUrl = bookmark.getUrl();
		bookmark.setWebName(name);
		bookmark.setUrl(url);

		boolean success = new BookmarkDao(activity.dbHelper)
				.updateBookmark(bookmark);
		if (success) {
			activity.adapter.notifyDataSetChanged();
			activity.showToast("修改成功");
		} else {
			bookmark.setWebName(oldName);
			bookmark.setUrl(oldUrl);
			activity.showToast("修改失败");
		}

		dialog.dismiss();
	}
}
