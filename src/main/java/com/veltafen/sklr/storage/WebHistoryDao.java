/*
 * Keeps browsing history in t_web_history, storing visitTime as epoch milliseconds and turning it
 * back into a Date on read. Reads take a caller-built SQL suffix. Deletes work by one id, by a
 * list inside one transaction, or on every row. saveVisit keeps at most one row per url for the
 * current day: it counts today's rows for the url, updates them when there are any and inserts a
 * row otherwise.
 */
package com.veltafen.sklr.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltafen.app.utils.DateUtils;
import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.model.WebHistory;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

/**
 * 浏览记录操作
 */
public class WebHistoryDao {

	private DatabaseHelper dbHelper;

	public WebHistoryDao(DatabaseHelper dbHelper) {
		this.dbHelper = dbHelper;
	}
	
	/**
	 * 获取官网访问记录
	 */
	public ArrayList getHistory(String sqlWhere){
		// sqlWhere is appended after "where 1=1 ", so it must start with a clause such as " and
		// visitTime>0 order by _id desc". Only a closed handle is checked here, not a lock.
		ArrayList ls = new ArrayList();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		
		if(!db.isOpen()){
			return ls;
		}
		String sql = "select * from t_web_history where 1=1 "+sqlWhere;
		
		Cursor c = db.rawQuery(sql, null);
		// One Calendar is reused; getTime returns a new Date each time, so rows do not share a
		// Date.
		Calendar cal = Calendar.getInstance();
		while(c.moveToNext()){
			WebHistory wh = new WebHistory();
			// Columns are looked up by name, so the table's column order does not matter here.
			wh.setId(c.getInt(c.getColumnIndex("_id")));
			wh.setWebname(c.getString(c.getColumnIndex("webname")));
			wh.setUrl(c.getString(c.getColumnIndex("url")));
			cal.setTimeInMillis(c.getLong(c.getColumnIndex("visitTime")));
			wh.setVisitTime(cal.getTime());
			ls.add(wh);
		}
		c.close();
		db.close();
		return ls;
	}
	
	/**
	 * 通过ID删除访问记录
	 * @return 返回受影响的行数
	 */
	public int deleteHistory(int id){
		int rs = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if(!db.isOpen() || db.isDbLockedByOtherThreads()){
			return rs;
		}
		// Returns the number of rows removed: 1 for an existing id, 0 otherwise.
		rs = db.delete("t_web_history", "_id=?", new String[]{String.valueOf(id)});
		
		db.close();
		return rs;
	}
	
	/**
	 * 清空访问记录
	 * @return 返回受影响的行数
	 */
	public int clearHistory(){
		int rs = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if(!db.isOpen() || db.isDbLockedByOtherThreads()){
			return rs;
		}
		// A null where clause deletes every row, and the return value is how many rows there were.
		rs = db.delete("t_web_history", null, null);
		
		db.close();
		return rs;
	}
	
	/**
	 * 删除多条访问记录并完成一个事务
	 * @param ls 记录
	 * @return 返回受影响的行数
	 */
	public int deleteHistories(List ls){
		int num = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if(!db.isOpen() || db.isDbLockedByOtherThreads()){
			return num;
		}
		// Every delete commits together; if any step throws before setTransactionSuccessful,
		// endTransaction rolls them all back and the exception propagates.
		try{
			db.beginTransaction();
			for(Iterator it=ls.iterator();it.hasNext();){
				// Each element must be a WebHistory, or the cast throws and the transaction rolls
				// back.
				WebHistory wh = (WebHistory) it.next();
				num += db.delete("t_web_history", "_id=?", new String[]{String.valueOf(wh.getId())});
			}
			db.setTransactionSuccessful();
		}finally{
			db.endTransaction();
		}
		db.close();
		return num;
	}
	
	/**
	 * 本日记录仅保存最后一次
	 * 存储浏览记录，如已存在则进行更新
	 * @param wh 访问记录
	 */
	public void saveVisit(WebHistory wh){
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		
		if(!db.isOpen() || db.isDbLockedByOtherThreads()){
			return;
		}
		// A row counts as today's when its visitTime is at or after DateUtils' today value.
		// Example: a url last visited yesterday gets a new row, while a second visit today updates
		// the existing row.
		String sqlWhere = 	" url=?"
							+" and visitTime>="+DateUtils.getInstance().getToday().getTime();
		String[] whereArgs = new String[]{String.valueOf(wh.getUrl())};
		String sql = "select count(*) from t_web_history where " + sqlWhere;
		Cursor c = db.rawQuery(sql, whereArgs);
		if(c.moveToNext()){
			if(c.getInt(0) > 0){
				ContentValues values = new ContentValues();
				values.put("webname", wh.getWebname());
				values.put("visitTime", wh.getVisitTime().getTime());
				// The same where clause and args select today's rows for the url, so only webname
				// and visitTime change; the url stays as it was.
				db.update("t_web_history", values, sqlWhere, whereArgs);
			}else{
				ContentValues values = new ContentValues();
				values.put("webname", wh.getWebname());
				values.put("url", wh.getUrl());
				values.put("visitTime", wh.getVisitTime().getTime());
				db.insert("t_web_history", null, values);
			}
		}
		c.close();
		db.close();
	}
}
