/*
 * Describes a picture with its display and permission flags; equality and hashing look only at id
 * and path.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

data class Picture(
    @JvmField var id: Int = -1,
    @JvmField var path: String = "",
    @JvmField var status: Int = 0,
    @JvmField var viewType: Int = 0,
    @JvmField var isCanDelete: Boolean = false,
    @JvmField var isCanSave: Boolean = false,
    @JvmField var isSelf: Boolean = false,
) : BaseBean() {

    // 只按 id 和 path 判断相等
    override fun equals(other: Any?): Boolean {
        // A null argument returns false before the type check.
        other ?: return false
        if (other !is Picture) return false
        if (other.id != id) return false
        if (other.path != path) return false
        return true
    }

    /**
     * Computes 31 * id + path hash, matching equals, so pictures that differ only in flags hash
     * alike.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + path.hashCode()
        return result

    }
}
