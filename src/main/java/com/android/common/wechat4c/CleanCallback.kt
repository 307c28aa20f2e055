package com.android.common.wechat4c

/**
 * Events of a chat-app junk clean, reported by [JunkCleaner].
 */
interface CleanCallback {
    fun onFileCleaned(size: Long)

    fun onComplete()

    fun onError(e: ErrnoException)
}
