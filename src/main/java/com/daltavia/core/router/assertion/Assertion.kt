package com.daltavia.core.router.assertion

import com.daltavia.core.router._Router
import app.router.getRouterLogger

/**
 * 路由断言辅助类。
 *
 * 对路由链路中的关键参数做校验，发现不符合预期时抛出 [AssertionError] 或打印错误日志。
 */
object Assertion {

    private const val LOG_TAG = "Router-Assertion"

    /**
     * 断言两个对象相等；不相等时抛出 [AssertionError] 或打印错误日志。
     *
     * @param expected 期望值
     * @param actual 实际值
     * @param onFail 断言失败时的描述
     */
    @JvmStatic
    fun assertEquals(expected: Any?, actual: Any?, onFail: () -> String) {
        if (expected != actual) {
            // onFail is invoked only when the values differ, so building the message costs nothing
            // on success.
            val msg = "assertion error, ${onFail.invoke()}"
            // Once the router is initialized a failed assertion throws; before that it is only
            // logged, so early calls never crash.
            if (_Router.ready) {
                throw AssertionError(msg)
            }
            getRouterLogger().e(LOG_TAG, msg)
        }
    }

    /**
     * 断言对象不为 null；为 null 时抛出 [AssertionError] 或打印错误日志。
     *
     * @param any 待检查对象
     * @param message log消息
     */
    @JvmStatic
    fun assertNotNull(any: Any?, message: String) {
        assertEquals(true, any != null) { "variable should not be null, $message" }
    }

    /**
     * 断言字符串非空；为空或空白时抛出 [AssertionError] 或打印错误日志。
     *
     * @param text 待检查字符串
     * @param message log消息
     */
    @JvmStatic
    fun assertTextNotEmpty(text: String?, message: String) {
        // Blank text counts as empty: a path of only spaces fails the same as null.
        assertEquals(true, !text.isNullOrBlank()) { "string is empty, $message" }
    }
}
