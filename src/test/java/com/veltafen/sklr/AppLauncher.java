/*
 * Robolectric smoke test that reaches the main screen the way a user does, through the manifest's
 * launcher activity, then checks the address bar text and the first page loaded. setUp resets
 * singletons so state left by other tests does not leak in. launch is static and returns the
 * started MainActivity.
 */
package com.veltafen.sklr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.veltafen.sklr.activity.MainActivity;
import com.veltafen.sklr.view.MyWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric as a launcher does: the manifest's launcher activity, its
 * splash, then the main screen, whose address bar and loaded page are printed.
 * Run alone with: mvn -q test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Before
	public void setUp() throws Exception {
		TestSupport.resetSingletons();
	}

	@Test
	public void startsAtSplashAndShowsHomePage() throws Exception {
		Activity main = launch();
		EditText addressBar = main.findViewById(R.id.editAddressBar_comm_title);
		MyWebView webView = main.findViewById(R.id.webMain_fragment_center_content);
		System.out.println("Main screen: address bar \"" + addressBar.getText() + "\", page " + webView.getUrl());
		assertEquals(main.getString(R.string.app_name), addressBar.getText().toString());
		assertEquals(main.getString(R.string.home_url), webView.getUrl());
	}

	/** Resolves and starts the launcher activity, then follows it to the activity it opens. */
	public static MainActivity launch() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> start = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
		Activity splash = Robolectric.buildActivity(start, launcher).setup().get();
		Intent[] next = new Intent[1];
		// The one-element array lets the lambda keep the intent it found; polling continues until
		// the splash has started another activity.
		TestSupport.waitFor(() -> (next[0] = shadowOf(splash).getNextStartedActivity()) != null);
		TestSupport.waitFor(splash::isFinishing);
		// The captured intent is reused, so the main screen receives exactly what the splash sent.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
		// Idling the main looper runs queued work such as the fragment transaction committed in
		// onCreate; without it the address bar and web view would not exist yet.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		return main;
	}
}
