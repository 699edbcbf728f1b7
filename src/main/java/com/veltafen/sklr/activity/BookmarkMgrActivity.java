/*
 * Shows the bookmarks saved in the local database as a list, and lets the user delete or edit one
 * from a long-press context menu. onCreate loads the rows through a BookmarkDao into the bookmarks
 * list before the adapter is built over that same list. A later removal from the list followed by
 * notifyDataSetChanged therefore updates the screen directly. The context menu handlers look
 * bookmarks up by adapter position in that list, so list and adapter must stay in step. Editing
 * happens in a dialog whose confirm and cancel buttons are handled by separate listener classes
 * that receive this activity.
 */
package com.veltafen.sklr.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.veltafen.sklr.R;
import com.veltafen.sklr.adapter.BookmarkListAdapter;
import com.veltafen.sklr.core.CrashHandler;
import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.model.Bookmark;
import com.veltafen.sklr.storage.BookmarkDao;

import java.util.ArrayList;

/**
 * 书签管理
 */
public class BookmarkMgrActivity extends Activity {

	/**
	 * 数据适配器显示本地书签列表
	 */
	BookmarkListAdapter adapter;

	/**
	 * 显示本地书签列表
	 */
	private ListView listView;

	/**
	 * 本地书签列表数据源
	 */
	final ArrayList bookmarks = new ArrayList();

	/**
	 * 数据库帮助类
	 */
	DatabaseHelper dbHelper;

	/**
	 * 返回按钮监听器
	 */
	private final OnClickListener backClickListener = new BookmarkBackClickListener(
			this);
	/**
	 * 书签列表项点击监听器
	 */
	private final OnItemClickListener itemClickListener = new BookmarkItemClickListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bookmarkmgr);
		CrashHandler.getInstance().init(this);
		// loadBookmarks must run before initViews, because it creates dbHelper and fills
		// bookmarks; the adapter wraps that list and deleteBookmark reuses dbHelper.
		loadBookmarks();
		initViews();
		bindListeners();
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		AdapterContextMenuInfo info = (AdapterContextMenuInfo) menuInfo;
		// The menu position is used as an index into bookmarks, which matches because the adapter
		// is built over this same list.
		Bookmark bookmark = (Bookmark) bookmarks.get(info.position);
		menu.setHeaderTitle(bookmark.getWebName());
		// Item ids 1 and 2 are the values matched in onContextItemSelected, so changing one here
		// means changing the switch there too.
		menu.add(0, 1, 0, "删除书签");
		menu.add(0, 2, 0, "编辑书签");
		super.onCreateContextMenu(menu, v, menuInfo);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		AdapterContextMenuInfo menuInfo = (AdapterContextMenuInfo) item
				.getMenuInfo();
		int position = menuInfo.position;
		Bookmark bookmark = (Bookmark) bookmarks.get(position);
		switch (item.getItemId()) {
		case 1:
			deleteBookmark(bookmark);
			break;
		case 2:
			editBookmark(bookmark);
			break;
		}
		// The superclass result is returned whether or not the id was handled here.
		return super.onContextItemSelected(item);
	}

	@Override
	protected void onPause() {
		StatService.onPause(this);
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	/**
	 * 查找视图
	 */
	private void initViews() {
		((TextView) findViewById(R.id.tvTitle_comm_title_back))
				.setText(getResources().getString(R.string.bookmark_manager));
		listView = (ListView) findViewById(R.id.lvShow_bookmarkmgr);
		adapter = new BookmarkListAdapter(this, R.layout.item_bookmark,
				bookmarks);
		listView.setAdapter(adapter);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		this.findViewById(R.id.btnBack_comm_title_back).setOnClickListener(
				backClickListener);
		listView.setOnItemClickListener(itemClickListener);
		registerForContextMenu(listView);
	}

	/**
	 * 加载本地保存的书签数据
	 */
	private void loadBookmarks() {
		dbHelper = new DatabaseHelper(this);
		BookmarkDao bookmarkDao = new BookmarkDao(dbHelper);
		bookmarks.addAll(bookmarkDao.getBookmarks());
	}

	void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 删除当前选中的本地书签
	 */
	private void deleteBookmark(Bookmark bookmark) {
		BookmarkDao bookmarkDao = new BookmarkDao(dbHelper);
		// The row leaves the in-memory list and the adapter is refreshed only when the DAO reports
		// success, so a failed delete keeps the row on screen.
		if (bookmarkDao.deleteBookmark(bookmark.getId())) {
			showToast("删除成功");
			// The object passed in was taken from this list, so remove finds that same entry.
			bookmarks.remove(bookmark);
			adapter.notifyDataSetChanged();
		} else {
			showToast("删除失败");
		}
	}

	/**
	 * 修改当前选中的本地书签
	 */
	private void editBookmark(Bookmark bookmark) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("编辑书签");
		View view = View.inflate(this, R.layout.dlg_bookmark, null);
		final EditText editName = (EditText) view
				.findViewById(R.id.editWebname_dlg_bookmark);
		final EditText editUrl = (EditText) view
				.findViewById(R.id.editUrl_dlg_bookmark);
		Button confirm = (Button) view.findViewById(R.id.btnConfirm_dlg_bookmark);
		Button cancel = (Button) view.findViewById(R.id.btnCancel_dlg_bookmark);
		editName.setText(bookmark.getWebName());
		editUrl.setText(bookmark.getUrl());
		builder.setView(view);
		// The dialog is created before the buttons are wired so both listeners can be handed it
		// and close it.
		final AlertDialog dlg = builder.create();
		confirm.setOnClickListener(new BookmarkEditListener(this, editName, editUrl, bookmark, dlg));
		cancel.setOnClickListener(new BookmarkDismissListener(this, dlg));
		dlg.show();
	}
}
