/*
 * Gives the Robolectric tests three helpers. resetSingletons clears the app's cached singletons
 * and proxy properties before each test. waitFor drives the main looper while polling a condition.
 * Server is a loopback HTTP server that records each request and serves registered bodies. A test
 * starts a Server, puts bytes under a path, may route the app's http traffic to it with
 * proxyAppHost, and must call stop when done.
 */
package com.veltafen.sklr;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** Test helpers: fresh singletons per test, main-looper waiting and a loopback HTTP server. */
public final class TestSupport {
	private TestSupport() {}

	/** Robolectric keeps static fields between tests; the app's singletons are dropped here. */
	public static void resetSingletons() throws Exception {
		for (String name : new String[] {"sklr.core.AppConfig", "sklr.core.AppPreferences", "sklr.core.StoragePaths",
				"sklr.download.DownloadManager", "sklr.update.UpdateChecker", "zxing.camera.CameraManager"}) {
			// Each named class must declare a static field called instance, or forName or
			// getDeclaredField throws and the test's setup fails.
			Field field = Class.forName("com.veltafen." + name).getDeclaredField("instance");
			field.setAccessible(true);
			field.set(null, null);
		}
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Runs the main looper until the condition holds, for at most ten seconds. */
	public static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			// The looper is idled before each check so that posted callbacks which would make the
			// condition true run first. A condition that already holds returns without sleeping.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not met in time");
			}
			Thread.sleep(20);
		}
	}

	/** Serves registered bodies with Range support; an unknown path answers 500. */
	public static final class Server {
		public final HttpServer http;
		public final Map<String, byte[]> files = new ConcurrentHashMap<>();
		public final List<String> requests = new CopyOnWriteArrayList<>();
		/** Milliseconds each answer waits, as a slow network would. */
		public volatile int delay = 100;
		/** Milliseconds between 4 KB pieces of a body; 0 sends it at once. */
		public volatile int pieceDelay = 0;
		/** False answers every request whole, as a server without Range support does. */
		public volatile boolean ranges = true;

		public Server() throws IOException {
			// Port 0 lets the system pick a free port, which url and proxyAppHost read back from
			// getAddress.
			http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			http.createContext("/", this::handle);
			// A cached pool lets slow or paused answers overlap, so one held-back body does not
			// block other requests.
			http.setExecutor(Executors.newCachedThreadPool());
			http.start();
		}

		public String url(String path) {
			return "http://127.0.0.1:" + http.getAddress().getPort() + path;
		}

		/** Sends the app's own http:// addresses here, as a proxy on this machine. */
		public void proxyAppHost() {
			System.setProperty("http.proxyHost", "127.0.0.1");
			System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
		}

		public void stop() {
			http.stop(0);
		}

		private void handle(HttpExchange exchange) throws IOException {
			String path = exchange.getRequestURI().getPath();
			String range = exchange.getRequestHeaders().getFirst("Range");
			String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
			// Logs entries such as "GET /big.apk bytes=1000-" or "POST /x a=1" so tests can assert
			// on the method, the Range header and the form body.
			requests.add(exchange.getRequestMethod() + " " + path + (range == null ? "" : " " + range) + (form.isEmpty() ? "" : " " + form));
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
			byte[] body = files.get(path);
			if (body == null) {
				exchange.sendResponseHeaders(500, -1);
				exchange.close();
				return;
			}
			// Strips every non-digit from the Range header, so "bytes=81920-" gives start 81920
			// and a 206 answer carrying the last body.length - 81920 bytes; with ranges off or no
			// header, start is 0 and the answer is 200.
			int start = range == null || !ranges ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			int status = start > 0 ? 206 : 200;
			boolean head = "HEAD".equals(exchange.getRequestMethod());
			exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length - start));
			// HEAD passes -1 so no body follows, yet the Content-Length header set above still
			// carries the size.
			exchange.sendResponseHeaders(status, head ? -1 : body.length - start);
			if (!head) {
				try (OutputStream out = exchange.getResponseBody()) {
					for (int i = start; i < body.length; i += 4096) {
						out.write(body, i, Math.min(4096, body.length - i));
						out.flush();
						Thread.sleep(pieceDelay);
					}
				} catch (InterruptedException e) {
					Thread.currentThread().interrupt();
				} catch (IOException ignored) {
					// the client stopped reading, as a paused download does
				}
			}
			exchange.close();
		}
	}
}
