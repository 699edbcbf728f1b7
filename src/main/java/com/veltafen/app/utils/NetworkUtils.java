/*
 * Checks connectivity and makes plain HTTP requests with HttpURLConnection: a GET that hands back
 * the response body stream, and a HEAD that reads only the declared length. The caller owns the
 * stream returned by openUrlStream and must close it.
 */
package com.veltafen.app.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 定义了操作网络相关工具方法的类。
 */
public class NetworkUtils {

    /**
     * 判断设备是否联网。
     * 
     * @param context 上下文。
     * @return 设备是否联网。
     */
    public static boolean isNetworkAvailable(Context context) {
        // Each missing piece, such as no service or no active network, results in false.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null) {
                // Both the connected flag and the CONNECTED state must hold.
                if (networkInfo.isConnected() && networkInfo.getState() == NetworkInfo.State.CONNECTED) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 打开url以获取流。
     * 
     * @param urlString Url字符串路径。
     * @param connectionTimeout 连接超时时间。
     * @param readTimeout 读取超时时间。
     * @return url对应的流。
     * @throws IOException 通信中出错。
     */
    public static InputStream openUrlStream(String urlString, int connectionTimeout, int readTimeout) throws IOException {
        URL url = new URL(urlString);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        // Timeouts are in milliseconds, and HttpURLConnection treats zero as no limit.
        urlConnection.setConnectTimeout(connectionTimeout);
        urlConnection.setReadTimeout(readTimeout);
        urlConnection.setRequestMethod("GET");
        urlConnection.setDoInput(true);
        // getInputStream sends the request and throws IOException when the connection fails or the
        // server answers with an error status.
        return urlConnection.getInputStream();
    }
    
    /**
     * 获取远程服务器文件的长度。
     * 
     * @param urlString urlString 路径。
     * @return 远程文件长度。
     * @throws IOException IO操作错误。
     */
    public static long getRemoteFileLength(String urlString) throws IOException {
    	URL url = new URL(urlString);
        HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
        urlConnection.setConnectTimeout(10000);
        urlConnection.setReadTimeout(10000);
        // HEAD asks for headers only, so no body is downloaded.
        urlConnection.setRequestMethod("HEAD");
        // getContentLength returns an int, which is -1 when the header is absent; it is then
        // widened to long.
        long length = urlConnection.getContentLength();
        urlConnection.disconnect();
        return length;
    }
    
}
