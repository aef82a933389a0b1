/*
 * Receives lists of NIM messages and keeps only those of custom type. Each one goes to a
 * background HandlerThread, so parsing happens off the caller's thread. There the attachment
 * string is scanned for a "msgType" JSON field, and that value plus the full attachment go to
 * every registered ResultCallback. Callbacks live in a CopyOnWriteArraySet, so they may be added
 * or removed from any thread while dispatch iterates, and a callback added twice is held once.
 */
package com.torrato.core.im

import android.os.Handler
import android.os.HandlerThread
import android.os.Message

import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage

import java.util.concurrent.CopyOnWriteArraySet
import java.util.regex.Pattern

import app.logininfo.ImLog
import app.market.callback.ResultCallback

/**
 * IM 消息监听
 */
object ImCustomMsgObserver : Observer<List<IMMessage>>, Handler.Callback {

    private val handlers = CopyOnWriteArraySet<ResultCallback>()

    /**
     * The thread starts when the object is first initialized. Its looper runs handleMessage for
     * queued messages one at a time, in send order.
     */
    private val workerHandler = Handler(HandlerThread("msg-handler").apply {
        start()
    }.looper, this)

    fun addHandler(handler: ResultCallback) {
        handlers.add(handler)
    }

    fun removeHandler(handler: ResultCallback) {
        handlers.remove(handler)
    }

    fun hasHandlers(): Boolean {
        return handlers.isNotEmpty()
    }

    /**
     * For an attachment like {"msgType" : "gift"}, group 1 is gift. Whitespace around the colon is
     * allowed, and the value stops at the first quote.
     */
    private val msgTypePattern = Pattern.compile("\"msgType\"\\s*:\\s*\"([^\"]+)\"")

    override fun onEvent(messages: List<IMMessage>?) {
        messages?.forEach {
            if (it?.msgType == MsgTypeEnum.custom) {
                // The what code is 0. handleMessage ignores it and reads only obj.
                Message.obtain(workerHandler, 0, it).sendToTarget()
            }
        }
    }

    override fun handleMessage(msg: Message): Boolean {
        // Anything other than an IMMessage is skipped.
        val message: IMMessage = (msg.obj as? IMMessage) ?: return false
        var executeTime = System.currentTimeMillis()
        val atStr = message.attachStr
        val matcher = msgTypePattern.matcher(atStr)
        // Only the first msgType match is used. With no match nothing is dispatched, but the cost
        // is still logged.
        if (matcher.find()) {
            val msgType = matcher.group(1)
            ImLog.logger.d(
                "core:im",
                "msg :: message type = $msgType, json = $atStr"
            )
            msgType?.also {
                handlers.forEach { handler ->
                    handler.onResult(it, atStr)
                }
            }
        }
        ImLog.logger.d(
            "core:im",
            "msg :: cost time = ${System.currentTimeMillis() - executeTime}"
        )
        // Returning false lets Handler.handleMessage run afterward, and that method does nothing
        // for a plain Handler.
        return false
    }
}
