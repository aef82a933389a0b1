/*
 * Stores a message in the database. It stamps the conversation id, copies the message into a
 * MsgBean by a JSON round trip, encrypts the copy's content, and inserts it through the message
 * DAO.
 */
package com.cydanix.msg.msg_api.conversation

import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.MsgCrypto
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl
import msg.manager.MsgHelper
import com.torrato.base.common.utils.JsonUtil

/**
 * 插入消息到数据库的 Lambda。
 */
internal class InsertMsgAction(
    private val msg: MsgBeanImpl
) : (AppDatabase) -> Unit {
    override fun invoke(db: AppDatabase) {
        msg.data.apply {
            conversation_id = conversation?.id
        }
        MsgHelper.getLogger().i(ConversationDetailFragment.tag(), "showMsg :: insert msg,id = ${msg.msgId}")
        // The parsed copy is inserted, not msg.data itself. If parsing yields null, the apply
        // block is skipped and nothing is stored.
        JsonUtil.fromJson(msg.data.toString(), MsgBean::class.java)?.apply {
            conversation_id = msg.data.conversation?.id
            // Only the copy is handed to encryptContent. The msg.data object held by this action
            // is never passed to it.
            MsgCrypto.encryptContent(this)
            db.msgDao.insertMsg(this)
        }
    }
}
