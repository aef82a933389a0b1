/*
 * Pushes fragments into one container view and shows dialogs by driving a single FragmentManager
 * on behalf of the Navigator interface. Requests arrive through navigateWith as a NavigateBuilder.
 * It either returns to an existing back stack entry or commits a transaction that adds the
 * fragment, optionally clearing the stack through popToRoot and hiding the previous fragment
 * first. The same tag names both the added fragment and its back stack entry, so later lookups by
 * entry name also find the fragment.
 */
package app.navigation.fragment

import androidx.annotation.IdRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.torrato.core.navigation.Mode
import com.torrato.core.navigation.R
import navigation.NavigateBuilder
import navigation.NavigationLog
import navigation.Navigator

/**
 * containerId is the view that receives every added fragment and whose occupant counts as the
 * current fragment; showDialog is the only method that can use a manager other than
 * fragmentManager.
 */
class FragmentNavigator constructor(
    private @IdRes val containerId: Int,
    private val fragmentManager: FragmentManager
) : Navigator {

    private val logTag = FragmentNavigator::class.java.simpleName

    init {
        fragmentManager.addOnBackStackChangedListener {
           onBackStackChanged()
        }
    }

    private fun onBackStackChanged() {}

    override fun getFragmentManager(): FragmentManager = fragmentManager

    override fun getCurrentFragment(): Fragment? = fragmentManager.findFragmentById(containerId)

    override fun popBackStack(tag: String) {
        val last = fragmentManager.backStackEntryCount
        if (last >= 0) {
            // Scans from the oldest entry upward and stops at the first whose name contains tag as
            // a substring; any exception while reading an entry is ignored and the scan continues.
            for (i in 0..last) {
                try {
                    val backStackEntry = fragmentManager.getBackStackEntryAt(i)
                    val name = backStackEntry.name
                    if (name != null && name.contains(tag)) {
                        // Inclusive pop by id removes the matched entry and everything above it,
                        // e.g. [Home, Detail, DetailEdit] with tag "Detail" leaves [Home].
                        fragmentManager.popBackStack(backStackEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        return
                    }
                } catch (e: Exception) {

                }
            }

        }
    }

    /**
     * pop back stack until first fragment
     */
    override fun popToRoot() {
        val last = fragmentManager.backStackEntryCount
        if (last > 0) {
            //clear
            try {
                // Walks indexes from top to bottom, e.g. 3 entries gives 2, 1, 0, and collects
                // "name(id)" strings only for the log line.
                val clear = ((last - 1) downTo 0)
                    .map { index ->
                        val backStackEntry = fragmentManager.getBackStackEntryAt(index)
                        // The immediate pop updates the manager before the next index is read, so
                        // each pop removes just the current top entry; a fragment committed
                        // without a back stack entry stays in place.
                        fragmentManager.popBackStackImmediate(backStackEntry.id, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                        backStackEntry.name + "(${backStackEntry.id})"
                    }
                NavigationLog.logger.v(logTag, "clearStack :: cleared = $clear")
            } catch (e: Exception) {
                e.printStackTrace()
                NavigationLog.logger.e(logTag, "clearStack :: error, exp = ${e.message}")
            }
        } else {
            NavigationLog.logger.v(logTag, "clearStack :: empty stack")
        }
    }

    /**
     * Used for setting root fragment; when addToBackStack is true the transaction is added to the
     * back stack under the tag, or under the fragment's class name if the tag is blank
     * For ex: setEntryPoint(HomeFragment())
     */
    override fun setEntryPoint(fragment: Fragment, addToBackStack: Boolean, tag: String) {
        NavigationLog.logger.i(logTag, "setEntryPoint :: fragment = ${fragment::class.java.name}")
        // The fragment's own tag is always its class name, even when a custom back stack name is
        // given.
        val trans = fragmentManager.beginTransaction().add(containerId, fragment, fragment::class.java.name)
        if (addToBackStack) {
            val tag = if (tag.isBlank()) fragment::class.java.name else tag
            trans.addToBackStack(tag)
        }
        // Does not throw after state is saved, but the change can be lost if the activity is
        // restored.
        trans.commitAllowingStateLoss()
    }

    override fun dismissDialog() {
        // popBackStack throws once state is saved, so nothing happens then; otherwise the top back
        // stack entry is popped, whatever it holds.
        if (!fragmentManager.isStateSaved()) {
            try {
                fragmentManager.popBackStack()
            } catch (_: Exception) {

            }
        }
    }

    /**
     * Used for showing dialog; in single top mode (256) a previous instance is dismissed
     * before the dialog is shown
     */
    override fun showDialog(
        dialog: DialogFragment,
        fragmentManager: FragmentManager?,
        mode: Int
    ) {
        NavigationLog.logger.v(logTag, "showDialog :: dialog = ${dialog::class.java.name}, fragmentManager = $fragmentManager")
        val manager = fragmentManager ?: this.fragmentManager
        val name = dialog::class.java.name
        // In single-top mode (256), an existing instance is dismissed and the new dialog replaces
        // it.
        if (mode == 256) {
            // Remove previous instance
            val previous = manager.findFragmentByTag(name)
            if (previous != null) {
                (previous as? DialogFragment)?.dismiss()
                NavigationLog.logger.v(logTag, "showDialog :: single top : found previous instance")
            } else {
                NavigationLog.logger.v(logTag, "showDialog :: single top : no previous found")
            }
        }
        dialog.show(manager, name)
    }

    override fun navigateWith(builder: NavigateBuilder) {
        val fragment = builder.fragmentOrNull
        // Tag falls back from the builder's tag to the fragment class name, then to an empty
        // string.
        val tag = builder.tag ?: fragment?.javaClass?.name ?: ""
        val clearStack = builder.clearStack
        val useAnimation = builder.animated
        val addToBackStack = builder.addToBackStack
        val isSingleInstance = builder.mode == Mode.SINGLE_INSTANCE
        NavigationLog.logger.i(logTag, "navigate :: fragment = ${fragment?.javaClass?.name ?: "null"}, tag  = $tag, enableAnim = $useAnimation, clearStack = $clearStack, addToBackStack = $addToBackStack")
        // Needs an exact name match, unlike the substring match in popBackStack. When one is
        // found, the existing fragment takes the new arguments and the stack pops down to it with
        // flag 0, keeping it on top; no fragment is added and a null fragment is accepted.
        if (isSingleInstance && (0 until fragmentManager.backStackEntryCount).any { fragmentManager.getBackStackEntryAt(it).name == tag }) {
            fragmentManager.findFragmentByTag(tag)?.apply {
                arguments = builder.fragmentOrNull?.arguments
            }
            fragmentManager.popBackStack(tag, 0)
        } else {
            if (fragment == null) throw IllegalArgumentException("Fragment is null")
            // popToRoot pops synchronously, so the fragments check below already sees the emptied
            // manager.
            if (clearStack) popToRoot()

            fragmentManager.beginTransaction().apply {
                if (useAnimation) {
                    setCustomAnimations(
                        builder.enterAnim ?: R.anim.nav_fragment_enter,
                        builder.exitAnim ?: 0,
                        builder.popEnterAnim ?: R.anim.nav_fragment_pop_enter,
                        builder.popExitAnim ?: R.anim.nav_fragment_pop_exit
                    )
                }
                // After a full clear with no fragments left, the new fragment becomes the root and
                // gets no back stack entry, whatever addToBackStack says.
                if (clearStack && fragmentManager.fragments.isEmpty()) {
                    add(containerId, fragment, tag).setPrimaryNavigationFragment(fragment)
                } else {
                    // singleTop removes every fragment the manager holds in this same transaction.
                    if (builder.singleTop) {
                        fragmentManager.fragments.forEach {
                            remove(it)
                        }
                    }
                    val backStackIndex = fragmentManager.backStackEntryCount - 1
                    if (backStackIndex >= 0 && !clearStack) {
                        val prevFragmentEntry = fragmentManager.getBackStackEntryAt(backStackIndex)
                        // The top entry's name is used as a fragment tag, which matches because
                        // navigateWith gives both the same tag.
                        fragmentManager.findFragmentByTag(prevFragmentEntry.name)?.let { prevFrag ->
                            if (fragment.arguments?.getBoolean("prev_support_hide", true) != false) {
                                hide(prevFrag)
                            }
                        }
                    }
                    add(containerId, fragment, tag).setPrimaryNavigationFragment(fragment)
                    if (addToBackStack) {
                        addToBackStack(tag)
                    }
                }
            }.commitAllowingStateLoss()
        }
        // The commit is asynchronous, so the logged stack may not yet include this navigation.
        NavigationLog.logger.v(logTag, "navigate :: stack = ${backStackNames()}")
    }

    fun backStackNames(): String {
        val s: List<String?> = (0 until fragmentManager.backStackEntryCount).map {
            val backStackEntry = fragmentManager.getBackStackEntryAt(it)
            backStackEntry.name
        }
        // Yields e.g. "[Home, Detail]"; entries without a name print as null.
        return s.joinToString(", ", "[", "]")
    }

    fun hasBackStackEntry(fm: FragmentManager, tagName: String): Boolean {
        var has = false
        // Uses the same substring test as popBackStack and returns true on the first match; an
        // entry that cannot be read counts as no match.
        for (i in 0..fm.backStackEntryCount) {
            val backStackEntry = try {
                fm.getBackStackEntryAt(i)
            } catch (_: Exception) {
                null
            }
            val name = backStackEntry?.name
            if (name != null && name.contains(tagName)) {
                has = true
                break
            }
        }
        return has
    }
}
