/*
 * Describes a remote picture by id, url, risk status and site, all nullable and all compared in
 * equals.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

data class PictureX(
    var id: Int?,
    var url: String?,
    var risk_status: Int?,
    var site: Int?,
) : BaseBean() {
    override fun equals(other: Any?): Boolean {
        // A null argument fails the is check, so it returns false.
        if(other !is PictureX) return false
        if(this.id != other.id) return false
        if(this.url != other.url) return false
        if(this.risk_status != other.risk_status) return false
        if(this.site != other.site) return false
        return true
    }

    /**
     * Each null field hashes as 0; e.g. id 2 with the rest null gives 2*31*31*31 = 59582.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?:0
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (risk_status?.hashCode() ?: 0)
        result = 31 * result + (site?.hashCode() ?: 0)
        return result
    }
}
