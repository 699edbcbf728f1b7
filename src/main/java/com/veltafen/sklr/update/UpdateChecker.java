/*
 * Checks a remote XML version descriptor and downloads the update package. isUpdateDue decides
 * whether more than a week has passed since the last recorded check. hasNewVersion fetches the
 * descriptor into versionInfo and compares its versionCode with the installed one. downloadUpdate
 * queues a download of the stored URL through DownloadManager, with an UpdateDownloadListener that
 * verifies and installs the result. The single instance holds versionInfo, so fetchVersionInfo
 * must succeed before downloadUpdate has a download URL.
 */
package com.veltafen.sklr.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Xml;

import com.veltafen.app.utils.FileUtils;
import com.veltafen.app.utils.NetworkUtils;
import com.veltafen.sklr.R;
import com.veltafen.sklr.core.AppPreferences;
import com.veltafen.sklr.core.StoragePaths;
import com.veltafen.sklr.download.DownloadManager;
import com.veltafen.sklr.download.DownloadTask;
import com.veltafen.sklr.model.DownloadRecord;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

//更新检查器，检查是否有更新
public class UpdateChecker{

	private static volatile UpdateChecker instance;
	private final static byte[] lock=new byte[0];
	//版本信息
	public final DownloadRecord versionInfo = new DownloadRecord();
	//上下文
	final Context context;
	private UpdateChecker(Context c) {
		// The first Context passed is kept for the life of the instance and used for resources,
		// preferences and the package manager.
		context = c;
	}
	public static  UpdateChecker getInstance(Context context){
		if(instance==null)
		{
			synchronized (lock)
			{
				if(instance==null)
					instance=new UpdateChecker(context);
			}
		}
		return instance;
	}

	/**
	 * 根据时间间隔，判断是否应该更新
	 */
	public boolean isUpdateDue()
	{
		long now=Calendar.getInstance().getTimeInMillis();
		long last=AppPreferences.getInstance(context).getLastCheckUpdate();	

		//7天一个间隔
		int days=(int)((now-last)/(86400*1000));
		return days>7;	
		
				}
	
	//判断是否有新版本
	public boolean hasNewVersion() throws PackageManager.NameNotFoundException, IOException, XmlPullParserException {
		// Fetches the remote info first. If the XML has no numeric versionCode, the version code keeps
		// its earlier value.
		fetchVersionInfo();
		PackageInfo pi=context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		// For example, remote 12 against installed 11 gives true, and equal codes give false.
		return pi!=null&&versionInfo.getVersionCode()>pi.versionCode;

		}
	
	//获取版本
	public void fetchVersionInfo() throws IOException, XmlPullParserException
	{
		String url=context.getString(R.string.update_url);
		XmlPullParser parser=Xml.newPullParser();
		InputStream in=NetworkUtils.openUrlStream(url, 5000, 10000);
		// 解析出错时也关闭网络输入流
		try {
		parser.setInput(in, "UTF-8");
		int type=parser.getEventType();
		while(type!=XmlPullParser.END_DOCUMENT)
		{
			// Only start tags are examined; nextText leaves the parser on the matching end tag,
			// and next then steps past it.
			if(type==XmlPullParser.START_TAG)
			{
				String tag=parser.getName();
				if("versionCode".equals(tag))
				{
					String vid=parser.nextText().trim();
					// Non-digit text is skipped, leaving the previous version code in place.
					if(TextUtils.isDigitsOnly(vid))
					{
						versionInfo.setVersionCode(Integer.parseInt(vid));
					}
				}
				
				else if("versionName".equals(tag))
					versionInfo.setVersionName(parser.nextText().trim());
				else if("description".equals(tag))
					versionInfo.setUpdateLog(parser.nextText());
		}
			
		type=parser.next();
	
	}
		} finally {
			in.close();
		}
		// The download URL comes from resources, not the XML, and is set only after parsing
		// finishes; an exception leaves the earlier value.
		versionInfo.setDownloadUrl(context.getString(R.string.client_url));
			
		
		}
	/**
	 * 下载升级文件
	 */
	public void downloadUpdate(){
		StoragePaths sp=StoragePaths.getInstance(context);
		
		//新的最终升级包路径
		String targetFilePath= FileUtils.getUniqueFileName(sp.downloadDir+File.separator+"bibeishenqi.apk");
		
		//只取文件名，去掉其所在目录
		String newFileName=FileUtils.getFileName(targetFilePath);
				
		// The save directory and the bare file name are passed separately; addTask inserts the
		// record and starts the worker.
		DownloadTask task=new DownloadTask(versionInfo.getDownloadUrl(),sp.downloadDir,newFileName,
				context.getString(R.string.app_name), null);
		DownloadManager.getInstance(context).addTask(task);
		// Adding after addTask works because addTask already created this task's listener set,
		// which addListener appends to.
		DownloadManager.getInstance(context).addListener(task, new UpdateDownloadListener(this));
	}
	
	

}
