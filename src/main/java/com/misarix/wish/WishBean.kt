package com.misarix.wish

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as OooOOOO_2

class WishBean : BaseBean() {
    var id = 0L
    var content: String? = null
    var nickname: String? = null

    @OooOOOO_2("avatar_url")
    var avatarUrl: String? = null

    @OooOOOO_2("image_urls")
    var imageUrls: List<String?>? = null

    @OooOOOO_2("total_like_count")
    var totalLikeCount = 0

    /**
     * Counted separately from the total and not guaranteed to be included in it.
     */
    @OooOOOO_2("newly_like_count")
    var newlyLikeCount = 0

    /**
     * 是否失效
     */
    @OooOOOO_2("is_valid")
    var isValid = false

    /**
     * 是否被我点赞
     */
    @OooOOOO_2("liked_by_me")
    var likedByMe = false

    @OooOOOO_2("created_unix")
    var createdUnix = 0L

    @OooOOOO_2("member_id")
    var memberId = 0L

    /**
     * Not annotated, so it maps by field name alone.
     */
    var likeMembers: List<WishMemberBean?>? = null
}
