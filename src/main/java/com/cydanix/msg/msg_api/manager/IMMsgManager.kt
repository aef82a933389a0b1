/*
 * Routes custom IM messages from two sources, the IM service callback and the websocket client,
 * into event-bus posts, database updates, navigation and dialogs. register() attaches both
 * listeners. The IM callback filters by type name, sending friend-success payloads to
 * handleAddFriend and the rest to handleMsg with channel "wy". The websocket observer passes each
 * converted message to handleMsg or, for the two room types, to handleRoomMsg, both with "ds". The
 * only state held here is the fixed type set and the two listener objects.
 */
package com.cydanix.msg.msg_api.manager

import androidx.annotation.WorkerThread
import app.market.callback.ResultCallback
import com.obrovan.core.analysis.event.Event
import com.torrato.base.common.utils.AESUtil
import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.im.ImService
import com.torrato.core.wss.bean.WssResponseMessage
import com.cydanix.core.common.data.friend.AddFriendMsgBean
import com.cydanix.core.common.data.friend.AddFriendSucceedWrapper
import com.cydanix.msg.msg_api.conversation.dialog.InviteTogetherPlayDialog
import com.cydanix.msg.msg_api.utils.IMMsgUtils
import com.cydanix.msg.msg_api.utils.MsgPreviewUtils
import com.cydanix.msg.msg_common.bean.IMCustomMsg
import com.cydanix.msg.msg_common.bean.IMInputState
import com.cydanix.msg.msg_common.constant.IMCustomMsgType
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.event.EventPush
import app.data.MemberEntry
import event2.EventBus
import app.message.FriendAcceptEvent
import msg.manager.MsgHelper
import service.locator.ServiceLocator
import app.log3.LogFacade
import app.msg.event.FamilyInviteEvent
import app.msg.event.ImageEvent
import app.msg.event.MsgEvent
import app.msg.event.RefreshEvent
import navigation.NavigatorHolder
import app.event.EventListener2
import params.MutablePairParam
import params.PairParam
import app.router.Router
import app.session.SessionManager
import app.event.handler.EventHandler
import app.util3.AppContext
import app.wss.WssClient

/**
 * Singleton, so both listeners and the type set exist once for the process and are created
 * together when the object is first touched.
 */
object IMMsgManager {

    /**
     * Used only as the log tag in handleAddFriend.
     */
    private val TAG = IMMsgManager::class.java.simpleName

    /**
     * Type names accepted from the IM callback, matched against the raw string it delivers.
     * ADD_FRIEND_SUCCEEDED is listed here but not in the websocket lists, so friend-success is
     * only handled on the IM path.
     */
    private val dispatchMsgTypes: Set<String> = setOf(
        IMCustomMsgType.Push_Msg.name,
        IMCustomMsgType.SYS_ABNORMAL_DETECTION.name,
        IMCustomMsgType.YOUNG_USER_MATCH.name,
        IMCustomMsgType.CHAT_INPUT_STATE.name,
        IMCustomMsgType.MomentLike.name,
        IMCustomMsgType.MomentComment.name,
        IMCustomMsgType.MomentCommentReply.name,
        IMCustomMsgType.MomentCommentLike.name,
        IMCustomMsgType.PullMsgControl.name,
        IMCustomMsgType.ADD_FRIEND_SUCCEEDED.name

    )

    private val imListener = object : ResultCallback {
        // The annotation marks onResult as expected to run on a worker thread, so everything it
        // calls runs off the main thread.
        @WorkerThread
        override fun onResult(msgType: String, json: String) {
            if (dispatchMsgTypes.contains(msgType)) {
                if (msgType == IMCustomMsgType.ADD_FRIEND_SUCCEEDED.name) {
                    // If parsing fails or successData is null, the chain yields null and the
                    // message is dropped silently.
                    JsonUtil.fromJson(json, AddFriendSucceedWrapper::class.java)?.successData?.let {
                        handleAddFriend(it)
                    }
                } else {
                    val msg = IMMsgUtils.jsonToCustomMsg(json)
                    handleMsg(msg, "wy")
                }
            }
        }
    }

    /**
     * Both listeners are properties initialized with the object, so wssObserver is already set
     * here even though it is declared further down.
     */
    fun register() {
        ImService.registerCustomMessageHandler(imListener)
        WssClient.addObserver(wssObserver)
    }

    fun handleRoomMsg(msg: IMCustomMsg?, channel: String) {
        // Reporting runs before the null check, so a null message is still reported, with a null
        // msg_type.
        reportWssChannel(channel, true, msg?.msgType?.name)
        msg ?: return
        when (msg.msgType) {
            IMCustomMsgType.DOUBLE_CHAT_TO_MIC -> {
                //直播间：邀请连麦
                if ((Router.navigate2("/in/live_room") as? Boolean) != true) {
                    if(SessionManager.isLoggedIn()) {
                        NavigatorHolder.showDialog(
                            InviteTogetherPlayDialog.newInstance(
                                msg.chat_to_mic_data
                            )
                        )
                    }
                }
            }
            IMCustomMsgType.FAMILY_OUT_OF_ROOM_REALTIME_MSG -> {
                // If room is null, the Kotlin null-safe toString gives the string "null", and that
                // is passed as room_id and used as the count key below.
                val result = Router.build3("/in/specify_live_room")
                    .addParameterWithType("room_id", msg.room?.id.toString())
                    .go()
                if ((result as? Boolean) == true) {
                } else {
                    // When the route does not report true, the per-room counter is raised by one,
                    // e.g. 2 becomes 3, and a MemberEntry with the room id and member is posted.
                    MessageManager.setOutOfRoomMsgCount(msg.room?.id.toString(), MessageManager.getOutOfRoomMsgCount(msg.room?.id.toString()) + 1)
                    EventBus.post(MemberEntry(msg.room?.id, msg.member))
                }
            }

            else -> {
            }
        }
    }

    fun handleMsg(msg: IMCustomMsg?, channel: String) {
        // A null message does nothing. Unlike handleRoomMsg, nothing is reported for the channel.
        msg ?: return
        when (msg.msgType) {
            IMCustomMsgType.Push_Msg -> {
                // If push_msg is absent or newMsg() returns null, nothing in this branch runs,
                // including the MsgEvent post.
                msg.push_msg?.newMsg()?.also { newMsg ->

                    EventBus.post(MsgEvent(newMsg))

                    newMsg.also {
                        val conv = newMsg.data.conversation
                        val hideFlag = newMsg.data.conversation?.hide_flag == true
                        // Counts as a friend chat only when pet_id is exactly 0.
                        val isFriend = (newMsg.data.pet_id == 0)
                        val controlMsg = newMsg.controlMsg
                        val msgType = newMsg.msgType
                        // A visible push is built only for ordinary friend messages: no hint, no
                        // control payload, no intimate room card and a conversation that is not
                        // hidden.
                        if (it.hint == null && controlMsg == null 
                            && it.intimateRoomChatCardMsg == null 
                            && !hideFlag 
                            && isFriend
                        ) {
                            // Game invites preview with their own title, which may be null; other
                            // types use the shared preview text.
                            val text = if (newMsg.msgType == "TextGameInvite") {
                                newMsg.gameInvite?.title
                            } else {
                                MsgPreviewUtils.getPreviewText(newMsg)
                            }
                            val pushEvent = EventPush(it.msgId, it.conversationId,
                                                    it.otherMember?.nick_name,
                                                    text,
                                                    it.otherMember?.avatar_url,
                                                    0, null, conv?.user,
                                                    msgType)
                            EventBus.post(pushEvent)

                            // Runs only after the push event, and only for messages that passed
                            // the check above.
                            MsgCocosBridge.syncToCocos(newMsg);
                        } else {
                            // The else branch acts only on control messages. Hinted, hidden, pet
                            // or card messages without a control payload are not pushed.
                            if (controlMsg != null) {
                                try {
                                    if (controlMsg.isUpdateContent) {
                                        // Reads the stored message the control message refers to,
                                        // so the state update applies only if that stored message
                                        // is a game invite.
                                        val dbMsg = AppDatabase.getDatabase(AppContext.getAppContext()).msgDao.queryMsgByLocalId(controlMsg.msg_id.orEmpty())
                                        if (dbMsg?.newMsg()?.msgType == "TextGameInvite") {
                                            // A missing msg_status becomes empty and is skipped,
                                            // so only a real state value is written and broadcast.
                                            val state = controlMsg.update_field_map?.get("msg_status") ?: ""
                                            if (state.isNotEmpty()) {
                                                MessageManager.updateGameInviteMsgState(controlMsg.msg_id, state)
                                                // Posts the message id with its new state so
                                                // listeners can update that one invite.
                                                EventBus.post(PairParam(key = controlMsg.msg_id, value = state))
                                            }

                                        }
                                    }
                                } catch (e: Exception) {
                                }
                            }
                        }
                        // 发送给家族IM
                        when (msgType) {
                            "FamilyChatCard" -> {
                                // This return sits inside inline lambdas, so it exits handleMsg
                                // itself when a FamilyChatCard has no card.
                                val card = newMsg.familyInviteCardMsg ?: return
                                EventBus.post(
                                    FamilyInviteEvent(card, newMsg.otherMember?.toMember(), newMsg.msgId)
                                )
                            }
                            "ADD_FRIEND_SUCCEEDED" -> newMsg.familyInviteCardMsg
                            else -> null

                        }
                    }
                }
            }
            IMCustomMsgType.SYS_ABNORMAL_DETECTION -> {
                // Needs a msg_id. Without it neither the image event nor the harassment update
                // happens.
                msg.msg_id?.let {
                    EventBus.post(ImageEvent(it, msg.content))
                    MessageManager.updateHarassmentMsg(it, msg.content)
                }
            }
            IMCustomMsgType.CHAT_INPUT_STATE -> {
                // The lambda runs with the extras parsed as IMInputState, then posts the sender
                // uid and input state as a mutable pair.
                IMMsgUtils.getCustomMsgExtras(msg, IMInputState::class.java) {
                    LogFacade.info("mydata", "输入状态 :: id${it.send_member_uid}, state ${it.input_state}");
                    EventBus.post(MutablePairParam(first = it.send_member_uid, second = it.input_state))
                }
            }
            /* --- 朋友圈消息 start --- */
            IMCustomMsgType.MomentLike -> {
                MsgHelper.getLogger().i("TopFloatView", "showMomentPush :: MomentLike -> $msg")
                // Each moment type sets a type string on momentMsg before the shared push. If
                // momentMsg is null, the set is skipped and sendMomentPush posts nothing.
                msg.momentMsg?.type = "friends_like"
                sendMomentPush(msg)
            }
            IMCustomMsgType.MomentComment -> {
                msg.momentMsg?.type = "friends_comment"
                sendMomentPush(msg)
            }
            IMCustomMsgType.MomentCommentReply -> {
                msg.momentMsg?.type = "friends_comment_reply"
                sendMomentPush(msg)
            }
            IMCustomMsgType.MomentCommentLike -> {
                msg.momentMsg?.type = "friends_comment_like"
                sendMomentPush(msg)
            }
            /* --- 朋友圈消息 end --- */

            IMCustomMsgType.PullMsgControl -> {
                // 收到拉取消息的命令
                EventBus.post(RefreshEvent())
            }
            else -> {
            }
        }
    }

    /**
     * Builds a bare EventPush: the moment id as a string in the first slot, empty text fields, 0,
     * and the moment object carried along.
     */
    private fun sendMomentPush(msg: IMCustomMsg) {
        msg.momentMsg?.also {
            EventBus.post(EventPush("${it.id}", "", "", "", "", 0, it))
        }
    }

    private fun handleAddFriend(msg: AddFriendMsgBean) {
        // Both ids are encrypted with the MEMBER key so they can be compared with the session user
        // id in the same form.
        val memberUid = AESUtil.encryptWithKeys(msg.memberId.toString(), AESUtil.KeyIv.MEMBER)
        val targetMemberUid = AESUtil.encryptWithKeys(msg.targetId.toString(), AESUtil.KeyIv.MEMBER)
        val currentUid = SessionManager.getUserId()
        MsgHelper.getLogger().d(TAG, "onHandleAddFriend: currentUid=${currentUid}, memberUid=${memberUid}, targetMemberUid=${targetMemberUid}")
        // The event always names the other party. E.g. with memberId 5 and targetId 9, a current
        // user matching encrypted 5 gets encrypted 9. If neither matches, nothing is posted.
        if (currentUid == memberUid) {
            EventBus.post(FriendAcceptEvent(targetMemberUid))
        } else if (currentUid == targetMemberUid) {
            EventBus.post(FriendAcceptEvent(memberUid))
        }
    }

    private fun reportWssChannel(channel: String, choosed: Boolean, msgType: String?) {
        // Sends a "wss_channel" analytics event only if an EventHandler is registered with the
        // service locator; otherwise the call does nothing.
        ServiceLocator.get(EventHandler::class.java)?.handleEvent(
            Event("wss_channel")
                .put("channel", channel)
                .put("msg_type", msgType)
                .put("choosed", choosed)
        )
    }

    private val wssObserver = object : EventListener2<WssResponseMessage> {
        override fun onEvent(msg: WssResponseMessage?) {
            msg ?: return
            IMMsgUtils.doMsgIO2Ui(msg) {
                // Rebuilt for every message. Unlike dispatchMsgTypes, it has no
                // ADD_FRIEND_SUCCEEDED.
                val serviceMsgs = listOf(
                    IMCustomMsgType.Push_Msg,
                    IMCustomMsgType.SYS_ABNORMAL_DETECTION,
                    IMCustomMsgType.YOUNG_USER_MATCH,
                    IMCustomMsgType.CHAT_INPUT_STATE,
                    IMCustomMsgType.MomentLike,
                    IMCustomMsgType.MomentComment,
                    IMCustomMsgType.MomentCommentReply,
                    IMCustomMsgType.MomentCommentLike,
                    IMCustomMsgType.PullMsgControl
                )
                // A null converted message gives a null type, which matches neither list, so it is
                // dropped.
                if (it?.msgType in serviceMsgs) {
                    handleMsg(it, "ds")
                } else {
                    val serviceMsgs2 = listOf(
                        IMCustomMsgType.DOUBLE_CHAT_TO_MIC,
                        IMCustomMsgType.FAMILY_OUT_OF_ROOM_REALTIME_MSG
                    )
                    // Only these two room types go to handleRoomMsg. Any other type from the
                    // websocket is ignored.
                    if (it?.msgType in serviceMsgs2) {
                        handleRoomMsg(it, "ds")
                    }
                }
            }
        }
    }
}
