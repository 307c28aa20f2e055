/*
 * Declares an empty Room entity class bound to the goods_info table.
 */
package com.selmevio.booster.professor.bean;

import androidx.room.Entity;

@Entity(tableName = "goods_info")
public class GoodsInfo {
}
