package com.veltafen.sklr.model;

/**下载记录
 */
public class DownloadRecord {
	/**
	 * Plain record of the offered update: version code and name, update log and download URL. No
	 * field is checked for null.
	 */
	private int versionCode;
	private String versionName;
	private String updateLog;
        private String downloadUrl;
	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
