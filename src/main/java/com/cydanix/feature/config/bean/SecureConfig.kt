/*
 * Security config; Gson reads key device_token into deviceToken, initialised to a new
 * DeviceTokenConfig.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName

class SecureConfig : BaseModuleConfig() {

    @SerializedName("device_token")
    var deviceToken: DeviceTokenConfig = DeviceTokenConfig()

}
