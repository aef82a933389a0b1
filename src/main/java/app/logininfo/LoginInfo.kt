/*
 * Converts the SDK's LoginInfo into AccountInfo, copying account, token and appKey.
 */
package app.logininfo

import app.account.AccountInfo
import com.netease.nimlib.sdk.auth.LoginInfo

fun LoginInfo.toAccountInfo(): AccountInfo {
    return AccountInfo(account, token, appKey)
}
