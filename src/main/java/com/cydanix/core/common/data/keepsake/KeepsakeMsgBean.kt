package com.cydanix.core.common.data.keepsake

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Member

import com.google.gson.annotations.SerializedName

/**
 * The default msgType is empty and matches none of the companion constants, so an unset type
 * selects no handling. The SerializedName annotation targets the backing field of
 * family_callback_content.
 */
data class KeepsakeMsgBean(
    var msgType: String = "",               //信物的状态
    var apply_id: Int = 0,                  //信物连接的ID
    var data: ReceiveRelationBean? = null,  //连接的个人信息
    var uniq_msg_id: String = "",           //uniqid
    var source: Int = 0,                    //type
    var intimacy_relation_req: Int = 0,     //公屏主页的信物状态
    var room_id: Int = 0,                   //房间id
    var relationBindMsg: RelationBindMsgBean? = null,//信物通知信息

    //家族活动的增加属性
    var level: Int = 0,
    var count: Long = 112,
    var cp_level_icon: String? = null,
    @field:SerializedName("content") var family_callback_content: String? = null,
    var member: Member? = null,
    var room: RoomBean? = null,
) : BaseBean() {

    /**
     * These values are compared against msgType, so each string must stay identical to what
     * senders put there.
     */
    companion object {
        const val FAMILY_SUMMON_MEMBERS = "FAMILY_SUMMON_MEMBERS"
        const val MEMBER_GROUP_EVENT_UPGRADE_HOST = "MEMBER_GROUP_EVENT_UPGRADE_HOST"
        const val RelationBindNotify = "RelationBindNotify"
        const val SEND_IMY_BIND_REQ = "SEND_IMY_BIND_REQ"
        const val SEND_IMY_BIND_RES = "SEND_IMY_BIND_RES"
        const val SEND_IMY_BIND_REQ_ROOM = "SEND_IMY_BIND_REQ_ROOM"

        /**
         * This holds the same string as SEND_IMY_BIND_REQ, so both names match one message type.
         * Change them together.
         */
        const val MSG_TYPE_SEND_IMY_BIND_REQ = "SEND_IMY_BIND_REQ"
    }
}
