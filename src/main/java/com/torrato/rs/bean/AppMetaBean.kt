/*
 * Holds nullable package, app and organization names for an app; toString prints each one
 * labelled, and a null field prints as "null".
 */
package com.torrato.rs.bean

import androidx.annotation.Keep

/**
 * app信息
 */
@Keep
data class AppMetaBean(
    var packageName: String? = null,
    var appName: String? = null,
    var organization: String? = null
) {
    override fun toString(): String {
        return "packageName: $packageName, appName: $appName, organization: $organization"
    }
}
