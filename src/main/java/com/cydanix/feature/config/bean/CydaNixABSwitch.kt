/*
 * Holds A/B and feature switches, mostly as nested configs that stay null until set. Only
 * emulator, the yun_xin_nim_switch flag and the new-FSM flag start non-null. So readers should
 * null-check every other field.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class CydaNixABSwitch : BaseBean() {

    var ab_mic_red_packet: MicRedPacketConfig? = null
    //设置页实名
    var setting_host_certification: HostCertification? = null
    var douyin_channel_config: ABDouYinChannel? = null

    var ab_widget: ABWidget? = null

    var anchor_settlement_set: AnchorSettlementSet? = null

    /**
     * Starts as a fresh EmulatorBean, unlike the nullable neighbours, so callers can read it
     * without a null check.
     */
    var emulator = EmulatorBean()

    var ab_take_video: ABTakeVideo? = null

    var ab_gift_relation_blind_switch: ABGiftRelationBlindSwitch? = null

    var ab_wss_record: ABWssRecord? = null

    var ab_im_init: ABImInit? = null

    //活动灰度配置
    var gray_activity_config: GrayActivityConfig? = null

    var popup_switch: ABDialogQueue? = null
    var ab_camera_guidance: ABCameraGuidance? = null
    var ab_feed_back_switch: ABFeedbackSwitch? = null
    var ab_emoji_interact: ABEmojiInteract? = null
    var ab_rtc_record: ABRtcRecord? = null
    //是否开启网易云信
    var yun_xin_nim_switch: Boolean? = false
    //是否启用新FSM
    var ab_live_use_new_fsm :Boolean= true
}
