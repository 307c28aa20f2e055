/*
 * Declares the operations on general_result_infos: a bulk insert that replaces rows with the same
 * id, a paged listing of rows from other classes ordered by click time, and a click-time update by
 * class name.
 */
package com.selmevio.booster.professor.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.selmevio.booster.professor.bean.GeneralResultInfo;

import java.util.List;

@Dao
public interface GeneralResultDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<GeneralResultInfo> resultInfos);

    /**
     * SQLite reads limit:start,:limit as offset then count, so start skips rows and limit caps how
     * many are returned.
     */
    @Query("select * from general_result_infos where class_name != :className order by clicked_timestamp asc limit:start,:limit")
    List<GeneralResultInfo> queryOtherResults(String className, int start, int limit);

    @Query("update general_result_infos set clicked_timestamp =:clickedTimeStamp where class_name = :className ")
    int updateClickedTimestamp(String className, long clickedTimeStamp);

}
