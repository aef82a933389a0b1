@file:JvmName("NetworkLogger")

package com.torrato.base.network

import app.log3.LogPrinter

/**
 * 对外提供的日志对象
 */
val logger: LogPrinter = NetworkService.logger
