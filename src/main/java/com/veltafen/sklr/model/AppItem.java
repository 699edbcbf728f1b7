/*
 * Mutable holder for an app's name, version, icon, size, package name, install flag and file path.
 */
package com.veltafen.sklr.model;

import android.graphics.drawable.Drawable;

public class AppItem {
	public String name;
	public int versionCode;
	public String version;
	public Drawable icon;
	public long size;
	public String packageName;
	public boolean installed;
	public String filePath;
}
