/*
 * Adds topic chat calls to MeowMsgDataViewModel, with both requests going through
 * asUpdateCallback, imported as asMsgDataCallback. sendTaskText posts a TopicRequestBean through
 * TopicApi and gives the callback a transform that builds local messages for the inherited
 * mutableMsgEvent. queryHistoryList loads past messages and maps them with toPetItem for the
 * inherited mutableChatState.
 */
package com.misarix.msg.topic

import androidx.lifecycle.LiveData
import com.misarix.msg.topic.bean.TopicRequestBean
import com.torrato.base.network.legacy.ApiService
import com.torrato.core.common.utils.lifecycle.WrapLivedata
import com.cydanix.msg.pet.MeowMsgDataViewModel
import msg.mapper.toPetItem
import app.pet.message.BaseMessage
import app.pet.message.HighlightMessage
import app.pet.message.TextMessage
import app.net.Resource2
import app.net.asUpdateCallback as asMsgDataCallback
import java.util.LinkedList

class MeowTopicDataViewModel : MeowMsgDataViewModel() {


    /**
     * Backing store, exposed read-only as topic.
     */
    private val topicMutable = WrapLivedata<Resource2<Any>>()
    val topic: LiveData<Resource2<Any>> get() = topicMutable

    fun sendTaskText(bean: TopicRequestBean) {
        ApiService.getDefaultInstance(TopicApi::class.java)
            .sendMessage(bean)
            .enqueue(
                asMsgDataCallback(
                    mutableMsgEvent,
                    transform = { result ->
                        return@asMsgDataCallback LinkedList<BaseMessage>().apply {
                            // The sent text is rebuilt from the request bean rather than from
                            // result, and a null chatMsg becomes an empty string.
                            add(TextMessage(bean.chatMsg ?: "").apply {
                                layout = 101
                                isSelf = true
                                isRead = false
                                status = 1
                            })
                            // The HighlightMessage follows the text in the same list, so the two
                            // are handed to the callback together.
                            add(HighlightMessage(3).apply {
                                status = 1
                            })
                        }
                    },
                )
            )
    }

    fun queryHistoryList(petId: Int, timestamp: Int) {
        // Passes 1 and 100 as fixed arguments after petId and timestamp.
        ApiService.getDefaultInstance(TopicApi::class.java)
            .getMsgHistory(petId, timestamp, 1, 100)
            .enqueue(
                asMsgDataCallback(
                    mutableChatState
                ) {
                    return@asMsgDataCallback ArrayList<Any>().apply {
                        // A null chatList gives an empty list and null entries are skipped, so
                        // every element added is a converted item.
                        it?.chatList?.forEach { item ->
                            item?.let {
                                add(it.toPetItem())
                            }
                        }
                    }
                }
            )
    }
}
