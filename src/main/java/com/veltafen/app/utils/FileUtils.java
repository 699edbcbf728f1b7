/*
 * Offers static helpers for file paths: splitting a path into name and extension, picking an
 * unused path by adding a number, and checking that a file exists and parses as an APK.
 * getUniqueFileName builds on the name and extension helpers and on the shared random generator.
 */
package com.veltafen.app.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import java.io.File;
import java.util.Random;

/**
 * 定义了操作文件相关工具方法的类。
 */
public class FileUtils {

    /**
     * Seeded from uptime and shared by every getUniqueFileName call to choose how far to jump
     * between candidate numbers.
     */
    private static final Random random = new Random(SystemClock.uptimeMillis());

    /**
     * 获取文件名。
     * 
     * @param filePath 文件路径。
     * @return 文件名。
     */
    public static String getFileName(String filePath) {
        // With no slash, lastIndexOf gives -1, so start becomes 0 and the whole path comes back;
        // for example, "a/b.apk" gives "b.apk".
        int start = filePath.lastIndexOf("/") + 1;
        return filePath.substring(start);
    }

    /**
     * 获取文件扩展名。
     * 
     * @param filePath 文件路径。
     * @return 扩展名。
     */
    public static String getFileExtension(String filePath) {
        int start = filePath.lastIndexOf(".") + 1;
        // With no dot, start is 0 and the result is null; a trailing dot gives an empty string.
        return start == 0 ? null : filePath.substring(start);
    }
    
    /**
     * 获取文件名，除去扩展名。
     * 
     * @param filePath 文件路径。
     * @return 文件名除去扩展名。
     */
    public static String getFileNameWithoutExtension(String filePath) {
    	// Keeps the directory part, so "a/b.apk" gives "a/b".
    	int end = filePath.lastIndexOf(".");
    	return filePath.substring(0, end);
    }

    /**
     * 获取唯一的文件名。
     * 
     * @param filePath 文件路径。
     * @return 唯一的文件名。
     */
    public static String getUniqueFileName(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            int gen = 1;
            String base = getFileNameWithoutExtension(filePath) + "-";
            String ext = getFileExtension(filePath);
            // i takes the values 1, 10, ... 100000000, which is nine rounds of nine tries each, so
            // at most 81 names are checked. In the first round nextInt(1) is always 0, so gen
            // steps 1 through 9 one at a time; in later rounds the steps grow up to i.
            for (int i = 1; i < 1000000000; i *= 10) {
                for (int j = 0; j < 9; ++j) {
                    filePath = base + gen + "." + ext;
                    if (!new File(filePath).exists()) {
                        return filePath;
                    }
                    gen += random.nextInt(i) + 1;
                }
            }
        }
        // Returns the original path when it does not exist; if every candidate exists, it returns
        // the last one tried.
        return filePath;
    }
    
    /**
     * 判断apk文件是否有效，有效条件：1. 文件存在，2. apk中有PackageInfo。
     * 
     * @param context 上下文。
     * @param filePath 文件路径。
     * @return 是否为有效。
     */
    public static boolean isValidApkFile(Context context, String filePath) {
    	File file = new File(filePath);
    	if (!file.exists()) {
    		return false;
    	}
    	// getPackageArchiveInfo gives null when the file cannot be parsed as a package.
    	if (null == context.getPackageManager().getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES)) {
    		return false;
    	}
    	return true;
    }
}
