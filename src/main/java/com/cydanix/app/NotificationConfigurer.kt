/*
 * Sets the small icon used for notifications to a drawable from the push module's resources.
 */
package com.cydanix.app

import com.torrato.base.push.fcmpush.R
import com.torrato.core.notification.NotificationModule

/**
 * 配置通知图标
 */
internal object NotificationConfigurer : (NotificationModule.Config) -> Unit {
    /**
     * Invoked on the initialization stage.
     */
    override fun invoke(config: NotificationModule.Config) {
        config.notifyIcon = R.drawable.ic_stat_ic_notification
    }
}
