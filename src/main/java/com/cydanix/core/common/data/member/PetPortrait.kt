/*
 * Holds the URL of a pet portrait, read from the JSON key using_url.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class PetPortrait : BaseBean() {
    @SerializedName("using_url")
    var usingUrl: String? = null
}
