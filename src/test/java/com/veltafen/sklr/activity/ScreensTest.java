/*
 * Exercises the bookmark, web history, crash report and test screens under Robolectric. The checks
 * cover what each screen shows, the results and toasts it gives back, and what it saves through
 * the DAOs over DatabaseHelper. Singletons are reset before each test, screens are built with
 * Robolectric.buildActivity, and the main looper is idled where work is posted. The crash report
 * test swaps in ShadowManagedDialogActivity so its progress dialog can be fetched by id, and sends
 * to a loopback TestSupport.Server.
 */
package com.veltafen.sklr.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.ShadowManagedDialogActivity;
import com.veltafen.sklr.TestSupport;
import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.model.Bookmark;
import com.veltafen.sklr.model.WebHistory;
import com.veltafen.sklr.storage.BookmarkDao;
import com.veltafen.sklr.storage.WebHistoryDao;
import com.veltafen.sklr.test.TestActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	private Context context;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
		context = RuntimeEnvironment.getApplication();
	}

	private static void idle() {
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	/**
	 * The context-menu handler reads the row position from getMenuInfo, so this subclass supplies
	 * an AdapterContextMenuInfo that carries the given position and no target view.
	 */
	private static RoboMenuItem contextItem(int itemId, int position) {
		return new RoboMenuItem(itemId) {
			@Override
			public ContextMenu.ContextMenuInfo getMenuInfo() {
				return new AdapterView.AdapterContextMenuInfo(null, position, 0);
			}
		};
	}

	private static String rowName(ListView list, int position) {
		View row = list.getAdapter().getView(position, null, list);
		return ((TextView) row.findViewById(R.id.tvWebname_item_bookmark)).getText().toString();
	}

	@Test
	public void bookmarksListDefaultsReturnATapAndGoBack() {
		BookmarkMgrActivity activity = Robolectric.buildActivity(BookmarkMgrActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lvShow_bookmarkmgr);
		// A fresh database holds three default bookmarks.
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("手游之家_手机网游第一门户", rowName(list, 0));
		assertEquals("手机网游开服表", rowName(list, 2));
		// Tapping row 1 returns its URL under loadUrl with RESULT_OK and closes the screen.
		list.performItemClick(null, 1, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("http://www.examplegames.example/rank/", shadowOf(activity).getResultIntent().getStringExtra("loadUrl"));
		assertTrue(activity.isFinishing());

		activity = Robolectric.buildActivity(BookmarkMgrActivity.class).setup().get();
		activity.findViewById(R.id.btnBack_comm_title_back).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void bookmarkContextMenuDeletesAndEditsWithChecks() {
		BookmarkMgrActivity activity = Robolectric.buildActivity(BookmarkMgrActivity.class).setup().get();
		ListView list = activity.findViewById(R.id.lvShow_bookmarkmgr);
		// Item 1 deletes row 0 from both the list and the database, leaving 2.
		activity.onContextItemSelected(contextItem(1, 0));
		assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
		assertEquals(2, list.getAdapter().getCount());
		assertEquals(2, new BookmarkDao(new DatabaseHelper(context)).getBookmarks().size());

		// After the deletion, row 1 is the bookmark that was third, so item 2 opens the edit
		// dialog prefilled with its name.
		activity.onContextItemSelected(contextItem(2, 1));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = dialog.findViewById(R.id.editWebname_dlg_bookmark);
		EditText url = dialog.findViewById(R.id.editUrl_dlg_bookmark);
		assertEquals("手机网游开服表", name.getText().toString());
		View confirm = dialog.findViewById(R.id.btnConfirm_dlg_bookmark);
		url.setText("");
		confirm.performClick();
		assertEquals("名称或网址不能为空", ShadowToast.getTextOfLatestToast());
		// A URL without a scheme is rejected, and the dialog stays open for correction.
		url.setText("www.examplegames.example");
		confirm.performClick();
		assertEquals(context.getString(R.string.invalidate_url), ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		name.setText("开服表");
		url.setText("https://www.examplegames.example/kaifu/");
		confirm.performClick();
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		assertEquals("开服表", rowName(list, 1));
		Bookmark saved = (Bookmark) new BookmarkDao(new DatabaseHelper(context)).getBookmarks().get(1);
		assertEquals("https://www.examplegames.example/kaifu/", saved.getUrl());
	}

	@Test
	public void browsedPagesAppearGroupedByDayAndCanBeReopenedOrCleared() throws Exception {
		WebHistoryDao dao = new WebHistoryDao(new DatabaseHelper(context));
		WebHistory old = new WebHistory();
		old.setWebname("昨天");
		old.setUrl("http://www.examplegames.example/a");
		// Set two days back, so this visit falls in a separate day group from the visits made
		// below.
		old.setVisitTime(new Date(System.currentTimeMillis() - 86400000L * 2));
		dao.saveVisit(old);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BrowserFragment browser = (BrowserFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_center);
		// Makes the shadow WebView fire the page-load client callbacks on each loadUrl, so the
		// visits are recorded.
		shadowOf(browser.getWebView()).performSuccessfulPageLoadClientCallbacks();
		// Visiting a, b, then a yields only two entries for today, so the repeat visit to a is
		// kept once and listed first.
		for (String page : new String[] {"a", "b", "a"}) {
			browser.getWebView().loadUrl("http://www.examplegames.example/" + page);
			idle();
		}

		WebHistoryActivity activity = Robolectric.buildActivity(WebHistoryActivity.class).setup().get();
		ExpandableListView list = activity.findViewById(R.id.elvShow_webhistory);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		assertEquals(2, list.getExpandableListAdapter().getChildrenCount(0));
		assertEquals(1, list.getExpandableListAdapter().getChildrenCount(1));
		WebHistory latest = (WebHistory) list.getExpandableListAdapter().getChild(0, 0);
		assertEquals("http://www.examplegames.example/a", latest.getUrl());
		// With no page title, the URL serves as the name.
		assertEquals("http://www.examplegames.example/a", latest.getWebname());
		assertEquals("昨天", ((WebHistory) list.getExpandableListAdapter().getChild(1, 0)).getWebname());

		// Flat position 2 counts today's header, then a, then b, so the tap returns b's URL.
		list.performItemClick(null, 2, 0);
		assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
		assertEquals("http://www.examplegames.example/b", shadowOf(activity).getResultIntent().getStringExtra("loadUrl"));

		activity = Robolectric.buildActivity(WebHistoryActivity.class).setup().get();
		list = activity.findViewById(R.id.elvShow_webhistory);
		// btnComm clears all history, emptying both the list and the table.
		activity.findViewById(R.id.btnComm_comm_title_back).performClick();
		assertEquals(0, list.getExpandableListAdapter().getGroupCount());
		assertTrue(dao.getHistory("").isEmpty());
		activity.findViewById(R.id.btnBack_comm_title_back).performClick();
		assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
		assertTrue(activity.isFinishing());
	}

	private CrashReportActivity crashReport() {
		Intent intent = new Intent(context, CrashReportActivity.class).putExtra("crashMsg", "Device Details:崩溃");
		return Robolectric.buildActivity(CrashReportActivity.class, intent).setup().get();
	}

	@Test
	@Config(shadows = ShadowManagedDialogActivity.class)
	public void crashReportShowsTheTextAndSendsOnlyWithANetwork() throws Exception {
		TestSupport.Server server = new TestSupport.Server();
		// Routes the app's http requests to the loopback server, which answers 500 until
		// /getjson.aspx is registered.
		server.proxyAppHost();
		try {
			CrashReportActivity activity = crashReport();
			assertEquals("Device Details:崩溃", ((TextView) activity.findViewById(R.id.tvCrash_crash_report)).getText().toString());
			ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			// The current network info is kept so it can be restored after the offline path is
			// checked.
			android.net.NetworkInfo network = connectivity.getActiveNetworkInfo();
			shadowOf(connectivity).setActiveNetworkInfo(null);
			activity.findViewById(R.id.btnSend_crash_report).performClick();
			assertEquals(context.getString(R.string.not_yet_connect_inet), ShadowToast.getTextOfLatestToast());
			assertTrue(server.requests.isEmpty());
			shadowOf(connectivity).setActiveNetworkInfo(network);
			activity.findViewById(R.id.btnSend_crash_report).performClick();
			// Dialog id 100 is the progress dialog shown by the send, read from the shadow's
			// cache.
			Dialog progress = ((ShadowManagedDialogActivity) Shadow.extract(activity)).dialogs.get(100);
			assertTrue(progress.isShowing());
			// The first send reaches the server, which fails it with 500 because no body is
			// registered; the dialog closes after the failure toast.
			TestSupport.waitFor(() -> "发送失败:发送失败".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(progress.isShowing());

			server.files.put("/getjson.aspx", "ok".getBytes("UTF-8"));
			activity.findViewById(R.id.btnSend_crash_report).performClick();
			assertTrue(progress.isShowing());
			TestSupport.waitFor(() -> "发送成功，感谢您的反馈".equals(ShadowToast.getTextOfLatestToast()));
			assertFalse(progress.isShowing());
			// requests.get(1) is the second send, whose form carries the URL-encoded crash text,
			// the package name and the app info.
			assertEquals("POST /getjson.aspx action=crashReport&crashMsg=" + URLEncoder.encode("Device Details:崩溃", "UTF-8")
					+ "&packageName=com.veltafen.sklr&appInfo=" + URLEncoder.encode("Package:com.veltafen.sklr,Version:1", "UTF-8"),
					server.requests.get(1));
			activity.findViewById(R.id.btnCancel_crash_report).performClick();
			assertTrue(activity.isFinishing());
			activity = crashReport();
			activity.findViewById(R.id.btnBack_comm_title_back).performClick();
			assertTrue(activity.isFinishing());
		} finally {
			server.stop();
		}
	}

	@Test
	public void testScreenThrowsOnAnotherThreadIntoTheCrashReportScreen() throws Exception {
		AtomicReference<Throwable> passedOn = new AtomicReference<>();
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		// Any error that escapes to the default handler is captured here, so the null check below
		// proves the app's own handler took the exception.
		Thread.setDefaultUncaughtExceptionHandler((thread, error) -> passedOn.set(error));
		try {
			// every screen sets up the crash handler, so the second one finds it installed already
			Robolectric.buildActivity(TestActivity.class).setup();
			TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
			activity.findViewById(R.id.btn1).performClick();
			assertEquals("i will throw exception...", ShadowToast.getTextOfLatestToast());
			// The crash screen starts only after the other thread has thrown, hence the wait that
			// follows.
			assertNull(shadowOf(activity).getNextStartedActivity());
			Intent[] started = new Intent[1];
			TestSupport.waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
			assertEquals(CrashReportActivity.class.getName(), started[0].getComponent().getClassName());
			CrashReportActivity report = Robolectric.buildActivity(CrashReportActivity.class, started[0]).setup().get();
			String text = ((TextView) report.findViewById(R.id.tvCrash_crash_report)).getText().toString();
			// The report starts with the device details and ends with the thrown exception's text.
			assertTrue(text, text.startsWith("Device Details:") && text.endsWith("算数错误 测试"));
			assertNull(passedOn.get());
		} finally {
			// Restores the previous handler so that later tests in the run are not affected.
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
	}
}
