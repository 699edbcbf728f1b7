/*
 * Describes one download: its source url, where it is saved, what to display, its progress
 * counters and its state. The file paths are computed once in the constructor and are final, so a
 * later setSavePath leaves them unchanged. equals and hashCode compare only the url, so two tasks
 * for the same url are equal whatever their id or progress. Only state is volatile; the other
 * counters carry no visibility guarantee between threads.
 */
package com.veltafen.sklr.download;

import java.io.File;

public class DownloadTask {
	private String url; 
	private long finishedSize;
	private long speed;
	private long totalSize;
	private int percent;
	/**
	 * With volatile, a state set on one thread, such as PAUSE, is seen by the next read on another
	 * thread.
	 */
	private volatile DownloadState state;
	private String savePath; 
	private String fileName; 
	private String title;
	private String thumbnail;
	/**
	 * Example: savePath "/sdcard/dl" and fileName "a.mp4" give "/sdcard/dl/a.mp4" on Android,
	 * where the separator is "/".
	 */
	public final String filePath;
	/**
	 * The same path with ".tmp" appended, such as "/sdcard/dl/a.mp4.tmp".
	 */
	public final String tempFilePath;
	private int id;
	

	public String getThumbnail() {
		return thumbnail;
	}



	public String getTitle() {
		return title;
	}



	public DownloadTask(String url, String savePath, String fileName, String title,String thumbnail) {
		this.url = url;
		this.fileName = fileName;
		this.title = title;
		this.thumbnail = thumbnail;
		this.savePath = savePath;
		
		this.filePath = savePath+File.separator+fileName;
		this.tempFilePath = filePath+".tmp";
	}



	public String getUrl() {
		return url;
	}



	public String getFileName() {
		return fileName;
	} 



	public String getSavePath() {
		return savePath;
	}



	/**
	 * Changes only the stored directory; filePath and tempFilePath keep the values built in the
	 * constructor.
	 */
	public void setSavePath(String savePath) {
		this.savePath = savePath;
	}



	public long getFinishedSize() {
		return finishedSize;
	}



	public void setFinishedSize(long finishedSize) {
		this.finishedSize = finishedSize;
	}



	public long getTotalSize() {
		return totalSize;
	}



	public int getPercent() {
		return percent;
	}



	public void setPercent(int percent) {
		this.percent = percent;
	}



	public long getSpeed() {
		return speed;
	}



	public void setSpeed(long speed) {
		this.speed = speed;
	}



	public DownloadState getState() {
		return state;
	}


	public void setState(DownloadState state){
		this.state = state;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}



	@Override
	public String toString() {
		return "DownloadTask [url=" + url + ", finishedSize=" + finishedSize
				+ ", totalSize=" + totalSize + ", dlPercent=" + percent
				+ ", downloadState=" + state + ", fileName=" + fileName
				+ ", title=" + title + "]";
	}



	public void setTotalSize(long totalSize) {
		this.totalSize = totalSize;
	}



	/**
	 * Uses only url, matching equals, so equal tasks share a hash bucket; a null url hashes to 31.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((url == null) ? 0 : url.hashCode());
		return result;
	}



	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// getClass is used instead of instanceof, so a subclass instance is never equal to a
		// DownloadTask.
		if (getClass() != obj.getClass())
			return false;
		DownloadTask other = (DownloadTask) obj;
		if (url == null) {
			if (other.url != null)
				return false;
		} else if (!url.equals(other.url))
			return false;
		return true;
	}

}
