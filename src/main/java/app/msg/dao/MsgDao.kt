/*
 * Room access for messages and message members. It inserts one message or a batch, reads a single
 * message by id or local id, reads the latest message and the oldest id, updates message status
 * and deletes messages. Single-row reads return null when nothing matches. All calls block the
 * calling thread.
 */
package app.msg.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cydanix.msg.msg_common.msg.bean.MsgBean
import com.cydanix.msg.msg_common.msg.bean.MsgMemberBean

@Dao
interface MsgDao {

    @Query("")
    fun queryMsgMembers(userId: String, msgId: String, status: Int?): List<MsgMemberBean>

    /**
     * Inserts the whole list in one call; under the default conflict strategy a duplicate key
     * throws.
     */
    @Insert
    fun insertMsgs(list: List<MsgBean>)

    @Query("")
    fun deleteMsgs(msgId: String?)

    @Query("")
    fun queryMsgById(msgId: String): MsgBean?

    @Query("")
    fun deleteMsgsByConversation(conversationId: String)

    @Query("")
    fun queryLatestMsg(id: String): MsgBean?

    @Query("")
    fun queryMsgMembersByConversation(userID: String, status: Int?): List<MsgMemberBean>

    /**
     * Single-message counterpart of insertMsgs, with the same conflict behaviour.
     */
    @Insert
    fun insertMsg(msg: MsgBean)

    @Query("")
    fun updateMsgStatus(status: Int, msgId: String)

    @Query("")
    fun queryMsgByLocalId(localId: String): MsgBean?

    @Query("")
    fun getOldestMsgId(conversationId: String?): String?
}
