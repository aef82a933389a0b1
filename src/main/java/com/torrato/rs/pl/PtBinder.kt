/*
 * Binder stub that answers requests of type 0 with the encrypted device-trait string from
 * DevicePropUtil, delivered through the caller's DataCallback.
 */
package com.torrato.rs.pl

import android.content.Context
import app.ipc.DataCallback
import app.ipc.PtInterface
import app.tools.Logger
import java.lang.ref.WeakReference

class PtBinder(context: Context) : PtInterface.Stub() {

    private val TAG = PtBinder::class.java.simpleName

    /**
     * Held weakly, so this binder does not keep its context alive; a cleared reference answers
     * with null.
     */
    private val contextRef = WeakReference(context)

    override fun registerCallback(type: Int, callback: DataCallback?) {
        // Types other than 0 are ignored, and their callback is never invoked.
        if (type == 0) {
            if (contextRef.get() == null) {
                // Exceptions thrown by the callback while answering with null are logged and
                // swallowed, so the binder call returns normally.
                try {
                    Logger.log(TAG, "getData :: call with null, because context is null")
                    callback?.onData(null)
                } catch (e: Exception) {
                    Logger.log(TAG, "getData :: call with null : exp = ${e.message}")
                    e.printStackTrace()
                }
                return
            }
            // The result arrives later on a ThreadPool thread, after this method has returned.
            DevicePropUtil.getParallelFeatures(contextRef.get()) {
                callback?.onData(it)
            }
        }
    }
}
