/*
 * Defines notification channel settings as values, with two predefined channels and a set that
 * holds both.
 */
package com.torrato.core.notification

import android.app.NotificationManager
import app.util3.AppContext
import com.torrato.language_api.R

/**
 * 通知渠道规格
 */
class NotificationChannelSpec(
    val channelId: String,
    val channelName: String,
    val badgeEnabled: Boolean,
    val vibrationEnabled: Boolean,
    val importance: Int
) {

    /**
     * The channel names are read from resources when the companion initialises, so
     * AppContext.appContext must be ready before any of these values is first accessed.
     */
    companion object {
        /**
         * 版本更新通知结果
         */
        val UPDATE_CHANNEL = NotificationChannelSpec(
            "update",
            AppContext.appContext.resources.getString(R.string.notification_channel_update),
            false, false, NotificationManager.IMPORTANCE_MIN
        )

        /**
         * 订阅推送
         */
        val SUBSCRIBE_CHANNEL = NotificationChannelSpec(
            "subscribe",
            AppContext.appContext.resources.getString(R.string.notification_channel_notify),
            true,
            true,
            NotificationManager.IMPORTANCE_HIGH
        )

        /**
         * 所有的渠道列表
         */
        val ALL_CHANNELS = setOf<NotificationChannelSpec>(SUBSCRIBE_CHANNEL, UPDATE_CHANNEL)
    }

    /**
     * Equality uses only channelId, so specs that differ in name or flags still match and collapse
     * to one entry in a set.
     */
    override fun equals(other: Any?): Boolean {
        return (other as? NotificationChannelSpec)?.channelId == this.channelId
    }

    override fun hashCode(): Int {
        return this.channelId.hashCode()
    }
}
