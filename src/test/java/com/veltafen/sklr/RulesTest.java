/*
 * Robolectric checks for the app's storage, preference, update, URL, file, network, package,
 * clipboard and download rules. Each test starts with singletons reset and a fresh local
 * TestSupport.Server, stopped afterwards. The server serves the byte arrays put in server.files
 * and records each request as "METHOD path", followed by the range when one was sent.
 */
package com.veltafen.sklr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;

import com.veltafen.app.utils.ClipboardUtils;
import com.veltafen.app.utils.FileUtils;
import com.veltafen.app.utils.NetworkUtils;
import com.veltafen.app.utils.PackageUtils;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.core.StoragePaths;
import com.veltafen.sklr.core.UrlUtils;
import com.veltafen.sklr.download.DownloadListener;
import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.download.DownloadState;
import com.veltafen.sklr.download.DownloadTask;
import com.veltafen.sklr.model.AppItem;
import com.veltafen.sklr.model.Bookmark;
import com.veltafen.sklr.model.WebHistory;
import com.veltafen.sklr.storage.BookmarkDao;
import com.veltafen.sklr.storage.WebHistoryDao;
import com.veltafen.sklr.test.TestActivity;
import com.veltafen.sklr.update.UpdateChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {
	private Context context;
	private TestSupport.Server server;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
		context = RuntimeEnvironment.getApplication();
		server = new TestSupport.Server();
		server.delay = 0;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	@Test
	public void bookmarkDaoReadsBackIdsAndReportsChanges() {
		BookmarkDao dao = new BookmarkDao(new DatabaseHelper(context));
		// addBookmark replaces the -1 id with the id of the inserted row.
		Bookmark bookmark = new Bookmark(-1, "新书签", "http://www.examplegames.example/new");
		assertTrue(dao.addBookmark(bookmark));
		// The id is 4 because the database already holds three rows; deleting this one at the end
		// leaves 3.
		assertEquals(4, bookmark.getId());
		bookmark.setWebName("改名");
		assertTrue(dao.updateBookmark(bookmark));
		assertEquals("改名", ((Bookmark) dao.getBookmarks().get(0)).getWebName());
		// Updating or deleting an id with no row reports false rather than throwing.
		assertFalse(dao.updateBookmark(new Bookmark(99, "无", "http://www.examplegames.example/")));
		assertTrue(dao.deleteBookmark(4));
		assertFalse(dao.deleteBookmark(4));
		assertEquals(3, dao.getBookmarks().size());
	}

	private static WebHistory visit(String url, String name, long time) {
		WebHistory history = new WebHistory();
		history.setUrl(url);
		history.setWebname(name);
		history.setVisitTime(new Date(time));
		return history;
	}

	@Test
	public void webHistoryDaoKeepsOneRowPerUrlADayAndDeletes() {
		WebHistoryDao dao = new WebHistoryDao(new DatabaseHelper(context));
		long now = System.currentTimeMillis();
		// 86400000 ms is one day, so this visit is two days back and falls on a different date
		// from the others.
		dao.saveVisit(visit("http://a.example/", "昨天", now - 86400000L * 2));
		dao.saveVisit(visit("http://a.example/", "第一次", now));
		dao.saveVisit(visit("http://a.example/", "第二次", now + 1));
		dao.saveVisit(visit("http://b.example/", "乙", now));
		// Four saves give three rows: the two same-day visits to a.example merge into one row
		// keeping the later name, and the older visit stays separate.
		ArrayList rows = dao.getHistory(" order by visitTime desc");
		assertEquals(3, rows.size());
		// Newest first: a.example at now+1, then b.example at now, then the older visit.
		assertEquals("第二次", ((WebHistory) rows.get(0)).getWebname());
		assertEquals("昨天", ((WebHistory) rows.get(2)).getWebname());
		int id = ((WebHistory) rows.get(1)).getId();
		// deleteHistory returns the number of rows removed: 1 the first time, 0 once the id is
		// gone.
		assertEquals(1, dao.deleteHistory(id));
		assertEquals(0, dao.deleteHistory(id));
		// An empty clause reads every row, and deleteHistories returns how many it removed.
		assertEquals(2, dao.deleteHistories(dao.getHistory("")));
		assertTrue(dao.getHistory("").isEmpty());
	}

	@Test
	public void preferencesSeedTheHomePageOnFirstUseOnly() throws Exception {
		assertEquals(context.getString(R.string.home_url), AppPreferences.getInstance(context).getHomePage());
		AppPreferences.getInstance(context).setHomePage("http://www.examplegames.example/mine");
		// Resetting forces a fresh AppPreferences, which must read the stored page instead of
		// seeding the default again.
		TestSupport.resetSingletons();
		assertEquals("http://www.examplegames.example/mine", AppPreferences.getInstance(context).getHomePage());
	}

	@Test
	public void updateIsDueAfterEightWholeDaysAndReadsTheVersionXml() throws Exception {
		UpdateChecker checker = UpdateChecker.getInstance(context);
		assertTrue(checker.isUpdateDue());
		long day = 86400000L;
		// The boundary is eight full days: one minute short is not due, and exactly eight days is.
		AppPreferences.getInstance(context).setLastCheckUpdate(System.currentTimeMillis() - 8 * day + 60000);
		assertFalse(checker.isUpdateDue());
		AppPreferences.getInstance(context).setLastCheckUpdate(System.currentTimeMillis() - 8 * day);
		assertTrue(checker.isUpdateDue());

		// versionCode 5 is above the build's version code of 1, so hasNewVersion is true. The
		// spaces around 2.0 are trimmed, and with no download URL in the XML the client_url string
		// is used.
		server.files.put("/update.xml", ("<update><versionCode>5</versionCode><versionName> 2.0 </versionName>"
				+ "<description>新功能</description></update>").getBytes("UTF-8"));
		// proxyAppHost routes the checker's request for the update file to this local server.
		server.proxyAppHost();
		assertTrue(checker.hasNewVersion());
		assertEquals("2.0", checker.versionInfo.getVersionName());
		assertEquals("新功能", checker.versionInfo.getUpdateLog());
		assertEquals(context.getString(R.string.client_url), checker.versionInfo.getDownloadUrl());
		// A non-numeric versionCode still reports a newer version, and the test expects
		// versionCode to read 5 afterwards.
		server.files.put("/update.xml", "<update><versionCode>v1</versionCode></update>".getBytes("UTF-8"));
		assertTrue(checker.hasNewVersion());
		assertEquals(5, checker.versionInfo.getVersionCode());
	}

	@Test
	public void urlUtilsTellAddressesFromWordsAndBuildSearches() {
		// A dotted string counts as an address; a plain word or null does not.
		assertTrue(UrlUtils.isUrlLike("a.b"));
		assertFalse(UrlUtils.isUrlLike("手游"));
		assertFalse(UrlUtils.isUrlLike(null));
		assertEquals("http://www.baidu.com", UrlUtils.normalizeUrl("baidu.com"));
		assertEquals("http://examplegames.example", UrlUtils.normalizeUrl("examplegames.example"));
		assertEquals("https://a.example", UrlUtils.normalizeUrl("https://a.example"));
		assertEquals("file:///sdcard/a.html", UrlUtils.normalizeUrl("file:///sdcard/a.html"));
		assertEquals("", UrlUtils.normalizeUrl(""));
		// Engine index 2 selects the search template shown, and the query is percent-encoded
		// (space as %20, & as %26, # as %23) so those characters cannot break the URL.
		AppPreferences.getInstance(context).setSearchEngine(2);
		assertEquals("http://www.so.com/s?ie=utf-8&src=360sou_home&q=a%20b%26c%23d", UrlUtils.buildSearchUrl(context, "a b&c#d"));
	}

	@Test
	public void fileUtilsNamesExtensionsAndUniqueNames() throws Exception {
		// The name is the text after the last slash, and empty when the path ends in one.
		assertEquals("c.apk", FileUtils.getFileName("a/b/c.apk"));
		assertEquals("c.apk", FileUtils.getFileName("c.apk"));
		assertEquals("", FileUtils.getFileName("a/b/"));
		assertEquals("apk", FileUtils.getFileExtension("a/c.apk"));
		// The extension is whatever follows the last dot anywhere in the path, even across a
		// slash; no dot gives null and a trailing dot gives an empty string.
		assertEquals("d/c", FileUtils.getFileExtension("a.d/c"));
		assertNull(FileUtils.getFileExtension("a/c"));
		assertEquals("", FileUtils.getFileExtension("a/c."));
		assertEquals("a/c", FileUtils.getFileNameWithoutExtension("a/c.apk"));

		File dir = Files.createTempDirectory("unique").toFile();
		String path = dir + "/a.apk";
		// A free path comes back unchanged; taken names get -1, then -2, inserted before the
		// extension.
		assertEquals(path, FileUtils.getUniqueFileName(path));
		new File(path).createNewFile();
		assertEquals(dir + "/a-1.apk", FileUtils.getUniqueFileName(path));
		new File(dir + "/a-1.apk").createNewFile();
		assertEquals(dir + "/a-2.apk", FileUtils.getUniqueFileName(path));

		// A missing file and an empty file are both rejected; target/sklr.ap_ must already exist
		// relative to the working directory for the last check to pass.
		assertFalse(FileUtils.isValidApkFile(context, dir + "/none.apk"));
		assertFalse(FileUtils.isValidApkFile(context, path));
		assertTrue(FileUtils.isValidApkFile(context, "target/sklr.ap_"));
	}

	@Test
	public void networkUtilsReadStreamsLengthsAndConnectivity() throws Exception {
		server.files.put("/f.bin", new byte[] {1, 2, 3});
		try (InputStream in = NetworkUtils.openUrlStream(server.url("/f.bin"), 1000, 1000)) {
			assertArrayEquals(new byte[] {1, 2, 3}, in.readAllBytes());
		}
		try {
			// A path the server does not hold is answered with an error status, and its code, 500,
			// appears in the IOException message.
			NetworkUtils.openUrlStream(server.url("/none"), 1000, 1000);
			fail();
		} catch (IOException expected) {
			assertTrue(expected.getMessage().contains("500"));
		}
		// The length comes from a HEAD request, as the recorded "HEAD /f.bin" confirms.
		assertEquals(3, NetworkUtils.getRemoteFileLength(server.url("/f.bin")));
		assertTrue(server.requests.contains("HEAD /f.bin"));

		assertTrue(NetworkUtils.isNetworkAvailable(context));
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(NetworkUtils.isNetworkAvailable(context));
	}

	@Test
	public void packageUtilsParseArchivesAndFindInstalledPackages() throws Exception {
		// Parsing the built archive yields its manifest values: version code 1, version name 1.0,
		// a size equal to the file length, and installed false.
		AppItem item = PackageUtils.parseApkInfo(context, "target/sklr.ap_");
		assertEquals(context.getString(R.string.app_name), item.name);
		assertEquals("com.veltafen.sklr", item.packageName);
		assertEquals(1, item.versionCode);
		assertEquals("1.0", item.version);
		assertEquals(new File("target/sklr.ap_").length(), item.size);
		assertFalse(item.installed);
		File broken = File.createTempFile("broken", ".apk");
		// An empty temp file cannot be parsed, so parseApkInfo returns null instead of throwing.
		assertNull(PackageUtils.parseApkInfo(context, broken.getPath()));
		assertTrue(PackageUtils.isPackageInstalled(context, "com.veltafen.sklr"));
		assertFalse(PackageUtils.isPackageInstalled(context, "com.example.none"));

		String logo = StoragePaths.getInstance(context).logoPath;
		assertNotNull(BitmapFactory.decodeFile(logo));
	}

	@Test
	public void clipboardUtilsReplaceTheClipboardText() {
		TestActivity activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		// The copy goes through an activity context; the first item of the system clipboard's
		// primary clip is then read back.
		ClipboardUtils.copyToClipboard(activity, "http://www.examplegames.example/");
		ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals("http://www.examplegames.example/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void downloadManagerRefusesBadTasksAndRestartsWithoutRangeSupport() throws Exception {
		DownloadManager manager = DownloadManager.getInstance(context);
		String dir = StoragePaths.getInstance(context).downloadDir;
		try {
			// addTask rejects a blank file name before any download starts, and resumeTask rejects
			// a scheme other than http or https.
			manager.addTask(new DownloadTask(server.url("/x.apk"), dir, " ", "x", null));
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("file name is invalid", expected.getMessage());
		}
		try {
			manager.resumeTask(new DownloadTask("ftp://www.examplegames.example/x.apk", dir, "x.apk", "x", null));
			fail();
		} catch (IllegalArgumentException expected) {
			assertEquals("invalid http url", expected.getMessage());
		}
		// a task deleted while its worker ran has no listeners left when the failure comes
		DownloadTask gone = new DownloadTask(server.url("/gone.apk"), dir, "gone.apk", "gone", null);
		gone.setState(DownloadState.FAILED);
		manager.failTask(gone, "HTTP 500");

		// listeners hear a failure as onFailure and a finished file as onFileSaved with its temp path
		List<String> heard = new CopyOnWriteArrayList<>();
		// A dynamic proxy records each listener call as its name plus its first argument, so
		// onFileSaved shows the saved path and onFailure shows the message.
		DownloadListener listener = (DownloadListener) Proxy.newProxyInstance(DownloadListener.class.getClassLoader(),
				new Class<?>[] {DownloadListener.class}, (proxy, method, args) -> {
					heard.add(method.getName() + (args == null ? "" : " " + args[0]));
					return null;
				});
		// a secure address is resumed too; nothing listens on port 1 here, so it fails at once
		DownloadTask secure = new DownloadTask("https://127.0.0.1:1/secure.apk", dir, "secure.apk", "secure", null);
		manager.addListener(secure, listener);
		manager.resumeTask(secure);
		TestSupport.waitFor(() -> heard.stream().anyMatch(call -> call.startsWith("onFailure ")));
		assertFalse(heard.stream().anyMatch(call -> call.startsWith("onFileSaved")));

		byte[] body = new byte[10000];
		new java.util.Random(1).nextBytes(body);
		server.files.put("/whole.apk", body);
		// ranges=false makes the server answer a range request with the whole body.
		server.ranges = false;
		DownloadTask task = new DownloadTask(server.url("/whole.apk"), dir, "whole.apk", "whole", null);
		// 3000 stale bytes in the temp file make the worker ask for bytes=3000-. The server
		// answers 200 with all 10000 bytes, so the worker starts over, and the file must equal the
		// body exactly rather than hold 13000 bytes.
		Files.write(new File(task.tempFilePath).toPath(), new byte[3000]);
		manager.addListener(task, listener);
		manager.resumeTask(task);
		TestSupport.waitFor(() -> heard.contains("onFileSaved " + task.tempFilePath));
		assertTrue(server.requests.contains("GET /whole.apk bytes=3000-"));
		assertArrayEquals(body, Files.readAllBytes(new File(task.tempFilePath).toPath()));
	}
}
