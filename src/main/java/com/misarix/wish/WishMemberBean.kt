/*
 * Adds a newly-liked flag and a creation time to a member, as read from like-member lists.
 */
package com.misarix.wish

import com.cydanix.core.common.data.member.Member
import com.google.gson.annotations.SerializedName

class WishMemberBean : Member() {
    /**
     * true-刚刚新增 | false-之前就有
     */
    @SerializedName("is_newly")
    var isNewly = false

    @SerializedName("created_unix")
    var createdUnix = 0L

}
