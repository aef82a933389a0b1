package device2

/**
 * Reports the outcome with code and message, plus elapsed time in milliseconds.
 */
interface TokenCallback {
    /**
     * @param success 是否成功
     * @param tokenType 认证类型
     * @param code 错误码
     * @param token 认证token
     * @param durationMs 认证接口耗时
     * @param message 错误信息
     */
    fun report(success: Boolean, code: Int, tokenType: String, token: String, durationMs: Int, message: String)
}
