/*
 * Room access for message pet rows. It offers a batch insert, a lookup by type that returns null
 * when nothing matches, and an update of a pet's state and name for a user.
 */
package app.msg.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cydanix.msg.msg_common.msg.bean.MessagePetBean

@Dao
interface MessagePetDao {
    @Insert
    fun insertMessagePets(list: List<MessagePetBean>)

    @Query("")
    fun queryMessagePet(type: Int): MessagePetBean?

    @Query("")
    fun updateMessagePet(petState: Int, petName: String, userId: String)
}
