/*
 * Stores a pet as a row of the Room table pet and maps it field by field to and from the shared
 * Pet model.
 */
package com.cydanix.msg.msg_common.msg.bean

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.torrato.core.common.bean.BaseBean
import com.cydanix.core.common.data.member.Pet

import com.google.gson.annotations.SerializedName

@Entity(tableName = "pet")
class MessagePetBean() : BaseBean() {

    @PrimaryKey
    var pet_id: Int = -1
    var name: String? = null
    /**
     * Gson reads the value from either the key type or typ, and writes it under type.
     */
    @SerializedName(alternate = ["typ"], value = "type")
    var type: Int? = 0
    var avatar_url: String? = null

    companion object {
        @JvmStatic
        fun fromPet(pet: Pet?): MessagePetBean? {
            // A null pet gives null rather than an empty bean.
            pet ?: return null
            return MessagePetBean().also {
                it.pet_id = pet.pet_id
                it.name = pet.name
                it.type = pet.type
                it.avatar_url = pet.avatarUrl
            }
        }

    }

    fun toPet(): Pet {
        return Pet().also {
            it.pet_id = pet_id
            it.name = name
            it.type = type
            it.avatarUrl = avatar_url
        }
    }
}
