/*
 * Exposes the integer values of the IM SDK's StatusCode entries as plain properties, for comparing
 * raw status ints. Each is a val, not a const, so it is read from the enum when the object first
 * initializes.
 */
package app.status

import com.netease.nimlib.sdk.StatusCode

object LoginStatusCodes {
    val UNLOGIN = StatusCode.UNLOGIN.value
    val LOGINED = StatusCode.LOGINED.value
    val LOGINING = StatusCode.LOGINING.value
    val KICKOUT = StatusCode.KICKOUT.value
    val KICK_BY_OTHER_CLIENT = StatusCode.KICK_BY_OTHER_CLIENT.value
    val NET_BROKEN = StatusCode.NET_BROKEN.value
    val SYNCING = StatusCode.SYNCING.value
    val FORBIDDEN = StatusCode.FORBIDDEN.value
    val VER_ERROR = StatusCode.VER_ERROR.value
    val PWD_ERROR = StatusCode.PWD_ERROR.value
    val DATA_UPGRADE = StatusCode.DATA_UPGRADE.value
}
