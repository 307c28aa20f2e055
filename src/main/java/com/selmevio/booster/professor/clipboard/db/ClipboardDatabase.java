/*
 * Keeps one process-wide handle to the clipboard history SQLite database and wraps insert, delete,
 * query and a text lookup on it. getInstance builds the handle once through
 * ClipboardDatabaseHelper, opened writable, and later callers share it. insert adds a row and
 * trims the table in the same transaction so the history stays near MAX_ITEM_COUNT rows, while
 * delete and query pass straight through to SQLite.
 */
package com.selmevio.booster.professor.clipboard.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

public class ClipboardDatabase {
    private final SQLiteDatabase database;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built object to other
     * threads.
     */
    private static volatile ClipboardDatabase instance;

    private ClipboardDatabase(Context context) {
        ClipboardDatabaseHelper helper = new ClipboardDatabaseHelper(context);
        database = helper.getWritableDatabase();
    }

    public static ClipboardDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ClipboardDatabase.class) {
                if (instance == null) {
                    instance = new ClipboardDatabase(context);
                }
            }
        }
        return instance;
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return database.delete(table, whereClause, whereArgs);
    }

    public long insert(ContentValues values) {

        long result;
        database.beginTransaction();
        Cursor cursor = null;
        try {
            result = database.insert(ClipboardDatabaseHelper.TABLE_NAME, null, values);
            // Ordered newest first, the limit "100,1" means skip MAX_ITEM_COUNT rows and take one,
            // so the cursor holds the timestamp of the first row past the cap. Example: with 101
            // rows after the insert it is the oldest row; with 100 or fewer the cursor is empty.
            cursor = query(ClipboardDatabaseHelper.TABLE_NAME, new String[]{ClipboardDatabaseHelper.KEY_TIMESTAMP}, null, null, "created_timestamp desc",
                    ClipboardDatabaseHelper.MAX_ITEM_COUNT + ",1");
            if (cursor == null) {
                return result;
            }
            long timestamp = 0;
            if (cursor.moveToFirst()) {
                timestamp = cursor.getLong(cursor.getColumnIndex(ClipboardDatabaseHelper.KEY_TIMESTAMP));
            }
            // A zero timestamp means nothing lies past the cap; otherwise that row and every older
            // or equally old one are removed.
            if (timestamp > 0) {
                delete(ClipboardDatabaseHelper.TABLE_NAME, ClipboardDatabaseHelper.KEY_TIMESTAMP + "<=?", new String[]{String.valueOf(timestamp)});
            }
            database.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            database.endTransaction();
        }
        return result;
    }

    public boolean contains(String text) {
        Cursor cursor = query(ClipboardDatabaseHelper.TABLE_NAME, null,
                null, null, null, null);
        boolean result = false;
        try {
            if (cursor != null) {
                // Scans every row; TextUtils.equals also treats two nulls as equal, so a null text
                // matches a row whose text is null.
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    if (TextUtils.equals(cursor.getString(cursor.getColumnIndex(ClipboardDatabaseHelper.COLUMN_NAME_TEXT)), text)) {
                        result = true;
                        break;
                    }
                }
            }
        } catch (Exception e) {
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    public Cursor query(String table, String[] columns, String selection,
                        String[] selectionArgs, String orderBy, String limit) {
        return database.query(table, columns, selection, selectionArgs, null, null, orderBy, limit);
    }
}
