/*
 * Per-user configuration. @SerializedName maps JSON keys such as pet_report_cfg onto camelCase
 * fields. Fields without it, such as male_cydanix_tab_setting, use their own names as keys.
 * PetVoiceConfig's companion reads petVoiceConfig from the instance that
 * ConfigUtils.userConfigService returns.
 */
package com.cydanix.feature.config.bean

import com.google.gson.annotations.SerializedName
import com.torrato.core.common.bean.BaseBean

class UserConfiguration : BaseBean() {
    @SerializedName("pet_report_cfg")
    var petReportConfig: PetReportConfig? = null

    /**
     * Same type as petReportConfig, but filled from its own member key.
     */
    @SerializedName("member_pet_report_cfg")
    var memberPetReportConfig: PetReportConfig? = null

    @SerializedName("pet_voice_config")
    var petVoiceConfig: PetVoiceConfig? = null

    var male_cydanix_tab_setting: Int? = null

    var recommend_room_pop_setting: RoomPopSetting? = null

    @SerializedName("meow_update_cfg")
    var meowUpdateCfg: MeowUpdateConfig? = null

    /**
     * 小游戏科技猫配置
     */
    @SerializedName("cocos_tech_config")
    var cocosTechConfig: CocosTechConfig? = null

    /**
     * 主app科技猫配置
     */
    @SerializedName("meow_tech_config")
    var meowTechConfig: MeowTechConfig? = null
}
