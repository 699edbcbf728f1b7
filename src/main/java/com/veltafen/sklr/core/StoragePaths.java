/*
 * Chooses the app's storage root once: external storage when mounted, otherwise the internal files
 * directory. The download, image and logo paths are derived from that root. Construction also
 * creates the download and image folders and writes the launcher icon as a PNG logo if none
 * exists, so the first getInstance call does file I/O.
 */
package com.veltafen.sklr.core;

import android.content.Context;
import android.os.Environment;

import com.veltafen.app.utils.PackageUtils;
import com.veltafen.sklr.R;

import java.io.File;
import java.io.IOException;

public class StoragePaths {
	private final static boolean[] lock = new boolean[0];
	private static volatile StoragePaths instance;
	public static StoragePaths getInstance(Context context) {
		if(instance == null){
			synchronized (lock) {
				if(instance == null){
					instance = new StoragePaths(context);
					return instance;
				}
			}
		}
		return instance;
	}

	/** 1.扩展存储：/storage/.../examplegames/shenqi
			   2.内部存储：getFilesDir()/app_data_base_name
	*/
	public final String rootDir;
	public final String downloadDir;
	public final String imageDir;
	public final String logoPath;
	
	/**
	 * The mount state is read only here, so the cached paths stay as chosen for the life of the
	 * process.
	 */
	private StoragePaths(Context context) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			rootDir = Environment.getExternalStorageDirectory() + "/examplegames/shenqi";
		}else{
			rootDir = context.getFilesDir() + File.separator
					+ context.getString(R.string.app_data_base_name);
		}
		downloadDir = rootDir + "/download/apk";
		imageDir = rootDir + "/img";
		logoPath = rootDir + "/img/logo.png";
		System.out.println("filePath:"+downloadDir);
		// mkdirs also creates rootDir and the download parent on the way.
		File downloadFolder = new File(downloadDir);
		if (!downloadFolder.exists()) {
			downloadFolder.mkdirs();
		}
		File imageFolder = new File(imageDir);
		if (!imageFolder.exists()) {
			imageFolder.mkdirs();
		}
		// The logo is written only when missing, so an existing file is kept. A write error is
		// printed and construction goes on.
		if(!new File(logoPath).exists()){
			try {
				PackageUtils.saveDrawableAsPng(context, R.drawable.ic_launcher, logoPath);
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
}
