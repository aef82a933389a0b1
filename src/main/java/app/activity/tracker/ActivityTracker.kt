/*
 * Tracks which activities are alive and whether any activity is started, by listening to lifecycle
 * callbacks on the application. register must run before anything else: it creates the list, and
 * until then finishAll does nothing. Created activities go to the front of the list and destroyed
 * ones are removed. A started-activity counter drives inForeground, and a configuration-change
 * flag keeps recreation from counting as leaving the foreground.
 */
package app.activity.tracker

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedList

object ActivityTracker {

    var inForeground = false
    private var activities: LinkedList<Activity>? = null

    /**
     * Finishes every tracked activity, newest first, then empties the list so later calls find
     * nothing to finish.
     */
    fun finishAll() {
        activities?.forEach {
            it.finish()
        }
        activities?.clear()
    }

    /**
     * Calling this again replaces the list, so activities tracked before are forgotten.
     */
    fun register(application: Application) {
        activities = LinkedList()
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityPaused(activity: Activity) = Unit
            override fun onActivityStarted(activity: Activity) {
                // During recreation the old instance stops with changingConfigurations set and the
                // count drops to 0, but inForeground stays true. The new instance brings the count
                // back to 1 while the flag is still set, so nothing changes.
                if (++startedCount == 1 && !changingConfigurations) {
                    inForeground = true
                }
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities?.remove(activity)
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityStopped(activity: Activity) {
                // The flag is refreshed on every stop, so a later ordinary stop clears it again.
                changingConfigurations =activity.isChangingConfigurations
                val isChangingConfigurations=changingConfigurations
                if (--startedCount == 0 && !isChangingConfigurations) {
                    inForeground = false
                }
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities?.addFirst(activity)
                // Keep at most 100 activities, dropping the oldest one
                if ((activities?.size ?: 0) > 100) {
                    activities?.removeLast()
                }
            }

            // Number of started activities, used to tell whether the app is in the foreground
            private var startedCount = 0
            private var changingConfigurations = false

            override fun onActivityResumed(activity: Activity) = Unit
        })

    }
}
