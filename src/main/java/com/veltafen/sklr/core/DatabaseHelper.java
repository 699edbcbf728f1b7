/*
 * Creates and opens the app's SQLite file holding bookmarks and browsing history. On first
 * creation it builds both tables and inserts three default bookmarks in one transaction.
 */
package com.veltafen.sklr.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "appData.db";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on devices that already have the file.
	 */
	private static final int DB_VERSION = 1;

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.beginTransaction();
		db.execSQL("CREATE TABLE t_bookmark(_id integer primary key AUTOINCREMENT NOT NULL,webname text not null default '',url text not null default '')");
		// visitTime is kept as an integer column, default 0.
		db.execSQL("create table t_web_history(_id integer primary key AUTOINCREMENT not null,webname text not null default '',url text not null default '',visitTime integer not null default 0)");
		// 默认收藏夹
		db.execSQL("insert into t_bookmark(webname,url) values ('手机网游开服表','http://www.examplegames.example/kaifu/')");
		db.execSQL("insert into t_bookmark(webname,url) values ('手机网游排行榜','http://www.examplegames.example/rank/')");
		db.execSQL("insert into t_bookmark(webname,url) values ('手游之家_手机网游第一门户','http://www.examplegames.example/')");

		db.setTransactionSuccessful();
		db.endTransaction();
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
