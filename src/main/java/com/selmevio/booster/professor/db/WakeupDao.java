/*
 * Declares Room access to the wakeup_record table, whose rows hold a category with its last show
 * time and show count; each annotation gives the SQL that the implementing class runs.
 */
package com.selmevio.booster.professor.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

@Dao
public interface WakeupDao {
    /**
     * 0 when no record exists.
     */
    @Query("select max(last_show_time) from wakeup_record")
    long getLatestShowTime();

    @Query("update wakeup_record set show_count = 0")
    void resetAllShowCounts();

    @Query("select * from wakeup_record where _category = :category limit 1")
    WakeupRecord findByCategory(String category);

    @Insert
    void insertRecord(WakeupRecord record);
}
