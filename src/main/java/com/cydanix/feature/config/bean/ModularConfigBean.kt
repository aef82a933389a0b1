/*
 * Groups the faceunity and secure configs, each starting as a non-null default instance.
 */
package com.cydanix.feature.config.bean

import com.torrato.core.common.bean.BaseBean

class ModularConfigBean : BaseBean() {
    var faceunity: FaceunityConfig = FaceunityConfig()
    var secure: SecureConfig = SecureConfig()
}
