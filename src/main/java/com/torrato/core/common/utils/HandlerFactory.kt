/*
 * Builds handlers that run on their own started HandlerThread and send each message through
 * dispatchMessage, which reads the callback from a shared Ref every time. When the callback is
 * also a LifecycleOwner, its ON_DESTROY clears that Ref, so later messages are only logged.
 * quitHandler drops pending work and stops the looper.
 */
package com.torrato.core.common.utils

import android.os.Handler
import android.os.HandlerThread
import android.os.Message
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.jvm.internal.Ref
import app.log3.LogFacade

/**
 *  内存释放所在
 * */
object HandlerFactory {
    @JvmStatic
    fun createHandler(
        tag: String,
        name: String,
        callback: Handler.Callback
    ): Handler {
        val mWorkThread = HandlerThread(name)
        mWorkThread.start()
        // The lifecycle observer and the handler's callback share this Ref, so clearing it
        // releases the handler's hold on the callback.
        val callbackRef = Ref.ObjectRef<Handler.Callback?>()
        callbackRef.element = callback
        if (callback is LifecycleOwner) {
            callback.lifecycle.addObserver(LifecycleEventObserver { //当宿主 Destroyed 时：清理handle, 避免内存泄漏
                source, event -> if (event == Lifecycle.Event.ON_DESTROY) {
                    callbackRef.element = null
                }
            })
        }
        return Handler(mWorkThread.looper, Handler.Callback { msg -> dispatchMessage(callbackRef,tag, msg) })
    }

    @JvmStatic
    fun dispatchMessage(
        callbackRef: Ref.ObjectRef<Handler.Callback?>,
        tag: String,
        msg: Message
    ): Boolean {
        try {
            var callback = callbackRef.element
            if (callback != null) {
                callback.handleMessage(msg)
            } else {
                LogFacade.warn(tag, "callback is null")
            }
        } catch (ex: Exception) {
            LogFacade.throwable(tag, ex, "on Handle Message")
        }
        // Returning false means Handler.handleMessage also runs. Exceptions from the callback are
        // logged, not rethrown onto the work thread.
        return false
    }

    @JvmStatic
    fun quitHandler(tag: String = "", handler: Handler) {
        // A null token removes every pending message and runnable before the looper quits.
        handler.removeCallbacksAndMessages(null)
        try {
            handler.looper.quitSafely()
        } catch (e: java.lang.Exception) {
            LogFacade.throwable(tag, e, "on Quit Looper")
        }
    }

}
