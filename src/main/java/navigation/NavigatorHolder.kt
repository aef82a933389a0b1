/*
 * Acts as a process-wide Navigator that forwards each call to a delegate installed through
 * setNavigator. Until a delegate is set, calls do nothing and return null, though most first log
 * an error with a stack trace through checkNavigator. navigatorFrom instead asks a Context
 * implementing NavigatorProvider for its navigator.
 */
package navigation

import android.content.Context
import android.util.Log
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

object NavigatorHolder : Navigator {
    private var navigator: Navigator? = null
    private val TAG = javaClass.simpleName
    override fun getCurrentFragment(): Fragment? {
        // Exceptions thrown by the delegate are swallowed and reported as no current fragment.
        return try {
            return navigator?.getCurrentFragment()
        } catch (e: Exception) {
            null
        }
    }

    override fun getFragmentManager(): FragmentManager? {
        checkNavigator()
        return navigator?.getFragmentManager()
    }

    override fun popBackStack(tag: String) {
        navigator?.popBackStack(tag)
    }

    override fun popToRoot() {
        navigator?.popToRoot()
    }

    override fun setEntryPoint(fragment: Fragment, replace: Boolean, tag: String) {
        checkNavigator()
        navigator?.setEntryPoint(fragment, replace, tag)
    }

    override fun dismissDialog() {
        checkNavigator()
        navigator?.dismissDialog()
    }

    override fun showDialog(dialog: DialogFragment, manager: FragmentManager?, requestCode: Int) {
        checkNavigator()
        navigator?.showDialog(dialog, manager, requestCode)
    }

    override fun navigateWith(builder: NavigateBuilder) {
        checkNavigator()
        navigator?.navigateWith(builder)
    }

    private fun checkNavigator() {
        if (navigator == null) {
            NavigationLog.logger.e(
                TAG, "mDefaultNavigator not init," +
                        "stacktrace${Log.getStackTraceString(Throwable())}"
            )
        }
    }

    fun navigatorFrom(context: Context): Navigator {
        NavigationLog.logger.i(TAG, "getNavigator :: type = ${context::class.java.name}")
        // Throws ClassCastException if the context does not implement NavigatorProvider; the
        // result is not stored in the holder.
        return (context as NavigatorProvider).getNavigator()
    }

    fun setNavigator(navigator: Navigator) {
        // Accepts only non-null, so the delegate can be replaced here but not cleared.
        this.navigator = navigator
    }
}
