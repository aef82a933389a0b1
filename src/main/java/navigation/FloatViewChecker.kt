/*
 * Reports whether a fragment tagged LiveFloatViewFragment exists, false when no fragment manager
 * is available.
 */
package navigation

internal object FloatViewChecker {

    fun isLiveFloatViewShowing(): Boolean {
        val manager = NavigatorHolder.getFragmentManager()
        return manager?.findFragmentByTag("LiveFloatViewFragment") != null

    }
}
