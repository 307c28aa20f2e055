/*
 * Gives onComplete, onError, onTypeFinished and onJunkFound empty bodies, so a subclass overrides
 * only the events it needs.
 */
package com.android.common.wechat4c

open class DefaultScanCallback : ScanCallback {
    override fun onComplete() {
        //扫描完成
    }

    override fun onError(e: ErrnoException) {
        //报错了
    }

    override fun onTypeFinished(type: Int) {
        //通知这个类型的查找完毕
    }

    override fun onJunkFound(junkProfile: JunkProfile) {
        //发现一个新垃圾
    }
}
