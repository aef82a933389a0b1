/*
 * Holds pay-related page addresses; every field is mutable and defaults to empty.
 */
package config

data class PayConstant(
    var consumeH5: String = "",//消费H5地址
    var poundageH5: String = "",//手续费H5地址
    var signH5: String = "",
    var helpH5: String = "",//帮助H5地址
    var payAgreementH5: String = "",//支付协议H5地址
    var customH5: String = "",//联系客服H5地址
)
