/*
 * Shows download tasks and download history on two ViewPager pages, with radio buttons acting as
 * tabs. onCreate copies the tasks from the DownloadManager singleton into tasks and attaches a
 * TaskListener to each unfinished one. That listener writes state, sizes and percent into the
 * task, then posts a Runnable through runOnUiThread to refresh the view. The history page is
 * reloaded each time it is selected. A package broadcast receiver is registered in onCreate and
 * unregistered in onDestroy, where this activity's listeners are also removed from the singleton.
 */
package com.veltafen.sklr.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;
import com.veltafen.sklr.R;
import com.veltafen.sklr.adapter.ApkListAdapter;
import com.veltafen.sklr.adapter.DownloadTaskAdapter;
import com.veltafen.sklr.core.CrashHandler;
import com.veltafen.sklr.download.DownloadListener;
import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.download.DownloadState;
import com.veltafen.sklr.download.DownloadTask;
import com.veltafen.sklr.model.AppItem;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 下载管理
 */
public class DownloadMgrActivity extends Activity {

	/**
	 * 选项卡按钮 - 任务
	 */
	private RadioButton taskTab;
	/**
	 * 选项卡按钮 - 历史
	 */
	private RadioButton histTab;

	/**
	 * 选项卡
	 */
	private RadioGroup tabGroup;

	/**
	 * 任务列表 - 任务列表
	 */
	private ListView taskList;

	/**
	 * 任务列表 - 历史记录
	 */
	ListView histList;

	/**
	 * 历史列表 - 根布局
	 */
	RelativeLayout histRoot;

	/**
	 * 页卡 - 任务
	 */
	final int pageTask = 0;
	/**
	 * 页卡 - 历史
	 */
	final int pageHist = 1;
	/**
	 * 数量 - 页卡
	 */
	private final int pageCount = 2;
	/**
	 * 容器 - 页卡
	 */
	private final View pageViews[] = new View[pageCount];
	/**
	 * 页卡索引 - 当前页卡
	 */
	private int currentPage = pageTask;

	/**
	 * Holds the two page views from pageViews through PageAdapter.
	 */
	ViewPager viewPager;

	/**
	 * 任务列表 - 任务适配器
	 */
	DownloadTaskAdapter taskAdapter;

	/**
	 * 历史列表 - 历史适配器
	 */
	ApkListAdapter histAdapter;

	/**
	 * Filled once in initViews from the manager and shared with taskAdapter, so changes to the
	 * task objects show on the next adapter refresh.
	 */
	ArrayList tasks = new ArrayList();

	/**
	 * Backs histAdapter; loadHistory starts the task that is given this activity.
	 */
	final ArrayList<AppItem> histories = new ArrayList<AppItem>();

	long lastRefreshTime = 0L;
	/**
	 * The interval between list refreshes, in milliseconds: 2000 is two seconds.
	 */
	final int refreshIntervalMs = 2000;

	/**
	 * 返回按钮监听器
	 */
	private final OnClickListener backClickListener = new DownloadBackClickListener(
			this);

	/**
	 * Built with the activity so the same instance can be unregistered in onDestroy.
	 */
	final BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_downloadmgr);
		CrashHandler.getInstance().init(this);
		initViews();
		// bindListeners must follow initViews, because it walks tasks, which initViews fills.
		bindListeners();
		// 安装、卸载应用时更新历史列表的打开按钮
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package install and removal broadcasts carry a package: URI, so without this scheme the
		// filter would match none of them.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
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

	@Override
	protected void onDestroy() {
		// Pairs with the registerReceiver call in onCreate.
		unregisterReceiver(packageReceiver);
		// 移除本界面的任务监听器，下载管理单例不再持有已关闭的界面
		for (Object element : DownloadManager.getInstance(this).getAllTasks()) {
			// CopyOnWriteArraySet iterates over a snapshot, so removing from the set inside this
			// loop is allowed. Only TaskListeners created by this activity are removed; listeners
			// belonging to others stay attached.
			CopyOnWriteArraySet set = DownloadManager.getInstance(this).getListeners((DownloadTask) element);
			for (Object listener : set) {
				if (listener instanceof TaskListener && ((TaskListener) listener).activity == this)
					set.remove(listener);
			}
		}
		super.onDestroy();
	}

	/**
	 * 查找视图
	 */
	private void initViews() {
		viewPager = (ViewPager) findViewById(R.id.vpShow_downloadmgr);
		View v1 = View.inflate(this, R.layout.vp_downtask, null);
		View v2 = View.inflate(this, R.layout.vp_downhist, null);
		pageViews[pageTask] = v1;
		pageViews[pageHist] = v2;
		viewPager.setAdapter(new PageAdapter());
		viewPager.setOnPageChangeListener(new PageChangeListener());
		((TextView) findViewById(R.id.tvTitle_comm_title_back))
				.setText(getString(R.string.down_mgr));
		findViewById(R.id.btnBack_comm_title_back).setOnClickListener(
				backClickListener);
		tabGroup = (RadioGroup) findViewById(R.id.rgTabs_downloadmgr);
		taskTab = (RadioButton) findViewById(R.id.rbTask_downloadmgr);
		histTab = (RadioButton) findViewById(R.id.rbHist_downloadmgr);
		histRoot = (RelativeLayout) v2
				.findViewById(R.id.rlRoot_comm_progress_dot);
		taskList = (ListView) v1.findViewById(R.id.lvTask_vp_downtask);
		// With no tasks, the list stays empty and the user is told there are no downloads yet.
		if (DownloadManager.getInstance(this).getAllTasks().size() > 0) {
			tasks.addAll(DownloadManager.getInstance(this).getAllTasks());
		} else {
			showToast(getString(R.string.not_yet_down_task));
		}
		taskAdapter = new DownloadTaskAdapter(this, R.layout.item_downtask,
				tasks);
		taskList.setAdapter(taskAdapter);
		histList = (ListView) v2.findViewById(R.id.lvShow_vp_downhist);
		histAdapter = new ApkListAdapter(this, R.layout.item_apk, histories);
		histList.setAdapter(histAdapter);
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new DownloadTabCheckListener(this));
		for (Object element : tasks) {
			DownloadTask task = (DownloadTask) element;
			// Finished tasks get no listener, since only unfinished tasks can report further
			// progress.
			if (!task.getState().equals(DownloadState.FINISHED))
				DownloadManager.getInstance(this).addListener(task, new TaskListener(task));
		}
	}

	private void loadHistory() {
		(new LoadHistoryTask(this)).execute(new Void[0]);
	}

	final void showToast(String msg) {
		Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 下载任务监听器
	 */
	final class TaskListener implements DownloadListener {

		/**
		 * Records the enclosing activity so onDestroy can tell which listeners belong to it.
		 */
		final DownloadMgrActivity activity = DownloadMgrActivity.this;

		DownloadTask task;

		public TaskListener(DownloadTask task) {
			this.task = task;
		}

		/**
		 * 下载完成，进度置为 100
		 */
		@Override
		public void onFileSaved(String fileName) {
			task.setState(DownloadState.FINISHED);
			task.setFinishedSize(task.getFinishedSize());
			task.setPercent(100);
			// Task fields are set on the calling thread, while the list change is posted to the UI
			// thread.
			runOnUiThread(new RemoveTaskRunnable(this));
		}

		/**
		 * 开始下载
		 */
		@Override
		public void onStart() {
			task.setState(DownloadState.INITIALIZE);
			runOnUiThread(new StartDownloadRunnable(this));
		}

		@Override
		public void onDelete() {
			// onDelete and onPause both set PAUSE but post different Runnables.
			task.setState(DownloadState.PAUSE);
			runOnUiThread(new PauseDownloadRunnable(this));
		}

		@Override
		public void onPause() {
			task.setState(DownloadState.PAUSE);
			runOnUiThread(new StopDownloadRunnable(this));
		}

		/**
		 * 下载失败
		 */
		@Override
		public void onFailure(String message) {
			task.setState(DownloadState.FAILED);
			runOnUiThread(new NotifyMessageRunnable(this, message));
		}

		@Override
		public void onProgress(long finishedSize, long totalSize, long speed) {
			task.setState(DownloadState.DOWNLOADING);
			task.setFinishedSize(finishedSize);
			task.setTotalSize(totalSize);
			int percent = 0;
			if (totalSize != 0L) {
				// The multiplication comes before the division so integer division does not cut
				// the result to 0, for example 512 of 2048 bytes gives 51200 / 2048 = 25. A zero
				// total leaves percent at 0 instead of dividing by zero.
				percent = (int) (100L * finishedSize / totalSize);
			}
			task.setPercent(percent);
			task.setSpeed(speed);
			runOnUiThread(new ProgressUpdateRunnable(this));
		}
	}

	/**
	 * 页卡适配器
	 */
	private final class PageAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			// Always 2, the task page and the history page.
			return pageViews.length;
		}

		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// Only detaches the view; the array keeps it so instantiateItem can add the same view
			// again.
			container.removeView(pageViews[position]);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View view = pageViews[position];
			// The prebuilt view is returned as its own key, which isViewFromObject matches by
			// identity.
			container.addView(view, 0);
			return view;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * 页卡页面变化监听器
	 */
	private final class PageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			// First the new page's tab gets its pressed icon, then the previous page's tab is
			// reset to normal, and only then is currentPage updated.
			switch (position) {
			case pageTask:
				taskTab.setCompoundDrawablesWithIntrinsicBounds(
						null, getResources().getDrawable(
								R.drawable.ic_tool_down_pressed), null, null);
				break;
			case pageHist:
				histTab.setCompoundDrawablesWithIntrinsicBounds(
						null, getResources().getDrawable(
								R.drawable.ic_tool_downhist_pressed), null, null);
				// History is reloaded on every switch to this page, not cached.
				loadHistory();
				break;
			}
			switch (currentPage) {
			case pageTask:
				taskTab.setCompoundDrawablesWithIntrinsicBounds(
						null, getResources().getDrawable(
								R.drawable.ic_tool_down_normal), null, null);
				break;
			case pageHist:
				histTab.setCompoundDrawablesWithIntrinsicBounds(
						null, getResources().getDrawable(
								R.drawable.ic_tool_downhist_normal), null, null);
				break;
			}
			// Updated last so the switch above still sees the page being left.
			currentPage = position;
		}
	}
}
