/*
 * Holds the account-deletion page address, which stays empty until assigned.
 */
package config

data class MemberConstant(
    var memberDeleteH5: String = ""//账号删除H5地址
)
