/*
 * Drives the app's download flow end to end under Robolectric against a loopback
 * TestSupport.Server. A link tapped in the browser raises a save prompt, and the DownloadManager
 * singleton runs tasks on worker threads. The manager screen shows, pauses, resumes and cancels
 * tasks and lists finished APKs, and UpdateChecker fetches updates. setUp resets singletons before
 * anything else so each test gets a fresh manager and storage paths, and tearDown stops the
 * server. Waits go through TestSupport.waitFor because downloads finish on other threads while
 * their callbacks need the main looper idled.
 */
package com.veltafen.sklr.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.veltafen.sklr.R;
import com.veltafen.sklr.TestSupport;
import com.veltafen.sklr.browser.BrowserFragment;
import com.veltafen.sklr.core.StoragePaths;
import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.download.DownloadState;
import com.veltafen.sklr.download.DownloadTask;
import com.veltafen.sklr.update.UpdateChecker;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
	private TestSupport.Server server;
	private Context context;
	private String downloadDir;

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
		server = new TestSupport.Server();
		context = RuntimeEnvironment.getApplication();
		// This is read after the reset, so the directory comes from this test's fresh StoragePaths
		// instance.
		downloadDir = StoragePaths.getInstance(context).downloadDir;
	}

	@After
	public void tearDown() {
		server.stop();
	}

	private static byte[] body(int size) {
		byte[] bytes = new byte[size];
		// Seeding with the size gives the same bytes for a given size on every run, while
		// different sizes give different contents.
		new Random(size).nextBytes(bytes);
		return bytes;
	}

	/** Opens the main screen and follows a link, as a tap in a page does. */
	private MainActivity followLink(String path) throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		BrowserFragment browser = (BrowserFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_center);
		// Clearing first means the wait below succeeds only on a dialog raised by this link, not
		// on one left from an earlier step.
		ShadowAlertDialog.reset();
		// Calls the WebViewClient hook directly, as the WebView would when a page link is tapped.
		// The prompt appears later, hence the wait.
		shadowOf(browser.getWebView()).getWebViewClient().shouldOverrideUrlLoading(browser.getWebView(), server.url(path));
		TestSupport.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return main;
	}

	private static void save() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
	}

	@Test
	public void apkLinkAsksToSaveThenDownloadsRenamesAndInstalls() throws Exception {
		byte[] apk = body(100000);
		server.files.put("/game.apk", apk);
		// This snapshot of the threads alive before the flow lets the final check look only at
		// prompt threads started by this test.
		java.util.Set<Thread> before = Thread.getAllStackTraces().keySet();
		MainActivity main = followLink("/game.apk");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// The prompt's message is the file name, four spaces, and the size learned from the HEAD
		// request: 100000 bytes formatted for this context.
		assertEquals("game.apk    " + Formatter.formatFileSize(context, 100000), shadowOf(dialog).getMessage().toString());
		assertTrue(server.requests.contains("HEAD /game.apk"));
		save();
		File saved = new File(downloadDir, "game.apk");
		TestSupport.waitFor(saved::exists);
		assertArrayEquals(apk, Files.readAllBytes(saved.toPath()));
		// The body is written under a .tmp name first, so once the final file exists the temporary
		// name must be gone.
		assertFalse(new File(downloadDir, "game.apk.tmp").exists());
		Intent[] started = new Intent[1];
		// The one-element array lets the lambda hand the started intent out, since a lambda cannot
		// assign a local variable.
		TestSupport.waitFor(() -> (started[0] = shadowOf(main).getNextStartedActivity()) != null);
		Intent install = started[0];
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(Uri.parse("file://" + saved.getPath()), install.getData());
		NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Notification notification = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals(R.layout.notify_download, notification.contentView.getLayoutId());
		// The notification carries FLAG_ONGOING_EVENT while the task runs, and the wait passes
		// once that flag is cleared.
		TestSupport.waitFor(() -> (shadowOf(notifications).getAllNotifications().get(0).flags & Notification.FLAG_ONGOING_EVENT) == 0);
		// the closed prompt's thread ends once its toast has had time to show
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5));
		// Only threads missing from the earlier snapshot count, so prompt threads left by other
		// tests cannot fail this one.
		TestSupport.waitFor(() -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(thread -> !before.contains(thread) && thread.getClass().getSimpleName().equals("DownloadPromptThread")));
	}

	@Test
	public void queuedAddressAndAFourthDownloadAreRefused() throws Exception {
		server.files.put("/a.apk", body(40000));
		// One second between 4 KB pieces keeps the 40000-byte body, which is ten pieces,
		// downloading for about ten seconds. That is long enough for the duplicate check and the
		// limit check.
		server.pieceDelay = 1000;
		DownloadManager manager = DownloadManager.getInstance(context);
		manager.addTask(new DownloadTask(server.url("/a.apk"), downloadDir, "a.apk", "a", null));
		// This is the same address as the task already running, so saving it is refused with the
		// already-downloading toast.
		followLink("/a.apk");
		save();
		TestSupport.waitFor(() -> "该任务正在下载".equals(ShadowToast.getTextOfLatestToast()));
		// Query strings make b and c distinct addresses. The server ignores the query, so both
		// stream /a.apk's slow body and three tasks stay active.
		manager.addTask(new DownloadTask(server.url("/a.apk?2"), downloadDir, "b.apk", "b", null));
		manager.addTask(new DownloadTask(server.url("/a.apk?3"), downloadDir, "c.apk", "c", null));
		server.files.put("/d.apk", body(10));
		followLink("/d.apk");
		save();
		// With three tasks running, the fourth save is refused with a toast that names the limit
		// of 3.
		TestSupport.waitFor(() -> "同时下载任务为:3".equals(ShadowToast.getTextOfLatestToast()));
	}

	/**
	 * Builds a fresh row view from the adapter, so its texts reflect the task's state at the
	 * moment of the call.
	 */
	private static View row(DownloadMgrActivity activity, int position) {
		ListView list = activity.findViewById(R.id.lvTask_vp_downtask);
		return list.getAdapter().getView(position, null, list);
	}

	@Test
	public void managerScreenPausesResumesAndCancels() throws Exception {
		byte[] apk = body(200000);
		server.files.put("/big.apk", apk);
		// 100 ms per 4 KB piece makes the 200000-byte body, which is 49 pieces, take about five
		// seconds, leaving time to pause midway.
		server.pieceDelay = 100;
		DownloadTask started = new DownloadTask(server.url("/big.apk"), downloadDir, "big.apk", "big", null);
		DownloadManager.getInstance(context).addTask(started);
		TestSupport.waitFor(() -> started.getFinishedSize() > 0);
		DownloadMgrActivity activity = Robolectric.buildActivity(DownloadMgrActivity.class).setup().get();
		assertEquals(1, activity.tasks.size());
		DownloadTask task = (DownloadTask) activity.tasks.get(0);
		TestSupport.waitFor(() -> task.getState() == DownloadState.DOWNLOADING && task.getPercent() > 0);
		assertTrue(((TextView) row(activity, 0).findViewById(R.id.tvProcess_item_downtask)).getText().toString().endsWith("%"));

		TextView toggle = row(activity, 0).findViewById(R.id.tvActionPause_item_downtask);
		assertEquals("暂停", toggle.getText().toString());
		toggle.performClick();
		File temp = new File(task.tempFilePath);
		TestSupport.waitFor(() -> task.getState() == DownloadState.PAUSE);
		// Half a second lets the worker stop and store its record, so the file length and the
		// stored finished size are compared at rest.
		Thread.sleep(500);
		DownloadTask record = (DownloadTask) DownloadManager.getInstance(context).getAllTasks().get(0);
		assertEquals(DownloadState.PAUSE, record.getState());
		long stopped = temp.length();
		// The stored finished size must equal the temp file's length, because that length is where
		// the resume request starts.
		assertEquals(stopped, record.getFinishedSize());
		assertTrue(stopped > 0 && stopped < apk.length);

		toggle = row(activity, 0).findViewById(R.id.tvActionPause_item_downtask);
		assertEquals("继续", toggle.getText().toString());
		toggle.performClick();
		// A finished task leaves the screen's list, so an empty list marks completion.
		TestSupport.waitFor(activity.tasks::isEmpty);
		// Resuming asks for the rest of the body from the paused length, for example bytes=81920-
		// after 81920 bytes. The temp file then holds the whole body.
		assertTrue(server.requests.contains("GET /big.apk bytes=" + stopped + "-"));
		assertArrayEquals(apk, Files.readAllBytes(temp.toPath()));

		server.files.put("/other.apk", apk);
		DownloadTask other = new DownloadTask(server.url("/other.apk"), downloadDir, "other.apk", "other", null);
		DownloadManager.getInstance(context).addTask(other);
		TestSupport.waitFor(() -> other.getFinishedSize() > 0);
		DownloadManager.getInstance(context).pauseTask(other);
		// The pause is given time to settle before a new screen reads the paused task.
		Thread.sleep(500);
		activity = Robolectric.buildActivity(DownloadMgrActivity.class).setup().get();
		row(activity, 0).findViewById(R.id.tvActionCancel_item_downtask).performClick();
		// Confirming the cancel prompt removes the task from the screen and the manager, and
		// deletes its temp file.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(activity.tasks.isEmpty());
		assertTrue(DownloadManager.getInstance(context).getAllTasks().isEmpty());
		assertFalse(new File(other.tempFilePath).exists());
	}

	@Test
	public void serverErrorLeavesTheTaskFailed() throws Exception {
		// A 1.5 s delay holds back the 500 answer until the screen has been built around the task.
		server.delay = 1500;
		DownloadManager.getInstance(context).addTask(new DownloadTask(server.url("/missing.apk"), downloadDir, "m.apk", "m", null));
		ActivityController<DownloadMgrActivity> screen = Robolectric.buildActivity(DownloadMgrActivity.class).setup();
		DownloadMgrActivity activity = screen.get();
		DownloadTask task = (DownloadTask) activity.tasks.get(0);
		TestSupport.waitFor(() -> task.getState() == DownloadState.FAILED);
		// The toast begins with HTTP 500, the status the server gives for the unregistered path.
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith("HTTP 500"));
		assertEquals(context.getString(R.string.download_failed),
				((TextView) row(activity, 0).findViewById(R.id.tvProcess_item_downtask)).getText().toString());
		assertEquals(DownloadState.FAILED, ((DownloadTask) DownloadManager.getInstance(context).getAllTasks().get(0)).getState());

		// sizes past 2 GB are stored and read back whole
		task.setFinishedSize(3L << 30);
		// 3L << 30 is 3 GiB and 5L << 30 is 5 GiB, both above Integer.MAX_VALUE, so a record that
		// kept only an int would read back different values.
		task.setTotalSize(5L << 30);
		// The sizes go through the manager's failTask before getAllTasks reads the record back.
		DownloadManager.getInstance(context).failTask(task, "HTTP 500");
		DownloadTask record = (DownloadTask) DownloadManager.getInstance(context).getAllTasks().get(0);
		assertEquals(3L << 30, record.getFinishedSize());
		assertEquals(5L << 30, record.getTotalSize());
		// the closed screen leaves no listener behind in the manager
		screen.destroy();
		assertTrue(DownloadManager.getInstance(context).getListeners(task).isEmpty());
	}

	@Test
	public void historyTabListsValidApksToInstallOpenAndDelete() throws Exception {
		File game = new File(downloadDir, "game.apk");
		// target/sklr.ap_ parses as this app, labelled app_name, while broken.apk holds 100 random
		// bytes. Only the valid one may be listed.
		Files.copy(new File("target/sklr.ap_").toPath(), game.toPath());
		Files.write(new File(downloadDir, "broken.apk").toPath(), body(100));
		DownloadMgrActivity activity = Robolectric.buildActivity(DownloadMgrActivity.class).setup().get();
		((android.widget.RadioButton) activity.findViewById(R.id.rbHist_downloadmgr)).setChecked(true);
		TestSupport.waitFor(() -> activity.histories.size() == 1);
		ListView list = activity.findViewById(R.id.lvShow_vp_downhist);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals(context.getString(R.string.app_name), ((TextView) row.findViewById(R.id.tvName_item_apk)).getText().toString());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tvOpen_item_apk).getVisibility());

		row.findViewById(R.id.tvInstall_item_apk).performClick();
		Intent install = shadowOf(activity).getNextStartedActivity();
		assertEquals(Uri.parse("file://" + game.getPath()), install.getData());

		// A removal broadcast for the app's own package hides the Open button and shows the
		// invalid one, and the added broadcast brings Open back.
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:" + context.getPackageName())));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		row = list.getAdapter().getView(0, null, list);
		assertEquals(View.INVISIBLE, row.findViewById(R.id.tvOpen_item_apk).getVisibility());
		assertEquals(View.VISIBLE, row.findViewById(R.id.tvOpenInvalidate_item_apk).getVisibility());
		activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + context.getPackageName())));
		shadowOf(android.os.Looper.getMainLooper()).idle();
		row = list.getAdapter().getView(0, null, list);
		assertEquals(View.VISIBLE, row.findViewById(R.id.tvOpen_item_apk).getVisibility());

		row.findViewById(R.id.tvDel_item_apk).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(android.os.Looper.getMainLooper()).idle();
		// Deleting removes both the file and the row, without closing the screen.
		assertFalse(game.exists());
		assertTrue(activity.histories.isEmpty());
		assertFalse(activity.isFinishing());
		// An installed entry is added by hand so that Open can be tapped; opening finishes the
		// screen.
		activity.histories.add(com.veltafen.app.utils.PackageUtils.parseApkInfo(context, "target/sklr.ap_"));
		activity.histories.get(0).installed = true;
		row = list.getAdapter().getView(0, null, list);
		row.findViewById(R.id.tvOpen_item_apk).performClick();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void updateDownloadIsNotInstalledUnlessSignedLikeTheApp() throws Exception {
		server.files.put("/update.xml", "<update><versionCode>2</versionCode></update>".getBytes("UTF-8"));
		server.files.put("/client.apk", java.nio.file.Files.readAllBytes(new File("target/sklr.ap_").toPath()));
		// The update check's http host is routed to this server, so /update.xml with versionCode 2
		// reports a newer version.
		server.proxyAppHost();
		UpdateChecker checker = UpdateChecker.getInstance(context);
		assertTrue(checker.hasNewVersion());
		checker.downloadUpdate();
		File temp = new File(downloadDir, "bibeishenqi.apk.tmp");
		// Waits until the whole file has arrived and no worker remains, so the install check below
		// sees a finished download.
		TestSupport.waitFor(() -> temp.length() == server.files.get("/client.apk").length
				&& DownloadManager.getInstance(context).getWorkers().isEmpty());
		// Although the APK downloaded completely, no install screen is started for it.
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

		// the next update is downloaded whole over the last one's file, not appended to it
		byte[] next = body((int) temp.length() + 10000);
		server.files.put("/client.apk", next);
		checker.downloadUpdate();
		TestSupport.waitFor(() -> temp.length() == next.length && DownloadManager.getInstance(context).getWorkers().isEmpty());
		assertArrayEquals(next, Files.readAllBytes(temp.toPath()));
	}
}
