package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as SerializedKey

/**
 * Holds only the URL of the portrait that is in use.
 */
class PetPortrait : BaseBean() {
    @SerializedKey("using_url")
    var usingUrl: String? = null
}
