/*
 * Pairs a member with pet data and home state from JSON, mapping in_home and home_snapshot to
 * camelCase properties. Equality and hashing use only member, so wrappers for the same member
 * match even when their pet data differs.
 */
package com.cydanix.core.common.data.member

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

@Keep
open class MemberPetWrapper : BaseBean() {
    /**
     * 会员
     */
    var member: Member? = null

    /**
     * 宠物数据
     */
    var pet: Pet? = null
    /**
     * 宠物是否在家
     */
    @SerializedName(value = "in_home")
    var inHome: Boolean = false

    @SerializedName(value = "home_snapshot")
    var homeSnapshot: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberPetWrapper) return false

        if (member != other.member) return false

        return true
    }

    override fun hashCode(): Int {
        return member?.hashCode() ?: 0
    }
}
