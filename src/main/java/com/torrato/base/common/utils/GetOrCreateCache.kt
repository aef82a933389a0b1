/*
 * Builds one value lazily with a creator lambda. Double-checked locking makes concurrent first
 * calls run the creator only once, under the lock. If the creator returns null, nothing is stored:
 * that call returns defaultValue and the next call tries again. hitCount counts reads that return
 * a stored value, and createCount counts non-null builds.
 */
package com.torrato.base.common.utils

import androidx.annotation.RestrictTo

@RestrictTo
class GetOrCreateCache<T>(val defaultValue: T) {

    // 命中次数
    @Volatile
    var hitCount = 0
    var cachedValue: T? = null
    val lock = Any()

    // 创建次数
    @Volatile
    var createCount = 0

    fun getOrCreate(creator: GetOrCreateCache<T>.() -> T?): T {
        val getDirectly = this.cachedValue
        if (getDirectly != null) {
            hitCount++
            return getDirectly
        }
        synchronized(lock) {
            val cacheVal = this.cachedValue
            if (cacheVal == null) { // 再判断是否为空
                val pendingCreate: T? = creator(this)

                if (pendingCreate != null) {
                    createCount++
                }
                this.cachedValue = pendingCreate
                return pendingCreate ?: defaultValue
            } else {
                hitCount++
                return cacheVal
            }
        }
    }

    companion object
}
