/*
 * Marks a conversation as read. On a background executor it runs the read API call synchronously.
 * If the response succeeds and carries data, it writes the returned rank and target read time to
 * the local conversation row inside a database transaction.
 */
package com.cydanix.msg.msg_common.msg

import androidx.lifecycle.ViewModel
import com.torrato.base.common.concurrent.AsyncExecutor
import com.torrato.base.network.legacy.ApiService
import com.cydanix.msg.msg_common.database.AppDatabase

class ConDetailViewModel : ViewModel() {
    fun markConAsRead(cId: String?, i: Int) {
        // A null id skips both the request and the database write.
        cId ?: return
        AsyncExecutor.submitSafely {
            val call = ApiService
                .getDefaultInstance(MsgReadApi::class.java)
                .markRead(cId, i)
            val response = call.execute()
            if (response.isSuccessful) {
                val data = response.body()?.data
                // A failed response or an empty body leaves the local row unchanged, and no error
                // reaches the caller.
                if (data != null) {
                    AppDatabase.runInitInTransaction { db ->
                        db.conversationDao.updateConversationStatus(
                            cId,
                            data.rank, data.target_read_at
                        )
                    }
                }
            }
        }
    }
}
