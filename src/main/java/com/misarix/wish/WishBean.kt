/*
 * Holds one wish as Gson reads it from the wish endpoints: its text, author, images, like counts,
 * validity, creation time and liked members.
 */
package com.misarix.wish

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class WishBean : BaseBean() {
    var id = 0L
    var content: String? = null
    var nickname: String? = null

    /**
     * Snake_case JSON keys map here; properties without the annotation, such as id and
     * likeMembers, use their own names as keys.
     */
    @SerializedName("avatar_url")
    var avatarUrl: String? = null

    @SerializedName("image_urls")
    var imageUrls: List<String?>? = null

    @SerializedName("total_like_count")
    var totalLikeCount = 0

    @SerializedName("newly_like_count")
    var newlyLikeCount = 0

    /**
     * 是否失效
     */
    @SerializedName("is_valid")
    var isValid = false

    /**
     * 是否被我点赞
     */
    @SerializedName("liked_by_me")
    var likedByMe = false

    @SerializedName("created_unix")
    var createdUnix = 0L

    @SerializedName("member_id")
    var memberId = 0L

    var likeMembers: List<WishMemberBean?>? = null
}
