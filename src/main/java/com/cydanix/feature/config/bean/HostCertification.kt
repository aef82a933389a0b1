/*
 * Holds an H5 page URL and a nullable show flag.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

/**
 * Description:    主动资料认证
 */
class HostCertification : BaseBean() {
    var h5_url: String? = null
    var is_show: Boolean? = null
}
