/*
 * Contract for a config source with an asynchronous refresh and a synchronous read.
 */
package com.cydanix.feature.config.service

/**
 * 配置接口缓存服务类，支持配置查询接口
 */
interface ConfigService<T> {

    fun refresh(callback: ((T) -> Unit)? = null)

    fun get(): T
}
