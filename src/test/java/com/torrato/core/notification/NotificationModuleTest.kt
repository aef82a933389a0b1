/*
 * Robolectric test of NotificationModule against the shadowed NotificationManager.
 * AppContextHolder is filled before any module call, since those calls take no Context. One test
 * posts through sendNotification, idles the main looper, then inspects the posted notification and
 * its channel. The other builds a notification directly with createNotification and checks its
 * alert settings.
 */
package com.torrato.core.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import core.AppContextHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A push shown through NotificationModule: posted on its channel, which is created once; switched off, no channel counts as on. */
@RunWith(RobolectricTestRunner::class)
class NotificationModuleTest {

    @Test
    fun notificationIsPostedOnTheSubscribeChannel() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.setContext(app)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        var sent: Notification? = null
        // The callback hands back the built Notification, so `sent` is non-null only once the
        // module has posted it.
        NotificationModule.sendNotification(7, NotificationPayload(title = "Mimi", content = "says hi")) { sent = it }
        // Running the main looper's queue lets any posted work finish before the asserts read the
        // manager.
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(sent)
        // The shadow stores notifications by id, so 7 here must match the id given to
        // sendNotification.
        val posted = shadowOf(manager).getNotification(7)
        assertEquals("Mimi", shadowOf(posted).contentTitle)
        assertEquals("subscribe", posted.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, manager.getNotificationChannel("subscribe").importance)
        assertTrue(NotificationModule.isChannelEnabled("subscribe"))
        // "update" was never created in this test, and the module reports a channel it cannot find
        // as off.
        assertFalse(NotificationModule.isChannelEnabled("update"))

        // Turning notifications off app-wide makes the channel that exists count as off too.
        shadowOf(manager).setNotificationsEnabled(false)
        assertFalse(NotificationModule.isChannelEnabled("subscribe"))
    }

    @Test
    fun silentAlertOncePayloadMakesNoSoundAndAlertsOnce() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
        // createNotification returns a nullable value, so the `!!` fails the test right here if
        // nothing was built.
        val notification = NotificationModule.createNotification(
            NotificationPayload(title = "Mimi", silent = true, onlyAlertOnce = true), "subscribe")!!

        // On a channel the system keeps a notification quiet only through its group alert behaviour.
        assertEquals(Notification.GROUP_ALERT_SUMMARY, notification.groupAlertBehavior)
        // The flag is one bit in `flags`, so it is masked out rather than compared for equality.
        assertTrue(notification.flags and Notification.FLAG_ONLY_ALERT_ONCE != 0)
    }
}
