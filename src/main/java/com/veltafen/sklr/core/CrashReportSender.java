/*
 * Posts a crash message to a remote endpoint on a background thread and reports the outcome to an
 * optional listener on the UI thread. doInBackground calls sendReport with the execute arguments.
 * sendReport builds a UTF-8 form holding the action, the message and the package name and version
 * from AppConfig. onPostExecute then passes the success flag and errorMsg to the listener.
 * errorMsg is written in the background step and read afterwards, which relies on AsyncTask
 * running onPostExecute after doInBackground.
 */
package com.veltafen.sklr.core;

import android.content.Context;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.ProxySelector;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;

public class CrashReportSender extends AsyncTask<String, Void, Boolean> {
	private ResultListener listener;
	private Context context;
	private String errorMsg;

	/**
	 * Receives success and an error text, which is "" on success and may be null when an exception
	 * had no message.
	 */
	public static interface ResultListener {
		public void onResult(boolean success, String error);
	}

	public CrashReportSender(Context context) {
		this.context = context;
	}
	@Override
	protected Boolean doInBackground(String...params) {
		return sendReport(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		notifyResult(result);
	}
	/**
	 * Only crashMsg[0] is sent, so execute must get at least one string. Status 200 counts as
	 * success. Any other status, or an encoding, protocol or I/O exception, returns false with
	 * errorMsg set.
	 */
	protected Boolean sendReport(String... crashMsg) {
		boolean success = false;
		DefaultHttpClient httpClient = new DefaultHttpClient();
		// 按系统代理设置选路，与更新检查、下载一致
		httpClient.setRoutePlanner(new ProxySelectorRoutePlanner(
				httpClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault()));
		HttpPost httpPost = new HttpPost("http://www.examplegames.example/getjson.aspx");
		List<NameValuePair> postParams = new ArrayList<NameValuePair>();
		postParams.add(new BasicNameValuePair("action", "crashReport"));
		postParams.add(new BasicNameValuePair("crashMsg",crashMsg[0]));
		postParams.add(new BasicNameValuePair("packageName", AppConfig.getInstance(context).packageName));
		postParams.add(new BasicNameValuePair("appInfo", "Package:"
				+ AppConfig.getInstance(context).packageName + ",Version:"
				+ AppConfig.getInstance(context).versionCode));
		System.out.println("details:" + crashMsg[0]);
		try {
			// UrlEncodedFormEntity percent-encodes every value as UTF-8, so stack traces with any
			// characters fit in the form body.
			httpPost.setEntity(new UrlEncodedFormEntity(postParams, HTTP.UTF_8));
			HttpResponse response = httpClient.execute(httpPost);
			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == 200) {
				success = true;
				this.errorMsg = "";
			} else {
				this.errorMsg = "发送失败";
				success = false;
			}
		} catch (UnsupportedEncodingException e) {
			this.errorMsg = e.getMessage();
			success = false;
		} catch (ClientProtocolException e) {
			this.errorMsg = e.getMessage();
			success = false;
		} catch (IOException e) {
			this.errorMsg = e.getMessage();
			success = false;
		} finally {
			// 释放连接
			httpClient.getConnectionManager().shutdown();
		}
		return success;
	}

	/**
	 * Runs on the UI thread after sendReport; with no listener set the result is dropped.
	 */
	protected void notifyResult(Boolean success) {
		if (listener != null) {
			listener.onResult(success, this.errorMsg);
		}
	}

	/**
	 * Must be set before the task finishes, or onPostExecute finds no listener.
	 */
	public void setListener(ResultListener listener) {
		this.listener = listener;
	}
}
