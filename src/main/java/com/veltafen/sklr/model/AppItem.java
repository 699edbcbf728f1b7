package com.veltafen.sklr.model;

import android.graphics.drawable.Drawable;

/**
 * Plain data holder with public fields; nothing is validated.
 */
public class AppItem {
	public String name;
	public int state;
	public String version;
	public Drawable icon;
	public long size;
	public String url;
	public boolean selected;
	public String filePath;
}
