/*
 * Reads conversation lists from the local database and hands each result to a caller-supplied
 * callback. One method pages through the message-tab list through MessageManager. The other
 * searches conversations by keyword and converts each row to a ConversationBean. Both run the
 * query and invoke the callback inside AppDatabase.runInitInTransaction.
 */
package com.cydanix.msg.msg_api.conversation.model

import app.util3.AppContext
import com.cydanix.msg.msg_api.manager.MessageManager
import com.cydanix.msg.msg_common.database.AppDatabase
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import msg.manager.MsgHelper

class ConversationListModel : BaseModel() {

    private val TAG = ConversationListModel::class.java.simpleName

    fun loadConversationListForDB(pageSize: Int, offset: Int, action: (List<ConversationBean>?) -> Unit) {
        AppDatabase.runInitInTransaction {
            val result = MessageManager.loadMsgTabConversationList(0, pageSize, offset)
            MsgHelper.getLogger().i(TAG, "数据库查询到数据size ========= ${result?.size}")
            // Null entries are dropped, and a null result reaches the callback as null rather than
            // as an empty list.
            action.invoke(result?.filterNotNull())
        }
    }

    fun loadSearchListFromDB(keyWords: String?, action: (List<ConversationBean>?) -> Unit) {
        AppDatabase.runInitInTransaction {
            // A null keyWords is replaced by an empty string before querying.
            val searchList =
                AppDatabase.getDatabase(AppContext.appContext).conversationDao.queryMembersByConversation(keyWords.orEmpty())
            // A null search result stays null, while an empty one yields an empty list.
            val result: ArrayList<ConversationBean>? = if (searchList != null) {
                val ab =ArrayList<ConversationBean>(10)
                searchList.forEach {
                    ab.add(it.toConversationBean())
                }
                ab
            } else {
                null
            }
            action.invoke(result)
        }
    }
}
