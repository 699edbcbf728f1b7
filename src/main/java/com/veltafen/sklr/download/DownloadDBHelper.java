/*
 * Stores download tasks in the SQLite table "download", one row per task, with toContentValues
 * mapping task fields to columns. insertTask writes a row and copies the new _id back into the
 * task. updateTask and deleteTask then find the row by that id. getUnfinishedTasks rebuilds
 * DownloadTask objects from every row whose state is not FINISHED, newest first. The state is
 * stored as the enum name and parsed back with valueOf, so renaming a constant orphans rows saved
 * under the old name.
 */
package com.veltafen.sklr.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Schema version 1 of the download table. Every method skips its work when the database is closed
 * or locked by another thread. Each closes the shared handle when done, so they run one at a time:
 * the download threads and the UI thread use it together.
 */
public class DownloadDBHelper extends SQLiteOpenHelper {
	/**
	 * Opens the database file named dbName with the default cursor factory, at schema version 1.
	 */
	public DownloadDBHelper(Context c,String dbName){
		super(c, dbName, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		Log.i("DownloadDBHelper", "create download table.");
		StringBuffer sb = new StringBuffer();
		// The _id is autoincrement, so ids start at 1 and deleted ids are not reused; the sizes
		// are integer byte counts and the state is text.
		sb.append("create table ").append("download")
		  .append("(").append("_id").append(" integer primary key autoincrement, ")
		  .append("url").append(" text, ")
		  .append("downloadState").append(" text,")
		  .append("filepath").append(" text, ")
		  .append("filename").append(" text, ")
		  .append("title").append(" text, ")
		  .append("thumbnail").append(" text, ")
		  .append("finishedSize").append(" integer, ")
		  .append("totalSize").append(" integer)");
		db.execSQL(sb.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	/**
	 * 保存下载任务到数据库
	 */
	synchronized void insertTask(DownloadTask task){
		SQLiteDatabase db = getWritableDatabase();
		if(db.isOpen() && !db.isDbLockedByOtherThreads()){
			db.insert("download", 
					null, toContentValues(task));
			// last_insert_rowid is per connection, so it must run on this same handle before close
			// to return the _id of the row just inserted.
			Cursor c = db.rawQuery("select last_insert_rowid() from download", null);
			if(c.moveToNext()){
				task.setId(c.getInt(0));
			}
			c.close();
			db.close();
		}
	}
	
	/**
	 * 查询未下载完成的任务
	 */
	public synchronized List getUnfinishedTasks(){
		List<DownloadTask> result = new ArrayList<DownloadTask>();
		SQLiteDatabase db = getReadableDatabase();
		if(db.isOpen() && !db.isDbLockedByOtherThreads()){
			// Concatenating DownloadState.FINISHED uses the enum's toString, its name, giving the
			// selection downloadState<> 'FINISHED'.
			Cursor c = db.query("download"
				, new String[]{"url",
							   "downloadState",
							   "filepath",
							   "filename",
							   "title",
							   "thumbnail",
							   "finishedSize",
							   "totalSize",
							   "_id"}
				,"downloadState<> '" + DownloadState.FINISHED + "'"
				,null, null, null, "_id desc");
			while(c.moveToNext()){
				// The constructor takes url, savePath, fileName, title and thumbnail, which are
				// projection indexes 0, 2, 3, 4 and 5; index 1 is the state, handled below.
				DownloadTask task = new DownloadTask(
						c.getString(0),
						c.getString(2),
						c.getString(3),
						c.getString(4),
						c.getString(5));
				// valueOf throws if the stored text is not a constant name; toContentValues writes
				// name() text, so saved rows round-trip.
				task.setState(DownloadState.valueOf(c.getString(1)));
				task.setFinishedSize(c.getLong(6));
				task.setTotalSize(c.getLong(7));
				task.setId(c.getInt(8));
				result.add(task);
			}
			c.close();
			db.close();
		}
		// The list is empty when the handle was closed or locked, or when every row is FINISHED.
		return result;
	}
	
	synchronized void updateTask(DownloadTask task){
		SQLiteDatabase db = getWritableDatabase();
		if(db.isOpen() && !db.isDbLockedByOtherThreads()){
			// A task whose id was never set keeps 0, which matches no autoincrement row, so
			// nothing is updated.
			db.update("download",
					toContentValues(task),
					"_id=?",
					new String[]{String.valueOf(task.getId())});
			db.close();
		}
	}
	
	synchronized void deleteTask(DownloadTask task){
		SQLiteDatabase db = getWritableDatabase();
		if(db.isOpen() && !db.isDbLockedByOtherThreads()){
			db.delete("download"
					, "_id=?"
					, new String[]{String.valueOf(task.getId())});
			db.close();
		}
	}
	
	private ContentValues toContentValues(DownloadTask task) {
		ContentValues values = new ContentValues();
		values.put("url", task.getUrl());
		// The state must be set before saving, since toString is called on it.
		values.put("downloadState", task.getState().toString());
		// The filepath column holds the directory only; getUnfinishedTasks passes it back as
		// savePath, and the constructor rejoins it with fileName.
		values.put("filepath", task.getSavePath());
		values.put("filename", task.getFileName());
		values.put("title", task.getTitle());
		values.put("thumbnail", task.getThumbnail());
		values.put("finishedSize", task.getFinishedSize());
		values.put("totalSize", task.getTotalSize());
		return values;
	}
}
