/*
 * Wraps a MsgBean and exposes its fields and its JSON content as typed views. Each typed getter
 * compares meta_type with one or more tags and, only on a match, parses content with JsonUtil into
 * its class; otherwise it returns null. No tag is shared between getters, so at most one of them
 * gives a value for a message. Parsing runs again on every access, with nothing cached, and
 * setters write straight into the wrapped bean.
 */
package com.cydanix.msg.msg_common.msg.bean

import android.util.Log

import com.torrato.base.common.utils.JsonUtil
import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.gift.GiftSend
import com.cydanix.msg.msg_common.msg.IMsgBean

import java.util.Date

class MsgBeanImpl(var data: MsgBean) : BaseBean(), IMsgBean {
    val msgId: String
        get() = data.id

    /**
     * An attached conversation wins over the stored conversation_id; with neither, the id is an
     * empty string.
     */
    val conversationId: String
        get() = data.conversation?.id ?: data.conversation_id ?: ""

    val selfMemberId: String
        get() = data.member_id ?: ""

    fun setSelfMemberId(member_id: String) {
        data.member_id = member_id
    }

    val selfPetId: Int
        get() = data.pet_id

    /**
     * Null whenever no conversation is attached, for example on a row just loaded by Room.
     */
    val otherMember: MessageMemberBean?
        get() = data.conversation?.user

    /**
     * created_at is read as epoch milliseconds; a missing or non-numeric value such as "abc" gives
     * Date(0).
     */
    override val createdAt: Date
        get() = Date(data.created_at?.toLongOrNull() ?: 0L)

    val msgType: String
        get() = data.meta_type ?: ""


    /**
     * Without an attached conversation this is 0, not null; with one it passes on whatever
     * valid_rounds holds.
     */
    val validRounds: Int?
        get() {
            val conversation = data.conversation
            return if (conversation != null) conversation.valid_rounds else 0
        }



    val msgPreview: String
        get() = data.msg_preview ?: ""


    /**
     * Several tags listed in textSet share the Text class, not only TextDef.
     */
    val text: Text?
        get() = if (textSet.contains(msgType)) {
            JsonUtil.fromJson(strToJson(data.content), Text::class.java)
        } else {
            null
        }

    val image: Image?
        get() = if (msgType == "ImageDef") {
            JsonUtil.fromJson(strToJson(data.content), Image::class.java)
        } else {
            null
        }

    val audio: Audio?
        get() = if (msgType == "AudioDef") {
            JsonUtil.fromJson(strToJson(data.content), Audio::class.java)
        } else {
            null
        }

    val hint: Hint?
        get() = if (msgType == "HintDef") {
            JsonUtil.fromJson(strToJson(data.content), Hint::class.java)
        } else {
            null
        }

    val hintFootPrint: HintFootPrint?
        get() = if (msgType == "HintFootprint") {
            JsonUtil.fromJson(strToJson(data.content), HintFootPrint::class.java)
        } else {
            null
        }

    val hintCard: HintCard?
        get() = if ("HintHobby" == msgType) {
            JsonUtil.fromJson(strToJson(data.content), HintCard::class.java)
        } else {
            null
        }
    val prologueCard: PrologueCard?
        get() = if ("PrologueCard" == msgType) {
            JsonUtil.fromJson(strToJson(data.content), PrologueCard::class.java)
        } else {
            null
        }

    val gameInvite: GameInviteBean?
        get() = if (data.meta_type == "TextGameInvite") {
            JsonUtil.fromJson(strToJson(data.content), GameInviteBean::class.java)
        } else {
            null
        }

    val controlMsg: ControlMsg?
        get() = if (data.meta_type == "ControlCommandMsgDef") {
            JsonUtil.fromJson(strToJson(data.content), ControlMsg::class.java)
        } else {
            null
        }
    val riskHint: RiskHint?
        get() = if ("PreventHarassment" == msgType) {
            JsonUtil.fromJson(strToJson(data.content), RiskHint::class.java)
        } else {
            null
        }

    val buletCardMsg: BulletCard?
        get() = if (data.meta_type == "EchoCard") {
            JsonUtil.fromJson(strToJson(data.content), BulletCard::class.java)
        } else {
            null
        }

    /**
     * Two different tags are parsed into the same IntimateRoomCard class.
     */
    val intimateRoomChatCardMsg : IntimateRoomCard? get() {
        return if ("IntimateRoomChatCard" == msgType || "RoomModeCard" == msgType) {
            JsonUtil.fromJson(strToJson(data.content), IntimateRoomCard::class.java)
        } else {
            null
        }
    }

    val groupInviteCardMsg: GroupInviteCard?
        get() = if (data.meta_type == "MemberGroupJoinCardDef") {
            JsonUtil.fromJson(strToJson(data.content), GroupInviteCard::class.java)
        } else {
            null
        }

    val familyInviteCardMsg: FamilyInviteCard?
        get() = if (data.meta_type == "FamilyChatCard") {
            JsonUtil.fromJson(strToJson(data.content), FamilyInviteCard::class.java)
        } else {
            null
        }

    /**
     * Logs the message id on every read, then parses content only for the four gift tags.
     */
    val giftSend: GiftSend?
        get() {
            Log.i("getGiftSend","gift: ${data.id}")
            return when (msgType) {
                "ConsumeRecordDef", "SendKeepsake", "RingGift", "ByeByeGift"-> {
                    JsonUtil.fromJson(strToJson(data.content), GiftSend::class.java)
                }
                else -> {
                    null
                }
            }
        }
    /**
     * Replaces the raw content itself, so every typed getter sees the new text on its next access,
     * whatever the tag.
     */
    fun setRiskHint(content:String?) {
        data.content = content
    }

    val feedOtherBean: FeedOtherBean?
        get() = if (data.meta_type == "TextFeedOthers") {
            JsonUtil.fromJson(strToJson(data.content), FeedOtherBean::class.java)
        } else {
            null
        }

    val inviteIntimacyFriendMsg: MsgInviteIntimacyFriend?
        get() = if (data.meta_type == "IntimacyRelationInvitationLetter") {
            JsonUtil.fromJson(strToJson(data.content), MsgInviteIntimacyFriend::class.java)
        } else {
            null
        }

    /**
     * Filled only when set in memory, such as by MsgMemberBean.newMsg.
     */
    val member: MessageMemberBean?
        get() = data.member

    var lock: Int?
        get() = data.msg_lock
        set(lock) {
            data.msg_lock = lock
        }

    companion object {

        /**
         * Tags whose content is parsed as Text; the set gives one lookup per access to text.
         */
        private val textSet = hashSetOf(

            "TextDef",
            "DeskTopButtonStep1",
            "DeskTopButtonStep2",
            "DeskTopButtonStep3",
            "DeskTopButtonStep4",
            "TextDenoteFriend",
        )
    }

    /**
     * Hands the parser an empty string in place of null content.
     */
    private fun strToJson(s: String?): String {
        return s ?: ""
    }

    /**
     * The arguments are swapped, so sorting puts the newest message first: with times 2000 and
     * 1000, this at 2000 compares as smaller and comes first. Messages with unreadable times share
     * Date(0) and fall to the end.
     */
    override fun compareTo(other: IMsgBean): Int {
        return compareValues(other.createdAt, createdAt)
    }

}
