/*
 * Installs a downloaded update only after checking it. When the file is saved, it must exist, name
 * the running app's package and carry the same signatures as the installed app, and only then is
 * PackageUtils asked to install it. Every other download event is ignored.
 */
package com.veltafen.sklr.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.veltafen.app.utils.PackageUtils;
import com.veltafen.sklr.download.DownloadListener;

import java.io.File;
import java.util.Arrays;

//升级包下载监听器
class UpdateDownloadListener implements DownloadListener{

	final UpdateChecker outer;
	UpdateDownloadListener(UpdateChecker outer){
		this.outer = outer;
	}
	
	@Override
	public void onStart() {
		
	}

	@Override
	public void onPause() {
		
	}

	@Override
	public void onDelete() {
		
	}

	@Override
	public void onProgress(long downloaded, long fileSize, long speed) {
		
	}

	@Override
	public void onFileSaved(final String targetFilePath) {

		final File targetFile=new File(targetFilePath);
		if(targetFile.exists() && isSignedLikeInstalledApp(targetFilePath)){
			//安装
			PackageUtils.installApk(outer.context, targetFilePath);
		}

	}

	//升级包须与当前应用包名相同且签名一致
	private boolean isSignedLikeInstalledApp(String apkPath) {
		Context context = outer.context;
		PackageManager pm = context.getPackageManager();
		// GET_SIGNATURES reads the certificates from the archive without installing it; a file
		// that cannot be parsed as an APK gives null and is refused.
		PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
		if (archive == null || !context.getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
			// Arrays.equals compares the two arrays element by element in order, so both the
			// signatures and their order must match, and an installed app with no signatures never
			// passes.
			return installed.signatures != null && archive.signatures != null
					&& installed.signatures.length > 0
					&& Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	@Override
	public void onFailure(String msg) {
		
	}

}
