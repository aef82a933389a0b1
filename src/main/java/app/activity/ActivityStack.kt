/*
 * Records every created activity and whether the app is in the foreground, fed by lifecycle
 * callbacks that init registers. Until init runs the list is null, so nothing is tracked and
 * finishAll does nothing. Created activities go to the front, and the list is capped at 100 by
 * dropping the oldest. Foreground flips only when the started count moves between 0 and 1, unless
 * the activity last stopped was changing configuration.
 */
package app.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

/**
 * 维护APP中已创建的Activity列表及前后台状态
 */
object ActivityStack {
    /**
     * Newest activity first; null until init.
     */
    private var activities: LinkedList<Activity>? = null
    private var foreground = false

    @JvmStatic
    val isForeground: Boolean
        get() = foreground

    @JvmStatic
    fun finishAll() {
        if (activities != null) for (activity in activities!!) {
            activity.finish()
        }
        // Cleared at once rather than waiting for each destroy callback to remove its entry.
        if (activities != null) activities!!.clear()
    }

    fun init(application: Application) {
        // Each call replaces the list and registers one more tracker, so activities created
        // earlier are lost from the list.
        activities = LinkedList()
        application.registerActivityLifecycleCallbacks(ActivityLifecycleTracker())
    }

    private class ActivityLifecycleTracker : Application.ActivityLifecycleCallbacks {
        private var startedCount = 0
        private var changingConfigurations = false

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities?.addFirst(activity)
            // For example, the 101st creation drops the entry at the end, which is the oldest one.
            if (activities != null && activities!!.size > 100) {
                activities!!.removeLast()
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            if (activities != null) activities!!.remove(activity)
        }

        override fun onActivityStarted(activity: Activity) {
            if (++startedCount == 1 && !changingConfigurations) {
                foreground = true
            }
        }

        override fun onActivityStopped(activity: Activity) {
            // On a rotation, stop leaves the count at 0 with this flag true, so foreground stays
            // true; the new instance's start then takes the count back to 1.
            changingConfigurations = activity.isChangingConfigurations
            if (--startedCount == 0 && !changingConfigurations) {
                foreground = false
            }
        }

        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }
}
