/*
 * Pairs a bundle URL with its MD5 string, both nullable; it does not extend BaseModel.
 */
package com.cydanix.feature.config.bean

import androidx.annotation.Keep

@Keep
class FaceunityResources {
    var bundle_url: String? = null
    var bundle_md5: String? = null
}
