/*
 * Wraps the private "config" SharedPreferences in a lazily created singleton that stores the home
 * page, update-check state, search engine choice and web view display options. Each setter writes
 * its key with commit, so the value is on disk when the setter returns. The first construction on
 * an install seeds homePage from AppConfig, so AppConfig is built from the same context.
 */
package com.veltafen.sklr.core;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
	private final static Object lock = new Object();
	private static AppPreferences instance = null;
	public static AppPreferences getInstance(Context context){
		if(instance==null){
			synchronized (lock) {
				if(instance == null){
					instance = new AppPreferences(context);
				}
			}
		}
		return instance;
	}
	
	private final SharedPreferences prefs;
	private final Context context;
	private AppPreferences(Context context){
		this.context = context;
		prefs = context.getSharedPreferences("config", Context.MODE_PRIVATE);
		// The key defaults to true when absent, so this block runs only while no firstUse flag is
		// stored. It marks itself done in the same commit that stores homePage.
		boolean firstUse = prefs.getBoolean("firstUse", true);//第一次使用本应用时初始化
		if(firstUse){
			SharedPreferences.Editor editor=prefs.edit();
			editor.putBoolean("firstUse", false);
			String homePageUrl=AppConfig.getInstance(context).homeUrl;
			editor.putString("homePage", homePageUrl);
			editor.commit();
		}
	}
	public void setHomePage(String value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("homePage", value);
		editor.commit();
	}
	public String getHomePage(){
		// Falls back to AppConfig's homeUrl when no homePage is stored.
		return prefs.getString("homePage", AppConfig.getInstance(context).homeUrl);
	}
	public void setLastCheckUpdate(long value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong("lastCheckUpdate", value);
		editor.commit();
	}
	public long getLastCheckUpdate(){
		// 0 is returned when no check time has been stored.
		return prefs.getLong("lastCheckUpdate", 0);
	}
	public void setHasNewUpdate(boolean value){
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("hasNewUpdate", value);
		editor.commit();
	}
	public boolean isNewUpdateAvailable(){
		return prefs.getBoolean("hasNewUpdate", false);
	}
	/**
	 * The stored int is an index into searchEngineUrls, used by UrlUtils.buildSearchUrl; 0 selects
	 * the first template when nothing is stored.
	 */
	public int getSearchEngine(){
		return prefs.getInt("searchEngine", 0);
	}	
	/**
	 * Each template has one %s for the encoded terms; indices are persisted, so reordering entries
	 * changes the engine users already chose.
	 */
	public static final String[] searchEngineUrls ={
		"http://www.google.com/search?ie=UTF-8&sourceid=navclient&gfns=1&q=%s",
		"http://www.baidu.com/s?ie=UTF-8&wd=%s",
		"http://www.so.com/s?ie=utf-8&src=360sou_home&q=%s",
		"http://zhidao.baidu.com/search?ie=UTF-8&word=%s",
	};
	/**
	 * The value is not range-checked here and must be an index from 0 to 3.
	 */
	public void setSearchEngine(int value){
		prefs.edit().putInt("searchEngine", value).commit();
	}
	public int getWebviewScaleType(){
		// Scale type 2 is returned when nothing is stored.
		return prefs.getInt("webviewScaleType", 2);
	}	
	public void setWebviewScaleType(int value){
		prefs.edit().putInt("webviewScaleType", value).commit();
	}

	public boolean isWebviewFullscreen(){
		return prefs.getBoolean("webviewFullscreen", false);
	}
	public void setWebviewFullscreen(boolean value){
		prefs.edit().putBoolean("webviewFullscreen", value).commit();
	}
}
