/*
 * Keeps one dashless random UUID per process; generateUuid makes a new one on each call.
 */
package app.util

import java.util.UUID

object DeviceIdHolder {

    private val uuid: String?

    init {
        uuid = generateUuid()
    }

    fun generateUuid(): String {
        return UUID.randomUUID().toString().replace("-","");
    }

    fun getUuid(): String? {
        return uuid;
    }
}
