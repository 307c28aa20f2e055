/*
 * Implements GeneralResultDao against the RoomDatabase passed in. The constructor builds the
 * insert adapter and the shared update statement once, and every call reuses them. Each write runs
 * in its own transaction. queryOtherResults binds its three arguments to a pooled query and copies
 * each cursor row into a new GeneralResultInfo.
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

import com.selmevio.booster.professor.bean.GeneralResultInfo;

import java.util.ArrayList;
import java.util.List;

public final class GeneralResultDaoImpl implements GeneralResultDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GeneralResultInfo> __insertionAdapterOfGeneralResultInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateClickedTimestamp;

  public GeneralResultDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a row whose id already exists is deleted and rewritten, not
    // rejected.
    this.__insertionAdapterOfGeneralResultInfo = new EntityInsertionAdapter<GeneralResultInfo>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `general_result_infos` (`id`,`type`,`class_name`,`title_res`,`description_res`,`icon_res`,`clicked_timestamp`,`source`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GeneralResultInfo value) {
        // Bind positions 1 to 8 follow the column order in createQuery. The two nullable TEXT
        // columns, class_name and source, are bound as NULL when the getter returns null.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getType());
        if (value.getClassName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassName());
        }
        stmt.bindLong(4, value.getTitleRes());
        stmt.bindLong(5, value.getDescriptionRes());
        stmt.bindLong(6, value.getIconRes());
        stmt.bindLong(7, value.getClickedTimestamp());
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
      }
    };
    // The UPDATE is compiled once and handed out by acquire. Each acquire must be paired with
    // release.
    this.__preparedStmtOfUpdateClickedTimestamp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "update general_result_infos set clicked_timestamp =? where class_name = ? ";
        return _query;
      }
    };
  }

  @Override
  public List<Long> insertAll(List<GeneralResultInfo> resultInfos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows go in within one transaction, so an exception before setTransactionSuccessful
      // rolls back every row. The returned rowids follow the input order and equal the ids,
      // because id is an INTEGER PRIMARY KEY.
      List<Long> _result =__insertionAdapterOfGeneralResultInfo.insertAndReturnIdsList(resultInfos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateClickedTimestamp(String className, long clickedTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateClickedTimestamp.acquire();
    int _argIndex = 1;
    // Placeholders are bound in SQL order, timestamp first. A null className binds NULL, and
    // class_name = NULL matches no row, so the call returns 0.
    _stmt.bindLong(_argIndex, clickedTimeStamp);
    _argIndex = 2;
    if (className == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, className);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      // The statement is released in finally, after the transaction ends, so it returns to the
      // shared slot even when the update throws.
      __preparedStmtOfUpdateClickedTimestamp.release(_stmt);
    }
  }

  @Override
  public List<GeneralResultInfo> queryOtherResults(String className, int start, int limit) {
    // A null className makes != NULL never true, so the result is empty. Rows whose class_name is
    // NULL are never returned either. Example: start=2 and limit=3 yields the third to fifth least
    // recently clicked rows.
    final String _sql = "select * from general_result_infos where class_name != ? order by clicked_timestamp asc limit?,?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (className == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, className);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, start);
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, before the loop. A missing column throws here rather
      // than partway through mapping.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "class_name");
      final int _cursorIndexOfTitleRes = CursorUtil.getColumnIndexOrThrow(_cursor, "title_res");
      final int _cursorIndexOfDescriptionRes = CursorUtil.getColumnIndexOrThrow(_cursor, "description_res");
      final int _cursorIndexOfIconRes = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_res");
      final int _cursorIndexOfClickedTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "clicked_timestamp");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final List<GeneralResultInfo> _result = new ArrayList<GeneralResultInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GeneralResultInfo _item;
        _item = new GeneralResultInfo();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpType;
        _tmpType = _cursor.getInt(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpClassName;
        _tmpClassName = _cursor.getString(_cursorIndexOfClassName);
        _item.setClassName(_tmpClassName);
        final int _tmpTitleRes;
        _tmpTitleRes = _cursor.getInt(_cursorIndexOfTitleRes);
        _item.setTitleRes(_tmpTitleRes);
        final int _tmpDescriptionRes;
        _tmpDescriptionRes = _cursor.getInt(_cursorIndexOfDescriptionRes);
        _item.setDescriptionRes(_tmpDescriptionRes);
        final int _tmpIconRes;
        _tmpIconRes = _cursor.getInt(_cursorIndexOfIconRes);
        _item.setIconRes(_tmpIconRes);
        final long _tmpClickedTimestamp;
        _tmpClickedTimestamp = _cursor.getLong(_cursorIndexOfClickedTimestamp);
        _item.setClickedTimestamp(_tmpClickedTimestamp);
        final String _tmpSource;
        _tmpSource = _cursor.getString(_cursorIndexOfSource);
        _item.setSource(_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even
      // when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
