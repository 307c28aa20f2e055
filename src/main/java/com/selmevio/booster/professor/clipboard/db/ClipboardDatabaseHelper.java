/*
 * Defines the single clipboardcontents table and creates it when clipboard.db is first opened;
 * onUpgrade does nothing, so a higher DATABASE_VERSION leaves the schema as it is.
 */
package com.selmevio.booster.professor.clipboard.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.annotation.Nullable;

public class ClipboardDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "clipboard.db";//数据库名
    private static final int DATABASE_VERSION = 1;//数据库版本

    /**
     * Used by ClipboardDatabase.insert as the query offset when trimming old rows.
     */
    public static final int MAX_ITEM_COUNT = 100;//最多保存的数据

    //创建表格
    static final String TABLE_NAME = "clipboardcontents";
    static final String KEY_ID = "_id";
    static final String KEY_TIMESTAMP = "created_timestamp";
    public static final String COLUMN_NAME_TEXT = "text"; // 粘贴板的文本内容的key
    /**
     * AUTOINCREMENT keeps deleted ids from being reused; created_timestamp is the column that
     * newest-first ordering and trimming compare.
     */
    private static final String TABLE_CREATE = "CREATE TABLE IF NOT EXISTS " +
            TABLE_NAME + " (" + KEY_ID +
            " INTEGER PRIMARY KEY AUTOINCREMENT, " + COLUMN_NAME_TEXT + " TEXT, " +
            KEY_TIMESTAMP + " LONG)";

    public ClipboardDatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
