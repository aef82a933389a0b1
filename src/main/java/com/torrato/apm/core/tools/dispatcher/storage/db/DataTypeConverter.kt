/*
 * Lets Room store DataType fields as their value string and read them back through DataType.from,
 * so stored text that matches no constant comes back as UNKNOWN.
 */
package com.torrato.apm.core.tools.dispatcher.storage.db

import androidx.room.TypeConverter

import com.torrato.apm.core.tools.dispatcher.storage.constant.DataType

class DataTypeConverter {

    @TypeConverter
    fun fromType(type: String): DataType {
        return DataType.from(type)
    }

    @TypeConverter
    fun toType(type: DataType): String {
        return type.value
    }

}
