package com.selmevio.booster.professor.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Mapped to the goods_info table.
 */
@Entity(tableName = "goods_info")
public class GoodsInfo {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public int id;
    @ColumnInfo(name = "news_id")
    public String newsId;
    @ColumnInfo(name = "impress_count")
    public int impressCount;
    @ColumnInfo(name = "click_count")
    public int clickCount;
    @ColumnInfo(name = "update_time")
    public long updateTime;
}
