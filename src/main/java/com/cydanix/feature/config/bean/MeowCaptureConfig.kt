package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean
import com.google.gson.annotations.SerializedName as OooOOOO_2

/**
 * Interval is in the same unit as captureHomeInterval's fallback of 3600.
 */
class MeowCaptureConfig : BaseBean() {

    /**
     * caprure_home_interval
     */
    @OooOOOO_2("caprure_home_interval")
    var caprureHomeInterval: Long = 3600

}
