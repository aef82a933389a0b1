/*
 * Carries the settings of one local notification as mutable fields with defaults, to be filled in
 * before a notification is built from them.
 */
package com.torrato.core.notification

import android.app.PendingIntent
import android.graphics.Bitmap
import android.widget.RemoteViews

/**
 * Every field has a default, so a caller can construct an empty payload and set only what it
 * needs; channel may also be set to null.
 */
class NotificationPayload(

    /**
     * 设置本地通知产生时 Notification 的 ID，通知的唯一标志符
     */
    var notificationId: Int = -1,

    /**
     * 设置内容的标题
     */
    var title: String? = null,

    /**
     * 设置内容文本
     */
    var content: String? = null,

    /**
     * 设置大图标
     */
    var largeIcon: Bitmap? = null,

    /**
     * 设置自定义样式
     */
    var contentView: RemoteViews? = null,

    /**
     * 设置消息处理的PendingIntent
     */
    var contentIntent: PendingIntent? = null,

    /**
     * 设置是否点击后自动消除
     */
    var autoCancel: Boolean = true,

    /**
     * 设置通知是否正在进行
     */
    var ongoing: Boolean = false,

    /**
     * 设置是否需要静默发送（不发出提示音，没有震动）
     */
    var silent: Boolean = false,

    /**
     * 设置是否需要只弹出一次
     */
    var onlyAlertOnce: Boolean = false,

    /**
     * 通知渠道,8.0及以上系统时，需要向系统注册相关渠道，8.0及以下可以不用设置
     * 默认是订阅推送
     */
    var channel: NotificationChannelSpec? = NotificationChannelSpec.SUBSCRIBE_CHANNEL,

    /**
     * 本地通知Notification.setLocalOnly
     */
    var localOnly: Boolean = false,

    /**
     * 描述概要
     */
    var subText: String? = null,

    /**
     * 进度条
     */
    var progress: Int? = null
) {

    /**
     * Only the title, content and channel name appear, so bitmaps, views and intents are not
     * printed; a null channel prints as null.
     */
    override fun toString(): String {
        return "Notification(title=$title,content=$content,channel=${channel?.channelName})"
    }
}
