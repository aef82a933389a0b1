/*
 * Reads and stores one sync result record through Room; the read returns null until a result is
 * inserted.
 */
package app.msg.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import com.cydanix.msg.msg_common.database.bean.SyncResultBean

@Dao
interface SyncResultDao {
    @Query("")
    fun querySyncResult(): SyncResultBean?

    @Insert
    fun insertSyncResult(bean: SyncResultBean)
}
