/*
 * Declares reads and writes on notification_items. Both reads return rows newest post_time first,
 * and the two inserts replace any row with the same id.
 */
package com.selmevio.booster.professor.db;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.selmevio.booster.professor.bean.NotificationItem;

import java.util.List;

@Dao
public interface NotificationDao {
    /**
     * The LiveData re-runs this query whenever the invalidation tracker marks notification_items
     * changed.
     */
    @Query("select * from notification_items order by post_time desc")
    LiveData<List<NotificationItem>> observeAll();

    @Query("select * from notification_items order by post_time desc")
    List<NotificationItem> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Long insert(NotificationItem item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<NotificationItem> items);

    /**
     * Update and Delete match rows by the primary key id. They return the number of rows affected,
     * which is 0 when no row has that id.
     */
    @Update
    int update(NotificationItem item);

    @Update
    int updateAll(List<NotificationItem> items);

    @Delete
    int delete(NotificationItem item);

    /**
     * checked is stored as INTEGER, so only rows holding exactly 1 are removed. The count of
     * removed rows is returned.
     */
    @Query("delete from notification_items where checked = 1")
    int deleteChecked();
}
