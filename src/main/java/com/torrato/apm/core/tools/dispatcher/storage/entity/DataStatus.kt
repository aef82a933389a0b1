/*
 * Holds three Int status codes for stored data, from DELETED at 0 up to UPLOADING at 2.
 */
package com.torrato.apm.core.tools.dispatcher.storage.entity

object DataStatus {

    const val DELETED = 0
    const val PENDING = 1
    const val UPLOADING = 2

}
