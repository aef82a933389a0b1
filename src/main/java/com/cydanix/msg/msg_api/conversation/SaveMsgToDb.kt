/*
 * Database task that turns a MsgBeanImpl's data into a new MsgBean by a JSON round trip. It hands
 * that copy to IMMsgManager as a push message, then inserts it through msgDao.
 */
package com.cydanix.msg.msg_api.conversation

import msg.manager.MsgHelper
import com.cydanix.msg.msg_api.manager.IMMsgManager
import com.cydanix.msg.msg_common.bean.IMCustomMsg
import com.cydanix.msg.msg_common.constant.IMCustomMsgType
import com.torrato.base.common.utils.JsonUtil
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class SaveMsgToDb(
    private val impl: MsgBeanImpl
) : (AppDatabase) -> Unit {
    override fun invoke(db: AppDatabase) {
        saveMessage(db)
    }

    fun saveMessage(db: AppDatabase) {
        // data is the same object as impl.data, so the next line also changes the caller's bean.
        val data = impl.data
        data.conversation_id = impl.data.conversation?.id
        MsgHelper.getLogger().i(ConversationDetailFragment.tag(), "showMsg :: insert msg,id = ${impl.msgId}")
        // Relies on data's toString() producing JSON that JsonUtil can parse into MsgBean.
        val json = data.toString()
        val msg = JsonUtil.fromJson(json, MsgBean::class.java)
        // If parsing yields null, neither the dispatch nor the insert happens.
        msg?.let {
            it.conversation_id = impl.data.conversation?.id
            // The copy is dispatched with source "db" before it is written to the database.
            IMMsgManager.handleMsg(IMCustomMsg().apply { msgType = IMCustomMsgType.Push_Msg; push_msg = it }, "db")
            db.msgDao.insertMsg(it)
        }
    }
}
