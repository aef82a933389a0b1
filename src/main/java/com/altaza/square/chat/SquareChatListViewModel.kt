/*
 * Collects square chat messages from two sources, a history request and pushed IM messages, into
 * one capped list for the UI. The view model registers itself with ImService as a custom message
 * handler. Pushes of type PET_SQUARE_MSG are parsed on a worker thread and posted into pushSource,
 * while loadHistory fills historyResult. Both LiveData are observed forever and feed handleResult,
 * which appends and trims. Sending reports only through sendResultLive and never touches the list.
 */
package com.altaza.square.chat

import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.market.callback.ResultCallback
import com.altaza.square.chat.bean.SquareMessageHistroyBean
import com.altaza.square.chat.bean.SquarePushMsg
import com.torrato.base.common.utils.JsonUtil
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import com.torrato.core.im.ImService
import app.net.Resource2 as RichResource
import app.net.asCallbackWithHandlers
import app.net.asLiveDataCallback
import squarechat.SquareChatMessage
import java.util.regex.Pattern

class SquareChatListViewModel : ViewModel(), ResultCallback {

    private val historyResult = MutableLiveData<RichResource<Any?>>()
    private val sendResult = MutableLiveData<RichResource<Any?>>()
    val sendResultLive: LiveData<RichResource<Any?>> = sendResult
    private val pushSource = WrapLivedata<RichResource<Any?>>()
    val pushData: MutableLiveData<RichResource<Any?>> = pushSource
    private val messageList = MutableLiveData<MutableList<SquareChatMessage>>(mutableListOf())
    val messageListLive: LiveData<MutableList<SquareChatMessage>> = messageList
    private val msgTypePattern = Pattern.compile("\"msgType\"\\s*:\\s*\"([^\"]+)\"")

    init {
        ImService.registerCustomMessageHandler(this)
        historyResult.observeForever(::handleResult)
        pushData.observeForever(::handleResult)
    }

    override fun onCleared() {
        super.onCleared()
        ImService.unregisterCustomMessageHandler(this)
    }

    @WorkerThread
    override fun onResult(msgType: String, json: String) {
        // Only PET_SQUARE_MSG is handled; other types, and JSON that yields no squareMsgData, are
        // dropped without any result.
        when (msgType) {
            "PET_SQUARE_MSG" -> {
                val squareMsg = JsonUtil.fromJson(json, SquarePushMsg::class.java)?.squareMsgData
                if (squareMsg != null) {
                    // postValue is needed because this runs on a worker thread. The single message
                    // is wrapped in a list so it has the same shape as history results in
                    // handleResult.
                    pushSource.postValue(RichResource.success(listOf(SquareChatMessage(squareMsg))))
                }
            }

            else -> Unit
        }
    }

    /**
     * Runs on the main thread through the observers. It ignores non-success and empty results,
     * appends the rest after the stored messages and keeps only the newest 200.
     */
    private fun handleResult(resource: RichResource<Any?>?) {
        if (resource !is RichResource.Success) return
        val msgs = resource.data as? List<SquareChatMessage>
        if (msgs.isNullOrEmpty()) return
        val current = messageList.value ?: mutableListOf()
        current.addAll(msgs)
        // Keep only the latest messages
        val maxSize = 200
        // For example, 195 stored plus 10 new gives 205, so subList(5, 205) is copied and the
        // oldest 5 are dropped. Below the cap, the same list instance is mutated and reassigned.
        val trimmed = if (current.size > maxSize) {
            current.subList(current.size - maxSize, current.size).toMutableList()
        } else {
            current
        }
        messageList.value = trimmed
    }

    fun loadHistory() {
        ApiService.getDefaultInstance(SquareApi::class.java).getMessageHistory()
            .enqueue(historyResult.asLiveDataCallback(
                transform = { bean: SquareMessageHistroyBean? ->
                    val list = mutableListOf<SquareChatMessage>()
                    bean?.items?.forEach { list.add(SquareChatMessage(it)) }
                    list
                }))
    }

    fun sendMessage(content: String) {
        val body = mapOf("content" to content)
        ApiService.getDefaultInstance(SquareApi::class.java).sendSquareMessage(body)
            .enqueue(sendResult.asCallbackWithHandlers<Any?>())
    }
}
