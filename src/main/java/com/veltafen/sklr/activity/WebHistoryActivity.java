/*
 * Shows browsing history in an expandable list, one group per calendar day, with every group
 * expanded, and returns a tapped entry's URL as the "loadUrl" result. showHistory rebuilds groups
 * and children together, so a child position always maps to the record drawn there. clearAll
 * empties the table and then rebuilds the list.
 */
package com.veltafen.sklr.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.veltafen.sklr.R;
import com.veltafen.sklr.adapter.WebHistoryAdapter;
import com.veltafen.sklr.core.CrashHandler;
import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.model.WebHistory;
import com.veltafen.sklr.storage.WebHistoryDao;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * 浏览历史：按日期分组，今天的在前
 */
public class WebHistoryActivity extends Activity implements ExpandableListView.OnChildClickListener {

	private ExpandableListView listView;

	private WebHistoryDao webHistoryDao;

	/**
	 * 每组一个列表，与分组标题一一对应
	 */
	private final ArrayList children = new ArrayList();

	private final View.OnClickListener clickListener = new WebHistoryClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_webhistory);
		CrashHandler.getInstance().init(this);
		((TextView) findViewById(R.id.tvTitle_comm_title_back)).setText(getString(R.string.web_history));
		findViewById(R.id.btnComm_comm_title_back).setVisibility(View.VISIBLE);
		findViewById(R.id.btnBack_comm_title_back).setOnClickListener(clickListener);
		findViewById(R.id.btnComm_comm_title_back).setOnClickListener(clickListener);
		listView = (ExpandableListView) findViewById(R.id.elvShow_webhistory);
		listView.setOnChildClickListener(this);
		webHistoryDao = new WebHistoryDao(new DatabaseHelper(this));
		showHistory();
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
	 * 读取浏览记录，按访问日期分组后显示
	 */
	private void showHistory() {
		// Day keys use the default locale and time zone, so records are grouped by local date.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
		ArrayList<String> groups = new ArrayList<String>();
		children.clear();
		// Grouping relies on the newest-first order: a record opens a new group only when its day
		// differs from the last group's, so equal days must be adjacent. Visits on day A, day A,
		// day B give groups [A, B] with children of sizes 2 and 1.
		for (Object item : webHistoryDao.getHistory(" order by visitTime desc")) {
			WebHistory history = (WebHistory) item;
			String day = format.format(history.getVisitTime());
			// The null for an empty list makes the first record always open a group.
			if (!day.equals(groups.isEmpty() ? null : groups.get(groups.size() - 1))) {
				groups.add(day);
				children.add(new ArrayList());
			}
			((ArrayList) children.get(children.size() - 1)).add(history);
		}
		listView.setAdapter(new WebHistoryAdapter(this, groups.toArray(new String[0]), children));
		// Expanding each group after setAdapter shows every day's entries without a tap.
		for (int i = 0; i < groups.size(); i++) {
			listView.expandGroup(i);
		}
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// Reads the same children list the adapter was given, so the positions match what is on
		// screen.
		WebHistory history = (WebHistory) ((ArrayList) children.get(groupPosition)).get(childPosition);
		Intent data = new Intent();
		data.putExtra("loadUrl", history.getUrl());
		setResult(RESULT_OK, data);
		finish();
		return true;
	}

	/**
	 * 清空所有浏览历史记录
	 */
	void clearAll() {
		webHistoryDao.clearHistory();
		showHistory();
	}
}
