/*
 * Declares a single-method listener that receives one key and one string value.
 */
package app.market.callback

import androidx.annotation.WorkerThread

interface ResultCallback {
    /**
     * 结果返回时在工作线程中回调
     */
    @WorkerThread
    fun onResult(key: String, value: String)
}
