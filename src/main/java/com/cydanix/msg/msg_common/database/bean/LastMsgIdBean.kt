/*
 * Room entity for table LastMsg; a new bean gets key "1" and lastId "0".
 */
package com.cydanix.msg.msg_common.database.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.torrato.core.common.bean.BaseBean

@Entity(tableName = "LastMsg")
class LastMsgIdBean : BaseBean() {

	@PrimaryKey
	var id = "1"
	var lastId: String? = "0"

}
