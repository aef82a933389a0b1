/*
 * Room access for message member rows. It offers a batch insert, several updates that change one
 * or two columns by member id, and a lookup that returns null when no member matches.
 */
package app.msg.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cydanix.msg.msg_common.msg.bean.MessageMemberBean

@Dao
interface MessageMemberDao {
    /**
     * Room's default conflict strategy throws on a duplicate key instead of replacing the row.
     */
    @Insert
    fun insertMessageMembers(list: List<MessageMemberBean>)

    @Query("")
    fun updateUserInfo(memberId: String?, avatarUrl: String?, nickName: String?)

    @Query("")
    fun updateOnline(memberId: String?, online: Int)

    @Query("")
    fun updateAvatar(memberId: String?, avatarUrl: String?)

    @Query("")
    fun updateMemberName(userId: String, userIds: String)

    @Query("")
    fun queryMessageMember(userId: String): MessageMemberBean?
}
