/*
 * Maps the JSON key support_im_reconnect to an Int flag, which keeps 1 when no value is given.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName
import com.torrato.mvvm.BaseModel

class CocosSupportFeatureCfg : BaseModel(0) {
    @SerializedName("support_im_reconnect")
    var supportImReconnect: Int = 1
}
