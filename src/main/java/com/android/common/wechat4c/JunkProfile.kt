package com.android.common.wechat4c

/**
 * Type 0 is cache, 1 to 8 the chat and saved scan types.
 */
data class JunkProfile(
    val type: Int,          //垃圾类型
    val cacheSize: Long,    //缓存大小
    val createTime: Long,   //文件最后修改时间
    val filePath: String,   //文件地址
    val fileName: String    //文件名称
)
