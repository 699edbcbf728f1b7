/*
 * Drives the browser's main screen under Robolectric. Each test opens MainActivity and takes the
 * BrowserFragment from the centre container. It then types into the address bar, clicks toolbar
 * buttons, and picks popup-grid items by position or slide-menu entries. Finally it checks the
 * WebView address, the newest toast, started activities, dialogs and stored preferences. A fresh
 * TestSupport.Server runs for every test after resetSingletons; update tests route the app host to
 * it and serve update.xml and client.apk from its files map. Helpers idle the main looper after
 * clicks, and results that arrive later are polled with TestSupport.waitFor.
 */
package com.veltafen.sklr.browser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.TestSupport;
import com.veltafen.sklr.activity.BookmarkMgrActivity;
import com.veltafen.sklr.activity.DownloadMgrActivity;
import com.veltafen.sklr.activity.MainActivity;
import com.veltafen.sklr.activity.WebHistoryActivity;
import com.veltafen.sklr.core.AppConfig;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.core.ShareConstants.SharePlatform;
import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.model.Bookmark;
import com.veltafen.sklr.storage.BookmarkDao;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/**
	 * Set by open() at the start of every test body; a new activity is built each time.
	 */
	private MainActivity main;
	/**
	 * The fragment in R.id.fragment_center; the test shares its package, so fields such as
	 * webView, addressBar, menuPopup and findBar are read directly.
	 */
	private BrowserFragment browser;
	/**
	 * Started in setUp and stopped in tearDown, so each test gets an empty files map and requests
	 * list.
	 */
	private TestSupport.Server server;

	@Before
	public void setUp() throws Exception {
		// Runs first, before the server starts and before any getInstance call in the test.
		TestSupport.resetSingletons();
		server = new TestSupport.Server();
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Opens the main screen; the start-up update check runs only when it is due. */
	private void open(boolean updateDue) {
		// Stamping the last check as now keeps the start-up update check from firing; open(true)
		// leaves the stored time untouched so the check runs.
		if (!updateDue) {
			AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setLastCheckUpdate(System.currentTimeMillis());
		}
		// setup() takes the activity through create, start, resume and visible, so the fragment is
		// attached before findFragmentById.
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		browser = (BrowserFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_center);
		// Flushes work posted during start-up before any view is inspected.
		idle();
	}

	private static void idle() {
		// Runs everything queued on the main looper now; clicks and result callbacks that post
		// work need this before assertions.
		shadowOf(android.os.Looper.getMainLooper()).idle();
	}

	private String url() {
		return browser.webView.getUrl();
	}

	/**
	 * Focus comes first, and only the ENTER key-down is sent with no idle after it, so url() right
	 * after this sees a load made inside the key handler.
	 */
	private void enter(String text) {
		browser.addressBar.requestFocus();
		browser.addressBar.setText(text);
		browser.addressBar.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	private void click(int id) {
		main.findViewById(id).performClick();
		idle();
	}

	/**
	 * Opens the popup and clicks the grid cell, passing position as the id too; as the tests show:
	 * 0 add bookmark, 1 bookmarks, 2 history, 3 set home, 4 downloads, 5 share, 6 find, 7 search
	 * engine, 8 full screen, 9 zoom, 10 help, 11 exit.
	 */
	private void menuItem(int position) {
		browser.toggleMenu();
		GridView grid = (GridView) browser.menuPopup.getContentView();
		grid.performItemClick(null, position, position);
		idle();
	}

	/**
	 * Only the newest toast is seen, so each check must come right after the action that raises
	 * its toast.
	 */
	private static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	@Test
	public void addressBarLoadsAddressesSearchesWordsAndRefusesEmpty() {
		open(false);
		enter("www.examplegames.example/kaifu/");
		assertEquals("http://www.examplegames.example/kaifu/", url());
		// Words go to the default engine, Google. The text is percent-encoded as UTF-8, so the
		// space becomes %20, & becomes %26 and # becomes %23, and none of them can split the
		// query.
		enter("手游 攻略&#");
		assertEquals("http://www.google.com/search?ie=UTF-8&sourceid=navclient&gfns=1&q=%E6%89%8B%E6%B8%B8%20%E6%94%BB%E7%95%A5%26%23", url());
		// Empty input loads nothing and raises the invalidate_url toast instead.
		enter("");
		assertEquals(main.getString(R.string.invalidate_url), toast());
	}

	@Test
	public void toolbarButtonsNavigate() {
		open(false);
		// Two history entries give back and forward somewhere to go; b is current.
		shadowOf(browser.webView).pushEntryToHistory("http://www.examplegames.example/a");
		shadowOf(browser.webView).pushEntryToHistory("http://www.examplegames.example/b");
		// Refresh reloads the current entry, b, which the shadow records as the last loaded URL.
		click(R.id.imgbtnRefresh_fragment_center_content);
		assertEquals("http://www.examplegames.example/b", shadowOf(browser.webView).getLastLoadedUrl());
		click(R.id.imgbtnBack_fragment_center_content);
		assertEquals("http://www.examplegames.example/a", url());
		click(R.id.imgbtnForward_fragment_center_content);
		assertEquals("http://www.examplegames.example/b", url());
		// The home button reads the preference when clicked, so setting it after open is enough.
		AppPreferences.getInstance(main).setHomePage("http://www.examplegames.example/mine");
		click(R.id.imgbtnHome_fragment_center_content);
		assertEquals("http://www.examplegames.example/mine", url());
		// A plain startActivity, not for result, unlike the bookmark and history items.
		click(R.id.imgbtnDownload_fragment_center_content);
		assertEquals(DownloadMgrActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void settingsButtonAndMenuKeyToggleTheMenu() {
		open(false);
		// The settings button shows the popup; each MENU key press then flips it, hidden on the
		// first and shown again on the second.
		click(R.id.imgbtnSettings_fragment_center_content);
		assertTrue(browser.menuPopup.isShowing());
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertFalse(browser.menuPopup.isShowing());
		main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		assertTrue(browser.menuPopup.isShowing());
	}

	@Test
	public void addBookmarkChecksItsFieldsThenSaves() {
		open(false);
		// Item 0 opens the bookmark dialog with the current address filled in; nothing else has
		// loaded, so it is the home_url start page.
		menuItem(0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		EditText name = dialog.findViewById(R.id.editWebname_dlg_bookmark);
		EditText address = dialog.findViewById(R.id.editUrl_dlg_bookmark);
		assertEquals(main.getString(R.string.home_url), address.getText().toString());
		Button confirm = dialog.findViewById(R.id.btnConfirm_dlg_bookmark);
		// A name of a single space is refused as empty, so whitespace-only counts as empty.
		name.setText(" ");
		confirm.performClick();
		assertEquals("名称或网址不能为空", toast());
		name.setText("我的书签");
		// Only web schemes pass; ftp is refused and the dialog stays open for correction.
		address.setText("ftp://www.examplegames.example/");
		confirm.performClick();
		assertEquals("当前网址不规范", toast());
		assertTrue(dialog.isShowing());
		address.setText("http://www.examplegames.example/mine");
		// On success the dialog closes and the bookmark is written to the database, read back here
		// through a new BookmarkDao.
		confirm.performClick();
		assertEquals("添加书签成功", toast());
		assertFalse(dialog.isShowing());
		// A raw list, hence the casts; the new bookmark is expected at index 0.
		ArrayList bookmarks = new BookmarkDao(new DatabaseHelper(main)).getBookmarks();
		assertEquals("我的书签", ((Bookmark) bookmarks.get(0)).getWebName());
		assertEquals("http://www.examplegames.example/mine", ((Bookmark) bookmarks.get(0)).getUrl());
	}

	@Test
	public void bookmarksAndHistoryReturnAnAddressToLoad() {
		open(false);
		// Item 1 starts BookmarkMgrActivity for result; a RESULT_OK reply's loadUrl extra is
		// loaded in the WebView.
		menuItem(1);
		IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(BookmarkMgrActivity.class.getName(), request.intent.getComponent().getClassName());
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra("loadUrl", "http://www.examplegames.example/rank/"));
		assertEquals("http://www.examplegames.example/rank/", url());
		// Item 2 works the same way with WebHistoryActivity.
		menuItem(2);
		request = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(WebHistoryActivity.class.getName(), request.intent.getComponent().getClassName());
		shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK,
				new Intent().putExtra("loadUrl", "http://www.examplegames.example/kaifu/"));
		assertEquals("http://www.examplegames.example/kaifu/", url());
	}

	@Test
	public void setHomePageTakesOnlyWebAddresses() {
		open(false);
		// Item 3 saves the current page address as the home page.
		browser.webView.loadUrl("http://www.examplegames.example/rank/");
		menuItem(3);
		assertEquals("设置成功", toast());
		assertEquals("http://www.examplegames.example/rank/", AppPreferences.getInstance(main).getHomePage());
		browser.webView.loadUrl("file:///android_asset/x.html");
		menuItem(3);
		assertEquals("当前网页地址不规范", toast());
		assertEquals("http://www.examplegames.example/rank/", AppPreferences.getInstance(main).getHomePage());
	}

	@Test
	public void downloadShareHelpAndExitItems() {
		open(false);
		// Item 4 opens the download manager just like the toolbar button.
		menuItem(4);
		assertEquals(DownloadMgrActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Item 5 opens the right-hand share menu, and the centre content is hidden while it shows.
		menuItem(5);
		assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_right).getVisibility());
		assertEquals(View.GONE, main.findViewById(R.id.fragment_center).getVisibility());
		// Returns to the content view before the popup is used again.
		main.closeMenu();
		// Item 10 loads the help address from AppConfig; the activity is still running before item
		// 11 finishes it.
		menuItem(10);
		assertEquals(AppConfig.getInstance(main).helpUrl, url());
		assertFalse(main.isFinishing());
		menuItem(11);
		assertTrue(main.isFinishing());
	}

	@Test
	public void findInPageShowsTheFindBarUntilClosed() {
		open(false);
		// Item 6 shows the find bar and sets findMode.
		menuItem(6);
		assertEquals(View.VISIBLE, browser.findBar.getVisibility());
		assertTrue(browser.findMode);
		browser.keywordEdit.setText("攻略");
		// Next and previous run with a keyword set; only that they run without error is covered.
		click(R.id.imgbtnNext_fragment_center_content);
		click(R.id.imgbtnPrev_fragment_center_content);
		// Close hides the bar and clears findMode.
		click(R.id.imgbtnClose_fragment_center_content);
		assertEquals(View.GONE, browser.findBar.getVisibility());
		assertFalse(browser.findMode);
	}

	@Test
	public void searchEngineChoiceChangesTheSearchAddress() {
		open(false);
		// Item 7 lists the engines; choice 1 is Baidu, stored as index 1 and confirmed by a toast.
		menuItem(7);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("已选择 百度 搜索引擎", toast());
		assertEquals(1, AppPreferences.getInstance(main).getSearchEngine());
		// Later searches use the chosen engine's address pattern with the same UTF-8 encoding.
		enter("手游");
		assertEquals("http://www.baidu.com/s?ie=UTF-8&wd=%E6%89%8B%E6%B8%B8", url());
	}

	@Test
	public void fullScreenAndZoomItemsToggle() {
		open(false);
		// Item 8 turns full screen on: the title bar is hidden and a show-bar button appears.
		menuItem(8);
		assertTrue(AppPreferences.getInstance(main).isWebviewFullscreen());
		assertEquals(View.GONE, main.findViewById(R.id.commTitle_frag_center_content).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.imgbtnShowBar_frag_center_content).getVisibility());
		// in full screen the bars stay hidden while the menu is open and come back when it closes
		browser.toggleMenu();
		assertEquals(View.GONE, main.findViewById(R.id.commTitle_frag_center_content).getVisibility());
		browser.toggleMenu();
		assertEquals(View.VISIBLE, main.findViewById(R.id.commTitle_frag_center_content).getVisibility());
		// A second press turns full screen off and brings the title bar back.
		menuItem(8);
		assertFalse(AppPreferences.getInstance(main).isWebviewFullscreen());
		assertEquals(View.VISIBLE, main.findViewById(R.id.commTitle_frag_center_content).getVisibility());
		// Item 9 steps the scale type. Type 1 turns wide viewport on and type 2 turns it off.
		menuItem(9);
		assertEquals(1, AppPreferences.getInstance(main).getWebviewScaleType());
		assertEquals(main.getString(R.string.change_webview_zoom_screen_tip), toast());
		assertTrue(browser.webView.getSettings().getUseWideViewPort());
		menuItem(9);
		assertEquals(2, AppPreferences.getInstance(main).getWebviewScaleType());
		assertFalse(browser.webView.getSettings().getUseWideViewPort());
		// Each zoom step reloads the page, so the two presses give two reloads.
		assertEquals(2, shadowOf(browser.webView).getReloadInvocations());
	}

	@Test
	public void backTwiceExits() {
		// The first back press only warns with a toast; the second, with no time passing in the
		// test, finishes the activity.
		open(false);
		main.onBackPressed();
		assertFalse(main.isFinishing());
		assertEquals("再按一下退出", toast());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	@Test
	public void leftMenuItemsLoadTheirAddressesAfterTheMenuCloses() throws Exception {
		open(false);
		AppConfig config = AppConfig.getInstance(main);
		// Entries and expected addresses line up by index; Ext5 has a fixed address instead of a
		// config field.
		int[] items = {R.id.tvHome_frag_left_content, R.id.tvNews_frag_left_content, R.id.tvStrategy_frag_left_content,
				R.id.tvDownload_frag_left_content, R.id.tvBBS_frag_left_content, R.id.tvExt1_frag_left_content,
				R.id.tvExt2_frag_left_content, R.id.tvExt3_frag_left_content, R.id.tvExt4_frag_left_content,
				R.id.tvExt5_frag_left_content};
		String[] urls = {config.homeUrl, config.urlNews, config.urlGame, config.urlDownload, config.urlBbs,
				config.urlSoft, config.urlKaifu, config.urlQuan, config.urlMall, "http://ezine.oupeng.com/"};
		// Ext6 is the update entry; no update was flagged before open, so it is GONE.
		assertEquals(View.GONE, main.findViewById(R.id.tvExt6_frag_left_content).getVisibility());
		for (int i = 0; i < items.length; i++) {
			// Resets the page each round so the wait below cannot pass on the previous item's
			// address.
			browser.webView.loadUrl("about:blank");
			// btnLeft opens the left menu; clicking an entry brings the centre content back.
			click(R.id.btnLeft_comm_title);
			assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_left).getVisibility());
			click(items[i]);
			assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_center).getVisibility());
			String expected = urls[i];
			// The address is loaded only after the menu has closed, so it is polled rather than
			// read at once.
			TestSupport.waitFor(() -> expected.equals(url()));
		}
	}

	@Test
	public void shareItemsHandThePageToTheSystem() {
		open(false);
		// No app handles plain-text ACTION_SEND yet, so sharing fails with a toast and starts
		// nothing.
		browser.webView.loadUrl("http://www.examplegames.example/rank/");
		main.showShareMenu();
		click(R.id.tvQQ_frag_right_content);
		assertEquals("分享失败", toast());
		assertNull(shadowOf(main).getNextStartedActivity());

		// Registers a handler for text/plain ACTION_SEND so a chooser can be started.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "com.example.share";
		info.activityInfo.name = "ShareActivity";
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), info);
		// Listed in SharePlatform order, so entry i must use SharePlatform.values()[i].name() as
		// the chooser title.
		int[] items = {R.id.tvQQ_frag_right_content, R.id.tvTencentWeibo_frag_right_content, R.id.tvQZone_frag_right_content,
				R.id.tvSohuWeibo_frag_right_content, R.id.tvSinaWeibo_frag_right_content, R.id.tvNetEaseWeibo_frag_right_content,
				R.id.tvRenren_frag_right_content, R.id.tvKaixin_frag_right_content, R.id.tvDouban_frag_right_content,
				R.id.tvYoudao_frag_right_content, R.id.tvSohuSuishenkan_frag_right_content, R.id.tvEvernote_frag_right_content,
				R.id.tvEmail_frag_right_content, R.id.tvShortMessage_frag_right_content};
		for (int i = 0; i < items.length; i++) {
			click(items[i]);
			Intent chooser = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
			assertEquals(SharePlatform.values()[i].name(), chooser.getStringExtra(Intent.EXTRA_TITLE));
			Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
			assertEquals(Intent.ACTION_SEND, send.getAction());
			// The shared text ends with the page address; anything before it is not checked.
			assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://www.examplegames.example/rank/"));
			assertEquals("分享成功", toast());
		}
	}

	@Test
	public void titleShareButtonOpensTheShareMenuOnceThePageIsLoaded() {
		open(false);
		// Turns on the shadow's page-load callbacks before loading, so the WebViewClient sees the
		// page finish; only then does the title's right button open the share menu.
		shadowOf(browser.webView).performSuccessfulPageLoadClientCallbacks();
		browser.webView.loadUrl("http://www.examplegames.example/rank/");
		idle();
		click(R.id.btnRight_comm_title);
		assertEquals(View.VISIBLE, main.findViewById(R.id.fragment_right).getVisibility());
	}

	/**
	 * %d is the versionCode. Served as 2 it counts as newer and as 1 it does not, so the installed
	 * version compares as 1. The description holds a backslash and n, which the update dialog
	 * shows as a real line break.
	 */
	private static final String UPDATE_XML = "<update><versionCode>%d</versionCode><versionName>1.1</versionName>"
			+ "<description>修复问题\\n优化体验</description></update>";

	@Test
	public void updateItemFindsANewerVersionAndDownloadsIt() throws Exception {
		// client.apk is 20000 zero bytes, enough for a real download request to reach the server.
		server.files.put("/update.xml", String.format(UPDATE_XML, 2).getBytes("UTF-8"));
		server.files.put("/client.apk", new byte[20000]);
		// Routes the app's update and download requests to the local server.
		server.proxyAppHost();
		// Set before open so the left menu shows the update entry with the update_app text.
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setHasNewUpdate(true);
		open(false);
		TextView updateItem = main.findViewById(R.id.tvExt6_frag_left_content);
		assertEquals(main.getString(R.string.update_app), updateItem.getText().toString());
		// Shows the left menu first so the entry is on screen when clicked.
		main.showMenu();
		updateItem.performClick();
		// The update file is fetched away from the click, so the dialog is awaited.
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The title carries versionName, and the log view shows the description with its line
		// break.
		assertEquals("新版本[1.1],需要更新", shadowOf(dialog).getTitle().toString());
		assertEquals("修复问题\n优化体验", ((TextView) dialog.findViewById(R.id.tvUpdateLog_dlg_update)).getText().toString());
		// Confirming queues client_url in DownloadManager.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		String clientUrl = main.getString(R.string.client_url);
		assertTrue(DownloadManager.getInstance(main).containsUrl(clientUrl));
		// The server must then see the apk request.
		TestSupport.waitFor(() -> server.requests.contains("GET /client.apk"));
	}

	@Test
	public void updateCheckReportsNoUpdateOrFailure() throws Exception {
		server.files.put("/update.xml", String.format(UPDATE_XML, 1).getBytes("UTF-8"));
		server.proxyAppHost();
		// Taken before open so the stored last-check time can be compared with it.
		long before = System.currentTimeMillis();
		AppPreferences.getInstance(RuntimeEnvironment.getApplication()).setHasNewUpdate(true);
		// open(true) leaves the last-check time alone, so the start-up check runs.
		open(true);
		// Version 1 is not newer: a no-update toast, the check time stamped, and the flag cleared.
		TestSupport.waitFor(() -> "无需更新".equals(toast()));
		assertTrue(AppPreferences.getInstance(main).getLastCheckUpdate() >= before);
		assertFalse(AppPreferences.getInstance(main).isNewUpdateAvailable());
		View updateItem = main.findViewById(R.id.tvExt6_frag_left_content);
		// With the flag cleared, the entry is still VISIBLE after the menu closes and turns
		// INVISIBLE only when the menu opens again.
		main.showMenu();
		main.closeMenu();
		assertEquals(View.VISIBLE, updateItem.getVisibility());
		main.showMenu();
		assertEquals(View.INVISIBLE, updateItem.getVisibility());
		// With no files the request fails, and a manual loadAppInfo reports the failure by toast.
		server.files.clear();
		main.loadAppInfo();
		TestSupport.waitFor(() -> "更新失败".equals(toast()));
	}

	@Test
	public void splashRecordsWhetherANewerVersionExists() throws Exception {
		// AppLauncher.launch runs the splash check, which only records whether the served version
		// is newer.
		server.files.put("/update.xml", String.format(UPDATE_XML, 2).getBytes("UTF-8"));
		server.proxyAppHost();
		com.veltafen.sklr.AppLauncher.launch();
		assertTrue(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).isNewUpdateAvailable());
		// Version 1 clears the flag that the earlier version 2 set.
		server.files.put("/update.xml", String.format(UPDATE_XML, 1).getBytes("UTF-8"));
		com.veltafen.sklr.AppLauncher.launch();
		assertFalse(AppPreferences.getInstance(RuntimeEnvironment.getApplication()).isNewUpdateAvailable());
	}
}
