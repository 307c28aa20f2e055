/*
 * An Exception that carries a numeric code and a description; getLocalizedMessage joins them, so
 * code 401 gives "401 & not find path".
 */
package com.android.common.wechat4c

class ErrnoException(val errorCode: Int, val errorDesc: String) : Exception() {

    companion object{
        /**
         * 找不到路径
         */
        const val ERROR_NO_PATH = 401

        /**
         * 不是一个文件
         */
        const val ERROR_NOT_FILE = 402
    }


    override fun getLocalizedMessage(): String {
        return "$errorCode & $errorDesc"
    }
}
