/*
 * Mutable, nullable holder for account, token and app key, printable via toString.
 */
package app.account

class AccountInfo(
    var account: String?,
    var token: String?,
    var appKey: String?
) {

    override fun toString(): String {
        return "{account: $account, token: $token, appKey: $appKey}"
    }
}
