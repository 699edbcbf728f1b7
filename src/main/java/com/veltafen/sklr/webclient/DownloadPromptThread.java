/*
 * Background thread behind the download prompt. It asks the server for the file length, then
 * builds and shows an AlertDialog with the file name, its formatted size and a save button wired
 * to DownloadClickListener. The thread runs its own Looper so the dialog and the Handler work off
 * the main thread, and the dismiss listener ends that loop.
 */
package com.veltafen.sklr.webclient;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.text.format.Formatter;

import com.veltafen.app.utils.FileUtils;
import com.veltafen.app.utils.NetworkUtils;
import com.veltafen.sklr.R;

import java.io.IOException;

/**
 * 弹出窗口提示是否下载
 */
class DownloadPromptThread extends Thread {
	final BrowserWebViewClient owner;
	private final String url;
	
	DownloadPromptThread(BrowserWebViewClient owner,final String url){
		super();
		this.owner = owner;
		this.url = url;
	}
	
	@Override
	public void run(){
		// This must come before the dialog and the Handler are created, since both attach to this
		// thread's Looper.
		Looper.prepare();
		// Stays 0 if the length request throws, so the prompt then shows a size of zero.
		long fileSize = 0;
		try {
			fileSize = NetworkUtils.getRemoteFileLength(url);
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		String fileName = FileUtils.getFileName(url);
	    AlertDialog.Builder builder  = new AlertDialog.Builder(owner.context);
	    builder.setTitle( owner.context.getResources().getString(R.string.download_file));
	    builder.setMessage(fileName + "    " + Formatter.formatFileSize(owner.context, fileSize));
	    builder.setPositiveButton("保存", new DownloadClickListener( this, url, fileName));
	    builder.setNegativeButton("取消", null);
	    AlertDialog dialog = builder.create( );
	    // 对话框关闭后退出循环、结束本线程；先等本线程弹出的 Toast 显示完（长 Toast 为 3.5 秒）
	    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
	    	public void onDismiss(DialogInterface d) {
	    		new Handler().postDelayed(new Runnable() {
	    			public void run() { Looper.myLooper().quit(); }
	    		}, 4000);
	    	}
	    });
	    dialog.show();
        // Blocks here handling this thread's messages until the delayed quit posted on dismiss
        // runs; after that, run returns and the thread ends.
        Looper.loop(); //进入loop中的循环，查看消息队列
	}
}
