/*
 * Room entity for the table wakeup_record. Room reads and writes the private fields through the
 * getters and setters. The unique index on _category allows at most one row per category, so
 * inserting a second row with a category already stored is a constraint conflict, handled however
 * the inserting DAO method specifies.
 */
package com.selmevio.booster.professor.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * One row per wake-up category: when it was last shown, whether it is enabled and how often it
 * was shown today.
 */
@Entity(tableName = "wakeup_record",
        indices = {@Index(name = "_category", value = {"_category"}, unique = true)})
public class WakeupRecord {
    // With autoGenerate, a row inserted with an id of 0 is given a new id by SQLite.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;
    // Initialised, so the @NonNull column is never null before setCategory is called. It is the
    // key of the unique index.
    @NonNull
    @ColumnInfo(name = "_category")
    private String category = "";
    @ColumnInfo(name = "last_show_time")
    private long lastShowTime;
    @ColumnInfo(name = "enable_type")
    private int enableType;
    @ColumnInfo(name = "show_count")
    private int showCount;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @NonNull
    public String getCategory() {
        return category;
    }

    public void setCategory(@NonNull String category) {
        this.category = category;
    }

    public long getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(long lastShowTime) {
        this.lastShowTime = lastShowTime;
    }

    public int getEnableType() {
        return enableType;
    }

    public void setEnableType(int enableType) {
        this.enableType = enableType;
    }

    public int getShowCount() {
        return showCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }
}
