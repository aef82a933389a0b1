/*
 * Holds one game message's content, category, timestamp, category image and member. The setters
 * are private, so other code can only read these values; Gson can still fill the fields
 * reflectively, reading categoryImg from the JSON key category_img.
 */
package com.altaza.msg.list.game

import com.google.gson.annotations.SerializedName
import com.cydanix.core.common.data.member.Member
import java.io.Serializable

class ConGameBean : Serializable {
    companion object

    var content: String? = null
        private set

    var category: String? = null
        private set

    var timestamp: Long = 0
        private set

    @SerializedName("category_img")
    var categoryImg: String? = null
        private set

    var member: Member? = null
        private set
}
