/*
 * Defines the SQLite schema behind AppDatabase and hands out the DAO implementations that run
 * queries against it. createOpenHelper wires a RoomOpenHelper delegate that creates, drops and
 * validates the four tables general_result_infos, notification_items, goods_info and
 * wakeup_record, and records the open database for the invalidation tracker.
 * createInvalidationTracker lists the same four tables so that writes to them notify observers.
 * clearAllTables empties every table in one transaction, then compacts the file. The three DAO
 * getters each build their implementation once, on first use, passing this database, and share it
 * afterwards.
 */
package com.selmevio.booster.professor.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Each DAO is created lazily by its getter below; volatile makes a fully built instance visible
   * to other threads that read the field without taking the lock.
   */
  private volatile GeneralResultDao generalResultDao;

  private volatile NotificationDao notificationDao;

  private volatile WakeupDao wakeupDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 5 is given to the delegate. RoomOpenHelper invokes these callbacks when the
    // file is created, opened or migrated, and checks the hashes passed after the delegate against
    // the value stored in room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already has some tables. The first two tables
        // take their id from the caller, while goods_info and wakeup_record use AUTOINCREMENT
        // keys.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `general_result_infos` (`id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `class_name` TEXT, `title_res` INTEGER NOT NULL, `description_res` INTEGER NOT NULL, `icon_res` INTEGER NOT NULL, `clicked_timestamp` INTEGER NOT NULL, `source` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification_items` (`id` INTEGER NOT NULL, `package_name` TEXT, `title` TEXT, `content` TEXT, `post_time` INTEGER NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `goods_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `news_id` TEXT, `impress_count` INTEGER NOT NULL, `click_count` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `wakeup_record` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_category` TEXT NOT NULL, `last_show_time` INTEGER NOT NULL, `enable_type` INTEGER NOT NULL, `show_count` INTEGER NOT NULL)");
        // The unique index allows at most one wakeup_record row per _category value. Its name and
        // column must match the index expected in onValidateSchema, or validation fails.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `_category` ON `wakeup_record` (`_category`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here equals the first hash passed to RoomOpenHelper, so a file created
        // by this code passes the identity check on its next open.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '93bbe43306bf2ea89ffe471420ed3054')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the same four tables that createAllTables makes. Registered callbacks are told of
        // the destructive migration only after every drop has run.
        _db.execSQL("DROP TABLE IF EXISTS `general_result_infos`");
        _db.execSQL("DROP TABLE IF EXISTS `notification_items`");
        _db.execSQL("DROP TABLE IF EXISTS `goods_info`");
        _db.execSQL("DROP TABLE IF EXISTS `wakeup_record`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Forwards creation to the registered callbacks, which therefore see tables that already
        // exist.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the invalidation tracker is initialised, because the
        // tracker works on the open database. User callbacks run last, so they see a ready
        // tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS sync triggers before migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table is checked the same way: build the expected TableInfo, read the real one from
        // the file, and return a failure naming both on the first mismatch. In each Column, the
        // boolean is the NOT NULL flag and the number is the primary-key position, so 1 marks the
        // sole key column and 0 marks the rest.
        final HashMap<String, TableInfo.Column> _columnsGeneralResultInfos = new HashMap<String, TableInfo.Column>(8);
        _columnsGeneralResultInfos.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("class_name", new TableInfo.Column("class_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("title_res", new TableInfo.Column("title_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("description_res", new TableInfo.Column("description_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("icon_res", new TableInfo.Column("icon_res", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("clicked_timestamp", new TableInfo.Column("clicked_timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGeneralResultInfos.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGeneralResultInfos = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGeneralResultInfos = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGeneralResultInfos = new TableInfo("general_result_infos", _columnsGeneralResultInfos, _foreignKeysGeneralResultInfos, _indicesGeneralResultInfos);
        final TableInfo _existingGeneralResultInfos = TableInfo.read(_db, "general_result_infos");
        // Equality covers columns, foreign keys and indices. A nullable text column declared NOT
        // NULL in the file would therefore fail here.
        if (! _infoGeneralResultInfos.equals(_existingGeneralResultInfos)) {
          return new RoomOpenHelper.ValidationResult(false, "general_result_infos(com.selmevio.booster.professor.bean.GeneralResultInfo).\n"
                  + " Expected:\n" + _infoGeneralResultInfos + "\n"
                  + " Found:\n" + _existingGeneralResultInfos);
        }
        final HashMap<String, TableInfo.Column> _columnsNotificationItems = new HashMap<String, TableInfo.Column>(6);
        _columnsNotificationItems.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("package_name", new TableInfo.Column("package_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("post_time", new TableInfo.Column("post_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotificationItems.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotificationItems = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotificationItems = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotificationItems = new TableInfo("notification_items", _columnsNotificationItems, _foreignKeysNotificationItems, _indicesNotificationItems);
        final TableInfo _existingNotificationItems = TableInfo.read(_db, "notification_items");
        if (! _infoNotificationItems.equals(_existingNotificationItems)) {
          return new RoomOpenHelper.ValidationResult(false, "notification_items(com.selmevio.booster.professor.bean.NotificationItem).\n"
                  + " Expected:\n" + _infoNotificationItems + "\n"
                  + " Found:\n" + _existingNotificationItems);
        }
        final HashMap<String, TableInfo.Column> _columnsGoodsInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsGoodsInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("news_id", new TableInfo.Column("news_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("impress_count", new TableInfo.Column("impress_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("click_count", new TableInfo.Column("click_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoodsInfo.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoodsInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoodsInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoodsInfo = new TableInfo("goods_info", _columnsGoodsInfo, _foreignKeysGoodsInfo, _indicesGoodsInfo);
        final TableInfo _existingGoodsInfo = TableInfo.read(_db, "goods_info");
        if (! _infoGoodsInfo.equals(_existingGoodsInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "goods_info(com.selmevio.booster.professor.bean.GoodsInfo).\n"
                  + " Expected:\n" + _infoGoodsInfo + "\n"
                  + " Found:\n" + _existingGoodsInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsWakeupRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsWakeupRecord.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakeupRecord.put("_category", new TableInfo.Column("_category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakeupRecord.put("last_show_time", new TableInfo.Column("last_show_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakeupRecord.put("enable_type", new TableInfo.Column("enable_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWakeupRecord.put("show_count", new TableInfo.Column("show_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWakeupRecord = new HashSet<TableInfo.ForeignKey>(0);
        // wakeup_record is the only table that expects an index: the unique _category index
        // created in createAllTables.
        final HashSet<TableInfo.Index> _indicesWakeupRecord = new HashSet<TableInfo.Index>(1);
        _indicesWakeupRecord.add(new TableInfo.Index("_category", true, Arrays.asList("_category")));
        final TableInfo _infoWakeupRecord = new TableInfo("wakeup_record", _columnsWakeupRecord, _foreignKeysWakeupRecord, _indicesWakeupRecord);
        final TableInfo _existingWakeupRecord = TableInfo.read(_db, "wakeup_record");
        if (! _infoWakeupRecord.equals(_existingWakeupRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "wakeup_record(com.selmevio.booster.professor.db.WakeupRecord).\n"
                  + " Expected:\n" + _infoWakeupRecord + "\n"
                  + " Found:\n" + _existingWakeupRecord);
        }
        // Reached only after all four tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "93bbe43306bf2ea89ffe471420ed3054", "55b0b1f87f75df50b3d5248b447608d1");
    // The helper opens the file named in the configuration and routes its lifecycle events to the
    // RoomOpenHelper callback built above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no FTS shadow tables and no views. Writes to
    // any of the four listed tables mark them invalid, which is what re-runs LiveData queries such
    // as NotificationDao.observeAll.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "general_result_infos","notification_items","goods_info","wakeup_record");
  }

  @Override
  public void clearAllTables() {
    // Runs on a worker thread only. All four DELETEs share one transaction, so a failure partway
    // leaves every table as it was.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `general_result_infos`");
      _db.execSQL("DELETE FROM `notification_items`");
      _db.execSQL("DELETE FROM `goods_info`");
      _db.execSQL("DELETE FROM `wakeup_record`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes the deletions into the main file,
      // and the returned cursor is closed at once. SQLite rejects VACUUM inside a transaction, so
      // when this call is nested in a caller's open transaction the file is not compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public GeneralResultDao getGeneralResultDao() {
    // Double-checked locking: the fast path reads the volatile field without a lock. The second
    // null check inside the lock stops two racing threads from each building a
    // GeneralResultDaoImpl.
    if (generalResultDao != null) {
      return generalResultDao;
    } else {
      synchronized(this) {
        if(generalResultDao == null) {
          generalResultDao = new GeneralResultDaoImpl(this);
        }
        return generalResultDao;
      }
    }
  }

  @Override
  public NotificationDao getNotificationDao() {
    // Same lazy, lock-guarded creation as getGeneralResultDao, for the notification DAO.
    if (notificationDao != null) {
      return notificationDao;
    } else {
      synchronized(this) {
        if(notificationDao == null) {
          notificationDao = new NotificationDaoImpl(this);
        }
        return notificationDao;
      }
    }
  }

  @Override
  public WakeupDao getWakeupDao() {
    // Same lazy, lock-guarded creation, for the wakeup DAO.
    if (wakeupDao != null) {
      return wakeupDao;
    } else {
      synchronized(this) {
        if(wakeupDao == null) {
          wakeupDao = new WakeupDaoImpl(this);
        }
        return wakeupDao;
      }
    }
  }
}
