package com.android.common.wechat4c

/**
 * Events of a chat-app junk scan, reported by [JunkCleaner].
 */
interface ScanCallback {
    fun onJunkFound(junkProfile: JunkProfile)

    fun onTypeFinished(type: Int)

    fun onComplete()

    fun onError(e: ErrnoException)
}
