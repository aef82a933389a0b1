/*
 * Gson adapter that reads a boolean from a JSON boolean, number or string, and writes it back as a
 * plain JSON boolean or null.
 */
package com.obrovan.base.util.utils.json

import androidx.annotation.Keep
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * bool类型适配 兼容字符串 int bool
 */
@Keep
class JsonBooleanAdapter : TypeAdapter<Boolean>() {
    override fun read(reader: JsonReader): Boolean? {
        var bool: Boolean?
        when (reader.peek()) {
            JsonToken.BOOLEAN -> {
                bool = reader.nextBoolean()
            }
            JsonToken.NUMBER -> {
                // Positive numbers are true, and zero or negatives are false, so 3 gives true and
                // -1 gives false; a fractional number such as 1.5 makes nextInt throw.
                val value = reader.nextInt()
                bool = value > 0
            }
            JsonToken.STRING -> {
                val value = reader.nextString()
                // Only "true" in any letter case gives true, so "1" or "yes" give false.
                bool = value.toBoolean()
            }
            else -> {
                // JSON null is consumed; any other token is not consumed here. Both yield null.
                if (reader.peek() == JsonToken.NULL) reader.nextNull()
                bool = null
            }
        }
        return bool
    }

    override fun write(writer: JsonWriter, value: Boolean?) {
        if (value == null) writer.nullValue() else writer.value(value)
    }
}
