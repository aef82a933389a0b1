/*
 * Mutable, nullable holder for an access-key token response; @Keep stops code shrinking from
 * removing or renaming its fields.
 */
package com.torrato.apm.core.reporter.upload.token

import androidx.annotation.Keep

@Keep
class TokenResult {
    var access_key_secret: String? = null
    var access_key_id: String? = null
    var access_token: String? = null
    var expiration: Long? = null
    var status_code: String? = null
}
