/*
 * Describes an uploaded video by status, URL and preview; the companion object names status codes
 * 0 to 3: undefined, verified, verify failed and verifying.
 */
package com.cydanix.core.common.data.member

import com.torrato.core.common.bean.BaseBean

class UploadVideo(
    var status: Int ?,
    var url: String?,
    var preview: String?
    ) : BaseBean() {

    companion object {
        const val STATUS_UNDEFINED = 0
        const val STATUS_VERIFIED = 1
        const val STATUS_VERIFY_FAILED = 2
        const val STATUS_VERIFING = 3
    }
}
