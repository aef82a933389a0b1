/*
 * Routes custom IM messages from two sources, a push-message listener and a websocket event
 * listener, into event bus posts, cache updates and dialogs. Both listeners filter by message type
 * first. The shared types go to handleMsg, which branches per type, and two live-room types from
 * the websocket path go to handleLiveRoomMsg, which records a tracking event first. register
 * attaches the push listener to ImManager. The object keeps no mutable state of its own, since
 * badge counts and abnormal messages are stored through MsgCacheManager.
 */
package app.chat.msg.dispatch

import app.analytics.core.base.ServiceManager
import app.analytics.core.base.event.TrackEvent
import app.analytics.core.base.service.track.TrackService
import app.core.common.dialog.DialogManager
import app.core.common.event.bus.EventBusManager
import app.core.common.event.bus.input.InputStateEvent
import app.core.common.im.ImManager
import app.core.common.im.listener.PushMsgListener
import app.core.common.socket.listener.WssEventListener
import app.core.common.state.AppStateHelper
import app.core.utils.log.LogUtil
import app.feature.family.room.live.event.FamilyRoomRealtimeMsgEvent
import app.feature.msg.chat.log.getLogger
import app.feature.msg.chat.util.ImMsgParser
import app.feature.msg.chat.util.MsgUtil
import app.feature.msg.common.event.AbnormalDetectionEvent
import app.feature.msg.common.event.FamilyInviteCardEvent
import app.feature.msg.common.event.NewMsgEvent
import app.feature.msg.common.event.PullMsgControlEvent
import app.feature.msg.common.event.TopFloatEvent
import app.feature.msg.common.type.MsgType
import app.router.core.api.Router

import com.torrato.core.wss.bean.WssResponseMessage
import com.cydanix.msg.msg_api.conversation.dialog.InviteTogetherPlayDialog
import com.cydanix.msg.msg_common.bean.IMCustomMsg
import com.cydanix.msg.msg_common.bean.IMInputState

/**
 * 客户消息分发处理
 */
object MsgDispatcher {

    private val TAG = MsgDispatcher::class.java.simpleName

    /**
     * Type names are kept as strings because the push path gets msgType as a String before
     * parsing. Only these nine types are parsed, and any other push is dropped unparsed.
     */
    private val PUSH_MSG_TYPES = hashSetOf(
        MsgType.Push_Msg.name,
        MsgType.SYS_ABNORMAL_DETECTION.name,
        MsgType.YOUNG_USER_MATCH.name,
        MsgType.CHAT_INPUT_STATE.name,

        MsgType.MomentLike.name,
        MsgType.MomentComment.name,
        MsgType.MomentCommentReply.name,
        MsgType.MomentCommentLike.name,

        MsgType.PullMsgControl.name
    )

    val pushMsgListener = object : PushMsgListener() {
        override fun onPushMsg(msgType: String, json: String) {
            // The raw type string is checked before parsing, so unmatched payloads are never
            // parsed. Matched messages go to handleMsg tagged with the channel "wy".
            if (PUSH_MSG_TYPES.contains(msgType)) {
                val msg = ImMsgParser.parseCustomMsg(json)
                handleMsg(msg, "wy")
            }
        }
    }
    val wssResponseListener = object : WssEventListener<WssResponseMessage>() {
        override fun onEvent(message: WssResponseMessage) {
            // parseWssMsg hands back a possibly null message. The same nine types as the push path
            // go to handleMsg with "ds", and the two live-room types go to handleLiveRoomMsg. A
            // null message has a null type, matches neither list and is ignored.
            ImMsgParser.parseWssMsg(message) { msg ->
                if (listOf(MsgType.Push_Msg, MsgType.SYS_ABNORMAL_DETECTION, MsgType.YOUNG_USER_MATCH, MsgType.CHAT_INPUT_STATE, MsgType.MomentLike, MsgType.MomentComment, MsgType.MomentCommentReply, MsgType.MomentCommentLike, MsgType.PullMsgControl).contains(
                        msg?.msgType)
                ) {
                    handleMsg(msg, "ds")
                } else if (listOf(MsgType.DOUBLE_CHAT_TO_MIC, MsgType.FAMILY_OUT_OF_ROOM_REALTIME_MSG).contains(
                        msg?.msgType)
                ) {
                    handleLiveRoomMsg(msg, "ds")
                }
            }
        }
    }

    private fun handleMsg(msg: IMCustomMsg?, channel: String?) {
        // A null message stops here before any branch runs.
        msg ?: return
        when (msg.msgType) {
            // 推送的消息
            MsgType.Push_Msg -> {
                // A push without push_msg is dropped before any event is posted.
                val pushMsg = msg.push_msg ?: return
                val newMsg = pushMsg.newMsg()
                // NewMsgEvent is posted for every push message, before the checks below decide
                // whether a floating banner is shown.
                EventBusManager.post(NewMsgEvent(newMsg))
                val isHidden = newMsg.data.conversation?.hide_flag ?: false
                val isNotPet = newMsg.data.pet_id == 0
                // The banner is shown only for a message that has no hint, control or intimate
                // room chat card, is not hidden and has pet_id exactly 0. A missing conversation
                // counts as not hidden, while a pet_id of 5 blocks the banner.
                if (newMsg.hint == null && newMsg.controlMsg == null && newMsg.intimateRoomChatCardMsg == null && !isHidden && isNotPet) {
                    EventBusManager.post(
                        TopFloatEvent(
                            targetId = newMsg.msgId,
                            conversationId = newMsg.conversationId,
                            name = newMsg.otherMember?.nick_name,
                            fromId = MsgUtil.getFromId(newMsg),
                            avatar = newMsg.otherMember?.avatar_url,
                            user = newMsg.data.conversation?.user,
                            msgType = newMsg.msgType
                        )
                    )
                }
                // FamilyChatCard messages also post FamilyInviteCardEvent. If the card body is
                // null, this last step is simply skipped.
                if (newMsg.msgType == "FamilyChatCard") {
                    val familyInviteCardMsg = newMsg.familyInviteCardMsg ?: return
                    val toMember = newMsg.otherMember?.toMember()
                    EventBusManager.post(
                        FamilyInviteCardEvent(
                            familyInviteCardMsg,
                            toMember,
                            newMsg.msgId,
                        )
                    )
                }
            }
            // 审核的消息
            MsgType.SYS_ABNORMAL_DETECTION -> {
                // Abnormal detection needs msg_id. The event goes to listeners, and the content is
                // also cached under that id.
                val msgId = msg.msg_id ?: return
                EventBusManager.post(AbnormalDetectionEvent(msgId, msg.content))
                MsgCacheManager.saveAbnormalMsg(msgId, msg.content)
            }
            // 输入状态
            MsgType.CHAT_INPUT_STATE -> {
                // The payload is parsed as IMInputState, and the callback posts the sender uid and
                // input state.
                ImMsgParser.parseMsgData(msg, IMInputState::class.java) {
                    LogUtil.log(
                        "mydata",
                        "输入状态 :: id${it.send_member_uid}, state ${it.input_state}")
                    EventBusManager.post(InputStateEvent(it.send_member_uid, it.input_state))
                }
            }
            MsgType.MomentLike -> {
                getLogger().i("TopFloatView", "showMomentPush :: MomentLike -> $msg")
                // The moment type string is set before showing. If momentMsg is null, the
                // assignment is skipped and showMomentPush posts nothing.
                msg.momentMsg?.type = "friends_like"
                showMomentPush(msg)
            }
            MsgType.MomentComment -> {
                msg.momentMsg?.type = "friends_comment"
                showMomentPush(msg)
            }
            MsgType.MomentCommentReply -> {
                msg.momentMsg?.type = "friends_comment_reply"
                showMomentPush(msg)
            }
            MsgType.MomentCommentLike -> {
                msg.momentMsg?.type = "friends_comment_like"
                showMomentPush(msg)
            }
            MsgType.PullMsgControl -> {
                EventBusManager.post(PullMsgControlEvent())
            }
            else -> {
            }
        }
    }

    /**
     * Builds a banner whose target id is the moment's id. The remaining positional arguments are
     * empty strings and 0, and the moment itself is attached.
     */
    private fun showMomentPush(msg: IMCustomMsg) {
        msg.momentMsg?.let {
            EventBusManager.post(
                TopFloatEvent(
                    it.id.toString(),
                    "",
                    "",
                    "",
                    "",
                    0,
                    momentMsg = it
                )
            )
        }
    }

    private fun handleLiveRoomMsg(msg: IMCustomMsg?, channel: String?) {
        // Every live-room message is tracked as chosen on its channel before the type switch,
        // including those that return early below.
        trackWssChannel(channel, true, msg?.msgType?.name)
        when (msg?.msgType) {
            MsgType.FAMILY_OUT_OF_ROOM_REALTIME_MSG -> {
                // If the router call for the room-specific page returns true, processing stops
                // with no badge change and no event.
                val liveRoomPage = Router.build("/in/specify_live_room")
                    .withParam("room_id", msg?.room?.id.toString()).call()
                if (liveRoomPage == true) {
                    return
                }
                // The stored badge count for this room id is read and raised by one, so 2 becomes
                // 3. The realtime event then carries the room id and the member.
                val roomId = msg?.room?.id.toString()
                val badgeCount = MsgCacheManager.getRoomBadgeCount(msg?.room?.id.toString())
                MsgCacheManager.setRoomBadgeCount(roomId, badgeCount + 1)
                EventBusManager.post(FamilyRoomRealtimeMsgEvent(msg?.room?.id, msg?.member))
            }
            MsgType.DOUBLE_CHAT_TO_MIC -> {
                // If navigating to the live room route returns true, no invite dialog is shown.
                val liveRoomPage = Router.navigate("/in/live_room")
                if (liveRoomPage == true) {
                    return
                }
                // The dialog appears only while the app is in the foreground, so a message that
                // arrives in the background shows nothing.
                if (AppStateHelper.isForeground()) {
                    DialogManager.showDialog(InviteTogetherPlayDialog.newInstance(msg?.chat_to_mic_data))
                }
            }
        }
    }

    /**
     * 注册消息监听
     */
    fun register() {
        // Attaches the single shared pushMsgListener instance to ImManager.
        ImManager.addPushMsgListener(pushMsgListener)
    }

    /**
     * wss通道
     * @param choosed 是否走了该通道
     */
    private fun trackWssChannel(channel: String?, choosed: Boolean, msgType: String?) {
        // If getService returns null, nothing is tracked.
        ServiceManager.getService(TrackService::class.java)?.track(
            TrackEvent("wss_channel")
                .put("channel", channel)
                .put("msg_type", msgType)
                .put("choosed", choosed)
        )
    }
}
