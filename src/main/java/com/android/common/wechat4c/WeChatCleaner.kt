/*
 * Declares the scan, clean and cancel operations for callers; getInstance returns a new
 * JunkCleaner on each call, so separate instances share no cancel flag or disposables.
 */
package com.android.common.wechat4c

/**
 * <p>
 * 微信清理工具
 */
abstract class WeChatCleaner {

    companion object {
        fun getInstance(): WeChatCleaner {
            return JunkCleaner.create()
        }
    }

    abstract fun cleanWithDelay(files: MutableSet<String>, time: Long, cleanCallback: CleanCallback)

    abstract fun clean(files: MutableSet<String>, cleanCallback: CleanCallback)

    abstract fun isDataDirExists(): Boolean

    abstract fun cancel()

    abstract fun scanAllJunk(scanCallback: ScanCallback)

    abstract fun scanCacheOnly(scanCallback: ScanCallback)

}
