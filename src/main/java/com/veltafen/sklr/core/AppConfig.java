/*
 * Loads the app's identity, version and URL settings once from the package manager and string
 * resources into a lazily created singleton. The Context from the first getInstance call builds
 * it, and later Contexts are ignored. The constructor fills in the version info, the home and help
 * URLs and the section URLs. It then parses the ext_columns resource into three feature flags,
 * which the accessors expose.
 */
package com.veltafen.sklr.core;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.veltafen.sklr.R;

/**
 * 单例模式
 */
public class AppConfig {

	private static final byte[] lock = new byte[0];
	private static volatile AppConfig instance;

	/**
	 * Double-checked locking on the volatile field, so concurrent first callers build only one
	 * instance.
	 */
	public static AppConfig getInstance(Context context) {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null)
					instance = new AppConfig(context);
			}
		}
		return instance;
	}

	/**
	 * 当前应用包名
	 */
	public final String packageName;
	/**
	 * 应用版本号、版本名称，默认为1、unknown
	 */
	public final int versionCode;
	public final String versionName;
	public final String clientUrl;
	/**应用名称*/
	public final String appTitle;
	
	public final String baseUrl ="http://ezine.oupeng.com/";
	/**
	 * 各栏目地址
	 */
	public final String homeUrl;
	public final String helpUrl;
	public final String urlNews;
	public final String urlGame;
	public final String urlDownload;
	public final String urlBbs;
	public final String urlSoft;
	public final String urlKaifu;
	public final String urlQuan;
	public final String urlMall;
	/**
	 * 扩展栏目:从ext_columns读取配置
	 */
	private boolean adEnabled=false;
	private boolean statEnabled=false;
	private boolean shareEnabled=false;

	private AppConfig(Context context) {
		packageName = context.getPackageName();
		PackageInfo packageInfo = null;
		// A failed lookup is only printed, and construction goes on with the fallback values
		// below.
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, PackageManager.GET_ACTIVITIES);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		if (packageInfo != null) {
			versionCode = packageInfo.versionCode;
			versionName = packageInfo.versionName;
		} else {
			versionCode = 1;
			versionName = "unknown";
		}
		
		clientUrl = context.getString(R.string.client_url);
		appTitle = context.getString(R.string.app_title);
		homeUrl = context.getResources().getString(R.string.home_url);
		helpUrl = context.getResources().getString(R.string.help_url);
		// Each section URL is homeUrl plus one letter, with no separator added; a homeUrl of "h/"
		// gives "h/n" here and "h/m" for urlMall.
		urlNews = homeUrl + "n";
		urlGame = homeUrl + "g";
		urlDownload = homeUrl + "d";
		urlBbs = homeUrl + "b";
		urlSoft = homeUrl + "s";
		urlKaifu = homeUrl + "k";
		urlQuan = homeUrl + "q";
		urlMall =  homeUrl+ "m";
		// Runs last, after all final fields are set, and may only turn flags on.
		parseExtColumns(context);
	}

	/**
	 * Expects exactly three ';'-separated fields, each "1" to enable. "1;0;1" turns on ads and
	 * sharing but not statistics. An empty resource or any other field count leaves all three
	 * false. Only the whole string is trimmed, so a field " 1" counts as off.
	 */
	private void parseExtColumns(Context context){
		String s = context.getResources().getString(R.string.ext_columns).trim();
		if(s.length()==0)
			return;
		String[] strings = s.split(";");
		if(strings.length == 3){
			adEnabled = strings[0].equals("1");
			statEnabled = strings[1].equals("1");
			shareEnabled=strings[2].equals("1");
		}
	}
	public boolean isAdEnabled() {
		return adEnabled;
	}

	public boolean isStatEnabled() {
		return statEnabled;
	}
	public boolean isShareEnabled() {
		return shareEnabled;
	}
}
