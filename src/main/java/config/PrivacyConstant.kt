/*
 * Holds agreement and description entries as strings, all mutable and empty by default, editable
 * through AppConstantConfig.configurePrivacy.
 */
package config

data class PrivacyConstant(
    var serviceAgreement: String = "",//应用服务协议H5地址
    var privacyAgreement: String = "",//应用隐私协议H5地址
    var communityAgreement: String = "",//社区公约H5地址
    var teenAgreement: String = "",//青少年模式H5地址
    var sdkDescription: String = "",//第三方SDK说明
    var permissionDescription: String = "",//应用权限说明
    var licenseAgreement: String = "",//许可协议地址
)
