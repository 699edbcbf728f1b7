/*
 * Keeps one shared manager that starts a DownloadWorker per task and keeps two maps keyed by the
 * task object, one holding its worker and one holding its set of DownloadListener callbacks.
 * DownloadDBHelper stores the task records. addTask and resumeTask check the task, fill in the
 * default save directory and start a worker. completeTask, failTask, removeTask and deleteTask
 * notify the task's listeners and then update or delete its record. Because the maps are HashMaps,
 * lookups depend on DownloadTask's equals and hashCode.
 */
package com.veltafen.sklr.download;

import android.content.Context;
import android.webkit.URLUtil;

import com.veltafen.sklr.core.StoragePaths;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

//提供单例
public class DownloadManager {
	
	private final static byte[] lock=new byte[0];
	/**
	 * volatile so the double-checked creation in getInstance hands other threads a fully built
	 * manager.
	 */
	private static volatile DownloadManager instance;
	private final DownloadDBHelper database; //数据库助手！
	public   HashMap getWorkers()
	{
		return workers;
	}

	/**
	 * Maps each task to its DownloadWorker; entries are added by addTask and resumeTask and leave
	 * only through deleteTask or completeTask.
	 */
	private final HashMap workers = new HashMap();
	/**
	 * Maps each task to a CopyOnWriteArraySet of listeners, which lets listeners be added while
	 * another thread iterates the set to notify them.
	 */
	private final HashMap listeners = new HashMap();
	private final String downloadDir; // 文件保存的路径名
	
	private DownloadManager(Context context) {
		database = new DownloadDBHelper(context, "download.db");
		StoragePaths paths=StoragePaths.getInstance(context);
		    downloadDir =paths.downloadDir;
	}
	
	/**
	 * Only the Context given on the first call is used; later calls return the same manager
	 * whatever context they pass.
	 */
	public static DownloadManager getInstance(Context context)
	{
		if(instance==null)
		{
			synchronized (lock)
			{
				if(instance==null)
		{
			instance=new DownloadManager(context);
		}
			}
		}
		return instance;
	}
	
	public void addTask(DownloadTask task) {
		// An empty save path falls back to the shared download directory, but a missing or blank
		// file name throws IllegalArgumentException before anything is stored or started.
		if (task.getSavePath() == null || task.getSavePath().length() == 0) {
			
			task.setSavePath(downloadDir);	
		}
		if (task.getFileName() == null || task.getFileName().trim().length() == 0){ 
			throw new IllegalArgumentException("file name is invalid");
		}
		// An existing listener set is kept, so listeners attached before the task starts are not
		// lost.
		if(listeners.get(task)==null)
		{
			CopyOnWriteArraySet set= new CopyOnWriteArraySet();
			listeners.put(task, set);
		}
		// The record is inserted with state INITIALIZE before the worker thread starts, so it
		// exists by the time the worker runs.
		task.setState(DownloadState.INITIALIZE);
		saveTask(task);
		DownloadWorker worker = new DownloadWorker(this, task);
		// If the task is already a key, the new worker replaces the old entry; the earlier worker
		// is not touched here.
		workers.put(task, worker);
		worker.start();
	}

	public void pauseTask(DownloadTask task) {
		// The state is set even when no worker is tracked, so a task that was never started here
		// still reads PAUSE.
		task.setState(DownloadState.PAUSE);
		if (workers.containsKey(task)) {
			DownloadWorker worker = (DownloadWorker) workers.get(task);
			worker.pause();
		}
	}

	/**
	 * Unlike addTask, this does not insert a database record. The URL must also pass
	 * URLUtil.isHttpUrl or URLUtil.isHttpsUrl.
	 */
	public void resumeTask(DownloadTask task) {
		if(task.getSavePath() == null 
				|| task.getSavePath().trim().length() == 0)
			task.setSavePath(downloadDir);
		
		if(task.getFileName() == null
				|| task.getFileName().trim().length() == 0)
			throw new IllegalArgumentException("file name is invalid");
		
		if(task.getUrl() == null || !(URLUtil.isHttpUrl(task.getUrl()) || URLUtil.isHttpsUrl(task.getUrl())))
			throw new IllegalArgumentException("invalid http url");
		if(listeners.get(task)==null)
		{
			CopyOnWriteArraySet set= new CopyOnWriteArraySet();
			listeners.put(task, set);
		}
		task.setState(DownloadState.DOWNLOADING);
		DownloadWorker worker = new DownloadWorker(this, task);
		workers.put(task, worker);
		worker.start();
	}

	/**
	 * 正在下载时停止任务，否则删除数据库记录,同时删除下载好的文件和缓存文件
	 */
	public void cancelTask(DownloadTask task,Context context) {	
		//停止任务
		if(task.getState().equals(DownloadState.DOWNLOADING)){
			// A downloading task is only stopped; its files, map entries and database record
			// remain.
			task.setState(DownloadState.Stop);
			DownloadWorker worker = (DownloadWorker) workers.get(task);
			if(worker!=null) worker.stop();
		}else
		{		
			//移除
			deleteTask(task);
			//删除下载好的文件
			File finishfile=new File(task.getSavePath()+ File.separator + task.getFileName()); 
			// deleteTask above has already removed the temp file, sent onDelete and dropped the
			// map entries and record; the finished file at savePath/fileName is removed next.
			if(finishfile.exists())finishfile.delete();
			//删除数据库记录
			database.deleteTask(task);
			
		}
		
		}
	
	/**
	 * Reads the database, not the in-memory maps.
	 */
	public List getAllTasks(){
		return database.getUnfinishedTasks();
	}

	void saveTask(DownloadTask task){
		database.insertTask(task);
	}	
	
	void updateTask(DownloadTask task){
		database.updateTask(task);
	}

	/**
	 * Listeners get onPause, but the task stays in both maps and still counts toward isFull.
	 */
	public void removeTask(DownloadTask task) {
		if (listeners.containsKey(task)){
				CopyOnWriteArraySet set=(CopyOnWriteArraySet)listeners.get(task);	
			for(final Iterator it=set.iterator();it.hasNext();){
				((DownloadListener)it.next()).onPause();
			}
		}
		database.updateTask(task);
	}

	public void deleteTask(DownloadTask task) {
		// The temp file goes first; listeners then get onDelete before their set is dropped, so
		// each one is told once.
		File file = new File(task.tempFilePath);
		if(file.exists())file.delete();
		
		if (listeners.containsKey(task)){
		
			CopyOnWriteArraySet set=(CopyOnWriteArraySet)listeners.get(task);	
		for(final Iterator it=set.iterator();it.hasNext();){
			((DownloadListener)it.next()).onDelete();
		}
		
		}
		workers.remove(task);
		listeners.remove(task);
		database.deleteTask(task);
	}

	/**
	 * Listeners get onFileSaved with the temp file path. The task leaves both maps, but its database
	 * record is updated, not deleted.
	 */
	public void completeTask(DownloadTask task) {
		//移除
		if (listeners.containsKey(task)){
			CopyOnWriteArraySet set=(CopyOnWriteArraySet)listeners.get(task);	
		for(final Iterator it=set.iterator();it.hasNext();){			
			((DownloadListener)it.next()).onFileSaved(task.tempFilePath);
		}
		}
		workers.remove(task);
		listeners.remove(task);
		database.updateTask(task);
	}

	public void failTask(DownloadTask task,String msg) {
		// A task deleted while its worker still ran has no listener set; an empty one stands in.
		CopyOnWriteArraySet set=getListeners(task);
		for(final Iterator it=set.iterator();it.hasNext();){
			((DownloadListener)it.next()).onFailure(msg);
		}
		database.updateTask(task);
	}
	
	public CopyOnWriteArraySet getListeners(DownloadTask task) {
		// A missing entry yields a new empty set that is not stored, so adding to it registers
		// nothing; use addListener instead.
		if (listeners.get(task) != null) {
			return (CopyOnWriteArraySet) listeners.get(task);
		} else
			return new CopyOnWriteArraySet();
	}

	/**
	 * 添加或者修改下载监听器
	 */
	public void addListener(DownloadTask task, DownloadListener listener) {
		// Creates the set on first use, so listeners may be attached before or after addTask; a
		// listener already in the set is not added twice.
		if (listeners.get(task) != null) {
			CopyOnWriteArraySet set = (CopyOnWriteArraySet) listeners.get(task);
			set.add(listener);
		} else {

			CopyOnWriteArraySet set = new CopyOnWriteArraySet();
			set.add(listener);
			listeners.put(task, set);
		}
	}

	public boolean isFull(){
		// Counts tracked workers; for example, 3 gives true and 2 gives false. Paused tasks and
		// tasks passed to removeTask stay in the map and still count.
		return workers.size() >= 3 ? true : false;
	}
	
	/**
	 * Checks the URL of each tracked task, then each unfinished database task; a match in the
	 * first loop still leads to the database read.
	 */
	public boolean containsUrl(String challenger){
		boolean flag = false;
		Set<DownloadTask> set = workers.keySet();
		Iterator<DownloadTask> it = set.iterator();
		while(it.hasNext()){
			DownloadTask task = it.next();
			String url = task.getUrl();
			// Tracked tasks must have a non-null URL here; the database loop instead calls equals
			// on challenger, so challenger must not be null.
			if(url.equals(challenger)){
				flag = true;
				break;
			}
		}
		List list = getAllTasks();
		Iterator<DownloadTask> it2 = list.iterator();
		while(it2.hasNext()){
			DownloadTask task = it2.next();
			String url = task.getUrl();
			if(challenger.equals(url)){
				flag = true;
				break;
			}
		}
		return flag;
	}
}
