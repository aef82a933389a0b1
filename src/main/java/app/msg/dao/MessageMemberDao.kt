package app.msg.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean

/**
 * Room data access for message members.
 */
@Dao
interface MessageMemberDao {
    @Insert
    fun insertMessageMembers(list: List<MessageMemberBean>)

    /**
     * The state is taken as a String here, while updateMemberState takes an Int.
     */
    @Query("")
    fun deleteMessageMembers(conversationId: String, msgId: String, state: String)

    @Query("")
    fun updateMemberState(userId: String, state: Int)

    @Query("")
    fun updateMemberName(userId: String, userIds: String)

    /**
     * Returns null when the user has no member row.
     */
    @Query("")
    fun queryMessageMember(userId: String): MessageMemberBean?
}
