/*
 * Saves, lists, edits and removes bookmarks in the table t_bookmark through the DatabaseHelper
 * passed in. Each method opens a handle, does nothing when the handle is closed or locked by
 * another thread, and closes it afterwards. None of the methods is synchronized. When the work is
 * skipped, the boolean methods return false and getBookmarks returns an empty list.
 */
package com.veltafen.sklr.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.veltafen.sklr.core.DatabaseHelper;
import com.veltafen.sklr.model.Bookmark;

import java.util.ArrayList;

public class BookmarkDao {
    private final DatabaseHelper dbHelper;

    public BookmarkDao(DatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
    }

    /**
     * Returns true once the handle was usable and the insert ran; b then gets the _id that
     * last_insert_rowid reports on this connection.
     */
    public boolean addBookmark(Bookmark b) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen() && !db.isDbLockedByOtherThreads()) {
            ContentValues values = new ContentValues();
            values.put("webname", b.getWebName());
            values.put("url", b.getUrl());
            db.insert("t_bookmark", null, values);
            Cursor c = db.rawQuery("select last_insert_rowid() from t_bookmark", null);
            if (c.moveToNext()) {
                b.setId(c.getInt(0));
            }
            c.close();
            db.close();
            return true;
        }
        return false;
    }

    /**
     * Returns a raw list of Bookmark objects, newest _id first.
     */
    public ArrayList getBookmarks() {
        ArrayList ls = new ArrayList();
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        if (db.isOpen() && !db.isDbLockedByOtherThreads()) {
            String sql = "select * from t_bookmark order by _id DESC";
            Cursor c = db.rawQuery(sql, null);
            while (c.moveToNext()) {
                Bookmark b = new Bookmark();
                // select * is read by position, so this depends on the columns being ordered _id,
                // webname, url.
                b.setId(c.getInt(0));
                b.setWebName(c.getString(1));
                b.setUrl(c.getString(2));
                ls.add(b);
            }
            c.close();
            db.close();
        }
        return ls;
    }

    public boolean updateBookmark(Bookmark b) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        boolean result = false;
        if (db.isOpen() && !db.isDbLockedByOtherThreads()) {
            ContentValues values = new ContentValues();
            values.put("webname", b.getWebName());
            values.put("url", b.getUrl());
            // True only when at least one row with this id was changed; an unknown id gives false.
            result = db.update("t_bookmark", values, "_id=?", new String[]{String.valueOf(b.getId())}) > 0;
            db.close();
        }
        return result;
    }

    public boolean deleteBookmark(int id) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        if (db.isOpen() && !db.isDbLockedByOtherThreads()) {
            // True when a row was removed; an unknown id, or a closed or locked handle, gives
            // false.
            boolean result = db.delete("t_bookmark", "_id=?", new String[]{String.valueOf(id)}) > 0;
            db.close();
            return result;
        }
        return false;
    }
}
