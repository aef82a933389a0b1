/*
 * Persists one chat message as a row of the Room table msg; the ignored fields carry the sender,
 * conversation, preview and error in memory only, so a row loaded by Room comes without them.
 */
package com.cydanix.msg.msg_common.msg.bean

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

import com.torrato.core.common.bean.BaseBean

@Entity(tableName = "msg")
class MsgBean() : BaseBean() {

    @PrimaryKey
    var id: String = ""
    var conversation_id: String? = null
    var member_id: String? = null
    var pet_id: Int = 0
    var content: String? = null
    var created_at: String? = null

    var seq_id: String = ""
    var meta_type: String? = null
    var msg_status: MsgStatus? = null

    var encryption_type: String = "UNKNOW"
    var msg_lock: Int? = 0

    @Ignore
    var member: MessageMemberBean? = null

    @Ignore
    var conversation: ConversationBean? = null

    @Ignore
    var msg_preview: String? = null

    @Ignore
    var code: Int? = 0

    @Ignore
    var error: String? = null
    /**
     * The wrapper keeps this same instance, so its setters change this bean.
     */
    fun newMsg(): MsgBeanImpl {
        return MsgBeanImpl(this)
    }
}
