package com.veltafen.sklr.model;

/**下载记录
 */
public class DownloadRecord {
	/**
	 * Plain record of one download: source URL plus where the file was written. No field is
	 * checked for null.
	 */
	private int id;
	private String url;
	private String filePath;
        private String fileName;
	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
