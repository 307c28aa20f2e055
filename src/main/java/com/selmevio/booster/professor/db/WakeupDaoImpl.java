/*
 * Reads and writes the wakeup_record table for WakeupDao. The constructor prepares an insert
 * adapter and a shared statement that zeroes every show_count; both writes run in a transaction
 * that commits only after setTransactionSuccessful. The two reads run a fresh RoomSQLiteQuery on
 * the calling thread. Each read releases its query together with the cursor in finally, so neither
 * leaks when reading throws.
 */
package com.selmevio.booster.professor.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs each DAO method as SQL against the one database it was built with.
 */
public final class WakeupDaoImpl implements WakeupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WakeupRecord> __insertionAdapterOfWakeupRecord;

  private final SharedSQLiteStatement __preparedStmtOfResetAllShowCounts;

  public WakeupDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWakeupRecord = new EntityInsertionAdapter<WakeupRecord>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a row that breaks a constraint throw instead of replacing anything.
        return "INSERT OR ABORT INTO `wakeup_record` (`_id`,`_category`,`last_show_time`,`enable_type`,`show_count`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WakeupRecord value) {
        // An id of 0 becomes NULL through nullif, so SQLite assigns the next id.
        stmt.bindLong(1, value.getId());
        if (value.getCategory() == null) {
          // A null category is stored as NULL; findByCategory can never find such a row, since
          // _category = NULL is never true in SQL.
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategory());
        }
        stmt.bindLong(3, value.getLastShowTime());
        stmt.bindLong(4, value.getEnableType());
        stmt.bindLong(5, value.getShowCount());
      }
    };
    this.__preparedStmtOfResetAllShowCounts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update wakeup_record set show_count = 0";
        return _query;
      }
    };
  }

  @Override
  public void insertRecord(final WakeupRecord record) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert discards the new row id, so callers learn it only by reading the row back.
      __insertionAdapterOfWakeupRecord.insert(record);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetAllShowCounts() {
    __db.assertNotSuspendingTransaction();
    // The same compiled statement is shared between calls; release in finally returns it even when
    // the update throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetAllShowCounts.acquire();
    __db.beginTransaction();
    try {
      // The count of changed rows is ignored; an empty table simply changes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfResetAllShowCounts.release(_stmt);
    }
  }

  @Override
  public long getLatestShowTime() {
    final String _sql = "select max(last_show_time) from wakeup_record";
    // The query takes no arguments, so it is acquired with 0 bindings.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      // max() over an empty table gives one NULL row, which getLong reads as 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public WakeupRecord findByCategory(final String category) {
    final String _sql = "select * from wakeup_record where _category = ? limit 1";
    // One argument slot, for the category.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      // Binding NULL makes the comparison unknown for every row, so the result is null.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name, so a renamed column throws here rather than
      // misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "_category");
      final int _cursorIndexOfLastShowTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_show_time");
      final int _cursorIndexOfEnableType = CursorUtil.getColumnIndexOrThrow(_cursor, "enable_type");
      final int _cursorIndexOfShowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "show_count");
      final WakeupRecord _result;
      // Only the first row is read; with limit 1 and no order by, SQLite decides which row is
      // returned when several share the category.
      if(_cursor.moveToFirst()) {
        _result = new WakeupRecord();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final String _tmpCategory;
        _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
        _result.setCategory(_tmpCategory);
        final long _tmpLastShowTime;
        _tmpLastShowTime = _cursor.getLong(_cursorIndexOfLastShowTime);
        _result.setLastShowTime(_tmpLastShowTime);
        final int _tmpEnableType;
        _tmpEnableType = _cursor.getInt(_cursorIndexOfEnableType);
        _result.setEnableType(_tmpEnableType);
        final int _tmpShowCount;
        _tmpShowCount = _cursor.getInt(_cursorIndexOfShowCount);
        _result.setShowCount(_tmpShowCount);
      } else {
        // No match returns null, so callers must check before use.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
