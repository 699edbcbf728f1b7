/*
 * Shadows WebIconDatabase.getInstance() to return one shared anonymous database whose every method
 * does nothing, so code that opens, requests or releases icons runs under Robolectric without
 * effect.
 */
package com.veltafen.sklr;

import android.content.ContentResolver;
import android.webkit.WebIconDatabase;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric has no icon database; a device hands MyWebView a working one. */
@Implements(WebIconDatabase.class)
public class ShadowWebIconDatabase {
	/**
	 * Because the instance is static, every test in the run gets the same no-op database.
	 */
	private static final WebIconDatabase database = new WebIconDatabase() {
		public void open(String path) {}
		public void close() {}
		public void removeAllIcons() {}
		public void requestIconForPageUrl(String url, IconListener listener) {}
		public void bulkRequestIconForPageUrl(ContentResolver cr, String where, IconListener listener) {}
		public void retainIconForPageUrl(String url) {}
		public void releaseIconForPageUrl(String url) {}
	};

	@Implementation
	protected static WebIconDatabase getInstance() {
		return database;
	}
}
