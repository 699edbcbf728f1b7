/*
 * Download listener that acts only once a file is saved: it strips the last extension from the
 * saved path and hands the renamed file to the package installer. The context comes from the
 * browser client, reached through the click listener and its thread. Start, progress, pause,
 * delete and failure events are ignored.
 */
package com.veltafen.sklr.webclient;

import com.veltafen.app.utils.PackageUtils;
import com.veltafen.sklr.download.DownloadListener;

import java.io.File;

/**
 * 下载回调
 * 
 */
class DownloadCallback implements DownloadListener{
	final DownloadClickListener clickListener;
	
	DownloadCallback(DownloadClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onStart() {}

	@Override
	public void onProgress(long finishedSize, long totalSize, long speed) {}

	@Override
	public void onPause() {}

	@Override
	public void onDelete() {}
	
	//临时文件名修改
	@Override
	public void onFileSaved(final String filePath) {
		/*下载完毕后去掉文件名最后的临时扩展名，再安装*/
		File downloadFileName = new File(filePath);
		// Everything from the last dot is dropped, e.g. "/dl/app.apk.tmp" becomes "/dl/app.apk".
		String apk = filePath.substring(0, filePath.lastIndexOf("."));
		File archivefile = new File(apk);
		downloadFileName.renameTo(archivefile);
		
		// Installation depends only on a file existing at the stripped path, whatever renameTo
		// returned.
		if(archivefile.exists()){
        PackageUtils.installApk(clickListener.thread.owner.context, apk);
		}
	}

	@Override
	public void onFailure(final String msg) {
	}
}
