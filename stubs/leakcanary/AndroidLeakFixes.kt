package leakcanary

import android.app.Application

/**
 * Stand-in for LeakCanary's plumber `AndroidLeakFixes` (not served by the registry). The real
 * library patches framework leaks of particular Android releases and vendor builds; the framework
 * the app runs on here (Robolectric) has none of them, so there is nothing to patch.
 */
object AndroidLeakFixes {
    fun applyFixes(application: Application) {}
}
