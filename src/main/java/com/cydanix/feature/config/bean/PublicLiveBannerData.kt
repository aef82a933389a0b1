/*
 * Holds a list of live banners, each with picture and H5 URLs; the setters are private, so other
 * code only reads these values.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class PublicLiveBannerData : BaseBean() {

    var banners: ArrayList<BannerData>? = null
        private set

    class BannerData : BaseBean() {
        var pic_url: String? = null
            private set
        var h5_url: String? = null
            private set
        val h5_use_title: Boolean = true
    }
}
