/*
 * Home banner display settings kept by @Keep; both are Int values defaulting to 0.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

import androidx.annotation.Keep

@Keep
class SettingHomeBanner : BaseBean() {
    var show_recommend_match_video: Int? = 0
    var show_anti_fraud_banner: Int? = 0
}
