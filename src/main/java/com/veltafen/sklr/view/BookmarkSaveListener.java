/*
 * Confirm handler for the add-bookmark dialog. It validates the trimmed name and URL, stores a new
 * Bookmark through a BookmarkDao built on a fresh DatabaseHelper, and reports the outcome by
 * toast.
 */
package com.veltafen.sklr.view;

import android.app.AlertDialog;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;

import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.model.Bookmark;
import com.veltafen.sklr.storage.BookmarkDao;

/** 添加书签对话框 确定按钮监听器 */
class BookmarkSaveListener implements View.OnClickListener {
	final MenuPopup menu;
	private final EditText nameField;
	private final EditText urlField;
	private final AlertDialog dialog;
	
	BookmarkSaveListener(MenuPopup menu, EditText nameField, EditText urlField, AlertDialog dialog) {
		this.menu = menu;
		this.nameField = nameField;
		this.urlField = urlField;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		String name = nameField.getText().toString().trim();
		String url = urlField.getText().toString().trim();

		// Fields that are empty after trimming are rejected first, and the dialog stays open so
		// they can be corrected.
		if (name.length() == 0 || url.length() == 0) {
			menu.showToast("名称或网址不能为空");
		} else if (URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)) {
			DatabaseHelper dbHelper = new DatabaseHelper(menu.context);
			BookmarkDao bookmarkDao = new BookmarkDao(dbHelper);
			Bookmark bookmark = new Bookmark(-1, name, url);

			if (bookmarkDao.addBookmark(bookmark)) {
				menu.showToast("添加书签成功");
			} else {
				menu.showToast("添加书签失败");
			}
			// The dialog closes after any save attempt, whether it succeeded or failed.
			dialog.dismiss();
		} else {
			// Only http and https URLs are saved; an ftp address, for example, ends here and the
			// dialog stays open.
			menu.showToast("当前网址不规范");
		}
	}
}
