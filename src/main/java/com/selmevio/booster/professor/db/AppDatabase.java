/*
 * Room database for the app's four entity tables at schema version 5, reached through a lazily
 * built process-wide instance. getInstance builds it once under a class lock and registers three
 * migrations, each creating one table: 2 to 3 notification items, 3 to 4 goods info, and 4 to 5
 * wakeup records. An upgrade applies the chain step by step, so a version-2 database runs all
 * three in order.
 */
package com.selmevio.booster.professor.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.selmevio.booster.professor.bean.GeneralResultInfo;
import com.selmevio.booster.professor.bean.NotificationItem;
import com.selmevio.booster.professor.bean.GoodsInfo;

@Database(entities = {
        GeneralResultInfo.class,
        NotificationItem.class,
        GoodsInfo.class,
        WakeupRecord.class},
        version = 5,
        exportSchema = true)
public abstract class AppDatabase extends RoomDatabase {

    // Volatile so that under double-checked locking, a thread that sees a non-null value also sees
    // the fully built database.
    private static volatile AppDatabase INSTANCE;

    public abstract GeneralResultDao getGeneralResultDao();
    public abstract NotificationDao getNotificationDao();
    public abstract WakeupDao getWakeupDao();

    public static AppDatabase getInstance(Context context){
        if (INSTANCE == null) {
            synchronized (AppDatabase.class) {
                // Checked again inside the lock so two threads that both saw null do not build two
                // instances.
                if (INSTANCE == null){
                    INSTANCE = Room.databaseBuilder(context, AppDatabase.class, "batclean.db")
                            .addMigrations(MIGRATION_2_3)
                            .addMigrations(MIGRATION_3_4)
                            .addMigrations(MIGRATION_4_5)
                            .build();
                }
            }
        }
        return INSTANCE;
    }

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Room validates the table against the entity after migrating, so column names, types
            // and nullability here must match NotificationItem.
            database.execSQL("CREATE TABLE notification_items (id INTEGER NOT NULL,"
                    + "package_name TEXT,"
                    + "title TEXT,"
                    + "content TEXT,"
                    + "post_time INTEGER NOT NULL,"
                    + "checked INTEGER NOT NULL DEFAULT 0,"
                    + "PRIMARY KEY(id))");
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            // Unlike notification_items, the id here is generated by autoincrement.
            database.execSQL("CREATE TABLE goods_info (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + "news_id TEXT,"
                    + "impress_count INTEGER NOT NULL,"
                    + "click_count INTEGER NOT NULL,"
                    + "update_time INTEGER NOT NULL)");
        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE wakeup_record (_id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,"
                    + " _category TEXT NOT NULL,"
                    + " last_show_time INTEGER NOT NULL,"
                    + " enable_type INTEGER NOT NULL,"
                    + " show_count INTEGER NOT NULL)");
            // The unique index allows at most one wakeup record per category.
            database.execSQL("CREATE UNIQUE INDEX _category ON wakeup_record (_category)");

        }
    };
}
