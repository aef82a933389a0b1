package com.cydanix.msg.msg_api.conversation

import com.module.core.im.LoggerProvider
import com.module.core.im.dispatch.MsgDispatcher
import com.base.common.util.json.JsonUtil
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgBeanImpl

class SaveMsgToDb(
    private val impl: MsgBeanImpl
) : (AppDatabase) -> Unit {
    override fun invoke(p1: AppDatabase) {
        saveMessage(p1)
    }

    fun saveMessage(db: AppDatabase) {
        val data = impl.data
        // Copies the conversation id into the flat field before serialising, so the parsed copy
        // has it too.
        data.conversation_id = impl.data.conversation?.id
        val logger = LoggerProvider.instance.getLogger()
        val logTag = ConversationFragment.TAG
        logger.i(logTag, "showMsg :: insert msg,id = ${impl.msgId}")
        // Round-trips through JSON to get a MsgBean copy; this relies on toString producing JSON.
        val json = data.toString()
        val msg = JsonUtil.fromJson(json, MsgBean::class.java)
        // A failed parse skips both dispatch and insert, leaving only the log line.
        msg?.let {
            it.conversation_id = impl.data.conversation?.id
            // Dispatched before the database insert, so listeners may see it before it is stored.
            MsgDispatcher.instance.dispatch(it)
            db.messageDao().insert(it)
        }
    }
}
