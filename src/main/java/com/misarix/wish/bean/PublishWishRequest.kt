/*
 * Gson-mapped bean carrying text content and a nullable image URL list, serialized under
 * image_urls.
 */
package com.misarix.wish.bean

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

class PublishWishRequest(
    var content: String? = null,
    @SerializedName("image_urls")
    var imageUrls: List<String>? = null
) : BaseBean()
