package com.torrato.mvvm

import androidx.annotation.Keep

/**
 * 基础 Model，保存业务 code 与异常
 */
@Keep
open class BaseModel {
    /** 业务 code */
    open var code = 0
    /** 异常 */
    private var throwable: Throwable? = null

    /**
     * A code of 0 means success; a throwable marks an error independently, so a model can be both
     * successful and in error.
     */
    constructor(code: Int, throwable: Throwable? = null) {
        this.code = code
        this.throwable = throwable
    }

    /** 是否成功业务请求 */
    @JvmName("isSuccess")
    fun isSuccess(): Boolean {
        return code == 0
    }

    /** 是否异常 */
    @JvmName("isError")
    fun isError(): Boolean {
        return throwable != null
    }

    /**
     * ViewModel onCleared 时回调
     */
    open fun onCleared() {

    }

}
