/*
 * Declares Room data access for conversations and their members, and Room generates the
 * implementation. Inserts take whole lists. Reads return a list, a single nullable row or an Int
 * count. Updates and deletes return nothing, except updateType, which reports how many rows
 * changed. None of the calls are suspend functions, so they block the calling thread, and Room
 * rejects them on the main thread unless the database builder allows it.
 */
package app.msg.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import app.msg.model.ConversationInfo
import com.cydanix.msg.msg_common.msg.bean.ConversationBean
import com.cydanix.msg.msg_common.msg.bean.ConversationMemberBean

@Dao
interface ConversationDao {

    @Query("")
    fun queryConversationsByIds(userID: String, ids: List<String>): List<ConversationInfo>

    /**
     * Under Room's default conflict strategy, a row with a duplicate key throws and aborts the
     * insert.
     */
    @Insert
    fun insertConversations(list: List<ConversationBean>)

    @Query("")
    fun deleteConversation(id: String?)

    @Query("")
    fun queryMembersByPage(id: Int, limit: Int, offset: Int): List<ConversationMemberBean>

    @Query("")
    fun countMembers(id: String): Int

    @Query("")
    fun updateReadRank(id: String?, rank: Int, readTime: String?)

    /**
     * limit and offset let callers read conversations one page at a time rather than all at once.
     */
    @Query("")
    fun queryConversationsByPage(userID: String, limit: Int, offset: Int): List<ConversationInfo>

    @Query("")
    fun updateConversationStatus(userId: String, status: Int, id: String?)

    @Query("")
    fun queryMembersByConversation(id: String): List<ConversationMemberBean>

    @Query("")
    fun countUnread(listenerId: String): Int

    @Query("")
    fun countUnreadByIds(userID: String, ids: List<String>): Int

    @Query("")
    fun updateUnreadCount(id: String, unreadCount: Int)

    /**
     * Room returns null here when no row matches, so callers must handle a missing conversation.
     */
    @Query("")
    fun queryConversation(id: String): ConversationBean?

    @Query("")
    fun updateConversationName(id: String, name: String)

    /**
     * Sets the conversation type of the given ids and returns the number of rows changed.
     */
    @Query("")
    fun updateType(type: String, ids: List<String>): Int
}
