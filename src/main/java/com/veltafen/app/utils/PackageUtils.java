/*
 * Wraps PackageManager calls: it reads an APK file's label, icon, version and size into an
 * AppItem, starts the system installer for a file, looks up this app's own package info, writes a
 * bitmap drawable resource out as a PNG, and tests whether a package name is installed. Each
 * method takes a Context and keeps no state between calls.
 */
package com.veltafen.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.veltafen.sklr.model.AppItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PackageUtils {

	/**
	 * 解析安装包,获取AppItem
	 * 
	 * @param context
	 * @param path
	 * @return AppItem，解析失败时为null
	 */
	public static AppItem parseApkInfo(Context context, String path) {
		AppItem item = null;
		PackageManager pm = context.getPackageManager();
		// Returns null when the file is not a readable package, and in that case item stays null.
		PackageInfo pi = pm
				.getPackageArchiveInfo(path, PackageManager.GET_ACTIVITIES);
		if (pi != null) {
			item = new AppItem();
			ApplicationInfo appInfo = pi.applicationInfo;
			// Archive info carries no source path; setting sourceDir and publicSourceDir lets the
			// label and icon loaders read resources from the APK file itself.
			appInfo.sourceDir = path;
			appInfo.publicSourceDir = path;
			item.name = pm.getApplicationLabel(appInfo).toString();

			// 获取文件大小
			File apkFile = new File(path);
			// Size falls back to 0 when the file no longer exists.
			if (apkFile.exists()) {
				item.size = apkFile.length();
			} else {
				item.size = 0L;
			}
			item.icon = pm.getApplicationIcon(appInfo);
			item.filePath = path;
			item.packageName = appInfo.packageName;
			item.versionCode = pi.versionCode;
			item.version = pi.versionName;
			// Always false here, whether or not the package is on the device; checking that is
			// left to isPackageInstalled.
			item.installed = false;
		}
		return item;
	}

	/**
	 * 调用系统接口，进行程序的安装工作
	 * 
	 * @param context
	 *            上下文
	 * @param filePath
	 *            安装包路径
	 */
	public static void installApk(Context context, String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.parse("file://" + filePath),
				"application/vnd.android.package-archive");
		// NEW_TASK lets the activity start even when context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 获取本应用的PackageInfo
	 * 
	 * @param context
	 * @return 本应用的PackageInfo
	 * @throws PackageManager.NameNotFoundException
	 */
	public static PackageInfo getSelfPackageInfo(Context context)
			throws PackageManager.NameNotFoundException {
		PackageManager pm = context.getPackageManager();
		return pm.getPackageInfo(context.getPackageName(),
				PackageManager.GET_ACTIVITIES);
	}

	/**
	 * Drawable转化为.png文件，保存到filePath目录
	 * 
	 * @param context
	 *            上下文
	 * @param resId
	 *            Drawable资源id
	 * @param filePath
	 *            出去路径名称
	 * @throws IOException
	 */
	public static void saveDrawableAsPng(Context context, int resId,
			String filePath) throws IOException {

		Drawable drawable = context.getResources().getDrawable(resId);
		// Requires the resource to be a BitmapDrawable; any other drawable type throws
		// ClassCastException.
		Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
		FileOutputStream fo = new FileOutputStream(filePath);
		// Quality 100 has no effect on PNG, which is lossless.
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
		fo.close();
	}

	/**
	 * 查看某个应用程序是否已经安装
	 * 
	 * @param context
	 * @param packageName
	 * @return 是否已安装
	 */
	public static boolean isPackageInstalled(Context context, String packageName) {
		boolean isInstalled = false;
		PackageManager pm = context.getPackageManager();
		// Flag 0 asks for basic info only; the loop walks the full list until a name matches
		// exactly.
		List<PackageInfo> packages = pm.getInstalledPackages(0);
		for (PackageInfo pi : packages) {
			if (packageName.equals(pi.packageName)) {
				isInstalled = true;
				break;
			} else {
				isInstalled = false;
			}
		}
		return isInstalled;
	}

}
