/*
 * Callbacks for a download's start, progress, pause, delete, failure and saved file.
 */
package com.veltafen.sklr.download;

public interface DownloadListener {
	public void onStart();
	public void onProgress(long downloaded,long fileSize,long speed);  
	public void onDelete();
	public void onFailure(String msg);
	public void onFileSaved(String path);
	public void onPause();
}
