/*
 * Static helpers for the browser: they tell a typed address from search text, add a missing
 * scheme, and fill the chosen search engine's template with encoded terms.
 */
package com.veltafen.sklr.core;

import android.content.Context;
import android.net.Uri;

public class UrlUtils {
	public static boolean isUrlLike(String url){
		// Any string with a dot counts, so "a.b c" is URL-like and "localhost" is not; null gives
		// false.
		return url==null?false:url.contains(".");
	}
	public static String normalizeUrl(String url) {
		String newUrl = url;
		if(newUrl!=null && newUrl.length() >0 && !newUrl.startsWith("http://") && !newUrl.startsWith("https:") && !newUrl.startsWith("file://")){
			if(newUrl .startsWith("baidu")){
				newUrl = "www."+newUrl;
			}
			return "http://" + newUrl;
		}
		return newUrl;
	}
	
	public static String googleSearchUrl = "http://www.google.com/search?ie=UTF-8&sourceid=navclient&gfns=1&q=%s";
	public static String wikipediaSearchUrl = "http://en.wikipedia.org/w/index.php?search=%s&go=Go";
	public static String homeUrl = "";
    public static String userAgent = "Mozilla/5.0 (Windows; U; Windows NT 5.1; en-US) " +
            "AppleWebKit/534.7 (KHTML, like Gecko) Chrome/7.0.517.44 Safari/534.7";
	/**
	 * The terms are URL-encoded as UTF-8 first, so spaces, & and # stay inside the query value.
	 */
	public static String buildSearchUrl(Context context,String terms){
		// An index outside 0 to 3 makes the array access throw ArrayIndexOutOfBoundsException.
		int index = AppPreferences.getInstance(context).getSearchEngine();
    	return String.format(AppPreferences.searchEngineUrls[index], Uri.encode(terms));
    }
}
