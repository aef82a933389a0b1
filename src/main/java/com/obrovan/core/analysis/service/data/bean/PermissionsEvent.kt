/*
 * Builds a permission analytics event through chained setters: each one stores its value under a
 * fixed lowercase key with put and returns the same instance, so one expression can set topic,
 * current state, last state and user id.
 */
package com.obrovan.core.analysis.service.data.bean

import androidx.annotation.Keep
import com.obrovan.core.analysis.event.Event

/**
 * 用于统计权限
 *
 */
@Keep
class PermissionsEvent : Event("", false, false) {

    // 权限类型
    fun setTopic(topic: String?): PermissionsEvent {
        this.put("topic", topic)
        return this
    }

    fun setCurrentState(currentState: String?): PermissionsEvent {
        this.put("currentstate", currentState)
        return this
    }

    fun setLastState(lastState: String?): PermissionsEvent {
        this.put("laststate", lastState)
        return this
    }

    fun setUserId(userId: String?): PermissionsEvent {
        this.put("userid", userId)
        return this
    }

}
