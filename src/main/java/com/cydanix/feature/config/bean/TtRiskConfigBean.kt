/*
 * Risk display flags for top and bottom tips, plus a nested home banner config. Everything is
 * hidden by default.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class TtRiskConfigBean : BaseBean() {
    /**
     * is_top_tips_show  顶部提示文案展示控制
     *
     * is_bottom_tips_show  底部提示文案展示控制
     */

    var is_top_tips_show = false
    var is_bottom_tips_show = false

    /**
     * When this is null there is no banner config; when it is set, is_banner_show still defaults
     * to false.
     */
    var home_banner: TtHomeBannerConfig? = null

    class TtHomeBannerConfig : BaseBean() {
        /**
         * 首页banner 展示逻辑
         * is_banner_show: 是否展示banner,true,false
         * banner_img_url:banner图片地址
         * banner_jump_url:点击banner后跳转的地址
         */
        var is_banner_show = false
        var banner_img_url: String? = null
        var banner_jump_url: String? = null
    }

}
