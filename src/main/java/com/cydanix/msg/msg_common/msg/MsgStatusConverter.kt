/*
 * Room type converter for MsgStatus. It writes the value's toString() and reads the column back by
 * parsing it as JSON with JsonUtil. A null status is written as null.
 */
package com.cydanix.msg.msg_common.msg

import androidx.room.TypeConverter
import com.torrato.base.common.utils.JsonUtil
import com.cydanix.msg.msg_common.msg.bean.MsgStatus

class MsgStatusConverter {
    @TypeConverter
    fun toDbString(status: MsgStatus?): String? {
        return status?.toString()
    }

    @TypeConverter
    fun fromDbString(status: String?): MsgStatus? {
        return JsonUtil.fromJson<MsgStatus>(status, MsgStatus::class.java)
    }
}
