/*
 * Exposes NetworkService's logger as a top-level value and a static getter.
 */
package com.torrato.base.network

import app.log3.LogPrinter

/**
 * 对外提供的日志对象
 */
val logger: LogPrinter = NetworkService.logger

object NetworkLogger {
    @JvmStatic
    val logger: LogPrinter get() = NetworkService.logger
}
