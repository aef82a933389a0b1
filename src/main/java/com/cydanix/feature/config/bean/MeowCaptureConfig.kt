/*
 * Holds the home capture interval, defaulting to 3600, which MeowCommonConfig reads through
 * captureHomeInterval.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName

class MeowCaptureConfig : BaseBean() {

    /**
     * caprure_home_interval
     */
    @SerializedName("caprure_home_interval")
    var caprureHomeInterval: Long = 3600

}
