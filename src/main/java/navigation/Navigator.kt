/*
 * Declares the navigation contract for fragment screens and dialogs. Both default helpers,
 * navigate and navigateInit, build a NavigateBuilder and hand it to navigateWith, so implementers
 * supply only the abstract methods.
 */
package navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface Navigator {
    fun setEntryPoint(fragment: Fragment, replace: Boolean = false, tag: String = "")
    fun getCurrentFragment(): Fragment?
    fun navigate(fragment: Fragment, animated: Boolean = true) {
        // Plain navigation always requests a back stack entry.
        navigateWith(NavigateBuilder().setFragment(fragment).setAnimated(animated).setAddToBackStack(true))
    }
    fun navigateWith(builder: NavigateBuilder)
    fun popBackStack(tag: String)
    fun popToRoot()
    fun getFragmentManager(): FragmentManager?
    fun showDialog(
        dialog: DialogFragment,
        manager: FragmentManager? = null,
        requestCode: Int = 0
    )

    fun dismissDialog()

    fun navigateInit(init:NavigateBuilder.()->Unit){
        val builder = NavigateBuilder().apply(init)
        navigateWith(builder)
    }
}
