/*
 * Reads and stores the last-message-id record for a conversation through Room; the lookup returns
 * null when nothing is stored.
 */
package app.msg.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cydanix.msg.msg_common.database.bean.LastMsgIdBean

@Dao
interface LastMsgIdDao {
    @Query("")
    fun queryLastMsgId(conversationId: String): LastMsgIdBean?

    @Insert
    fun insertLastMsgId(bean: LastMsgIdBean)
}
