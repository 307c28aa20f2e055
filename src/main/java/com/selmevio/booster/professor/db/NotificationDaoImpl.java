/*
 * Stores NotificationItem rows in the notification_items table through Room. The constructor
 * builds one adapter each for insert, delete and update, plus a shared statement for deleting
 * checked rows. Every write method wraps its adapter or statement in a transaction that commits
 * only if setTransactionSuccessful runs, so an exception rolls the write back. Insert and update
 * bind their columns through bindItem. Both read paths, the one-shot getAll and the observed
 * observeAll, turn cursors into items through readItems, newest post_time first.
 */
package com.selmevio.booster.professor.db;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selmevio.booster.professor.bean.NotificationItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Runs each DAO method as SQL against the one database it was built with.
 */
public final class NotificationDaoImpl implements NotificationDao {
  /**
   * The database every adapter and query here is bound to; it stays fixed for the life of this
   * object.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotificationItem> __insertionAdapterOfNotificationItem;

  private final EntityDeletionOrUpdateAdapter<NotificationItem> __deletionAdapterOfNotificationItem;

  private final EntityDeletionOrUpdateAdapter<NotificationItem> __updateAdapterOfNotificationItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteChecked;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotificationItem = new EntityInsertionAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that breaks a uniqueness constraint, such as an existing id
        // if id is unique, delete the old row and write the new one instead of failing.
        return "INSERT OR REPLACE INTO `notification_items` (`id`,`package_name`,`title`,`content`,`post_time`,`checked`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
        bindItem(stmt, value);
      }
    };
    this.__deletionAdapterOfNotificationItem = new EntityDeletionOrUpdateAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `notification_items` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
        // Only the id identifies the row; the other fields of value are ignored.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfNotificationItem = new EntityDeletionOrUpdateAdapter<NotificationItem>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation throw and undo this statement.
        return "UPDATE OR ABORT `notification_items` SET `id` = ?,`package_name` = ?,`title` = ?,`content` = ?,`post_time` = ?,`checked` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationItem value) {
        // bindItem fills arguments 1 to 6 in the SET order, which matches its own column order, so
        // it can be shared with the insert.
        bindItem(stmt, value);
        // The 7th argument is the WHERE id.
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteChecked = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // checked is compared with 1, so only rows flagged exactly 1 are removed.
        final String _query = "delete from notification_items where checked = 1";
        return _query;
      }
    };
  }

  /**
   * Binds the six columns in INSERT order; a null string becomes SQL NULL instead of reaching
   * bindString, while id, post_time and checked are always bound as numbers.
   */
  private static void bindItem(SupportSQLiteStatement stmt, NotificationItem value) {
    stmt.bindLong(1, value.getId());
    if (value.getPackageName() == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.getPackageName());
    }
    if (value.getTitle() == null) {
      stmt.bindNull(3);
    } else {
      stmt.bindString(3, value.getTitle());
    }
    if (value.getContent() == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.getContent());
    }
    stmt.bindLong(5, value.getPostTime());
    stmt.bindLong(6, value.getChecked());
  }

  @Override
  public Long insert(final NotificationItem item) {
    // Room throws here if the thread is inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the written row.
      long _result = __insertionAdapterOfNotificationItem.insertAndReturnId(item);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Long> insertAll(final List<NotificationItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All items are written in one transaction, and the ids come back in list order; one failure
      // rolls back all of them.
      List<Long> _result = __insertionAdapterOfNotificationItem.insertAndReturnIdsList(items);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final NotificationItem item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is 0 when no row has that id.
      _total +=__deletionAdapterOfNotificationItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final NotificationItem item) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfNotificationItem.handle(item);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int updateAll(final List<NotificationItem> items) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple adds up the affected rows over the list, so two items with existing ids
      // give 2.
      _total +=__updateAdapterOfNotificationItem.handleMultiple(items);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteChecked() {
    __db.assertNotSuspendingTransaction();
    // The compiled statement is shared and reused; it is released in finally after the transaction
    // ends, even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChecked.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChecked.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotificationItem>> observeAll() {
    final String _sql = "select * from notification_items order by post_time desc";
    // The query is acquired once and reused on every re-run, so it is released only in finalize,
    // when the Callable is garbage collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again on Room's executor each time notification_items is invalidated while
    // the LiveData is observed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification_items"}, false, new Callable<List<NotificationItem>>() {
      @Override
      public List<NotificationItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<NotificationItem> getAll() {
    // Runs on the calling thread and returns a snapshot; unlike observeAll, it is not re-run on
    // later changes.
    final String _sql = "select * from notification_items order by post_time desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      return readItems(_cursor);
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  private static List<NotificationItem> readItems(Cursor _cursor) {
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "package_name");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
    final int _cursorIndexOfPostTime = CursorUtil.getColumnIndexOrThrow(_cursor, "post_time");
    final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
    // Missing columns throw from getColumnIndexOrThrow before any row is read; the list is
    // presized to the row count.
    final List<NotificationItem> _result = new ArrayList<NotificationItem>(_cursor.getCount());
    while(_cursor.moveToNext()) {
      final NotificationItem _item;
      _item = new NotificationItem();
      _item.setId(_cursor.getInt(_cursorIndexOfId));
      _item.setPackageName(_cursor.getString(_cursorIndexOfPackageName));
      _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
      _item.setContent(_cursor.getString(_cursorIndexOfContent));
      _item.setPostTime(_cursor.getLong(_cursorIndexOfPostTime));
      // checked is read as a short and narrowed to a byte, so a stored 1 comes back as 1.
      _item.setChecked((byte) _cursor.getShort(_cursorIndexOfChecked));
      _result.add(_item);
    }
    return _result;
  }
}
