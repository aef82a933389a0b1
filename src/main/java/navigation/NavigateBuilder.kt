/*
 * Gathers the options for one navigation request through setters that return the builder for
 * chaining, while the properties stay readable but writable only from inside.
 * Navigator.navigateWith receives the finished builder.
 */
package navigation

import androidx.fragment.app.Fragment
import com.torrato.core.navigation.Mode

class NavigateBuilder {
    var fragmentOrNull: Fragment? = null
        private set
    var enterAnim: Int? = null
        private set
    var popEnterAnim: Int? = null
        private set
    var popExitAnim: Int? = null
        private set
    var exitAnim: Int? = null
        private set
    var mode: Mode = Mode.STANDARD
        private set
    var tag: String? = null
        private set
    var animated = true
        private set
    var singleTop = false
        private set
    var addToBackStack = false
        private set
    var restoreState = true
        private set
    var clearStack = false
        private set

    fun setFragment(fragment: Fragment): NavigateBuilder = apply { fragmentOrNull = fragment }
    fun setAnimated(animated: Boolean): NavigateBuilder = apply { this.animated = animated }
    fun setAddToBackStack(addToBackStack: Boolean): NavigateBuilder = apply { this.addToBackStack = addToBackStack }
    fun setClearStack(clearStack: Boolean): NavigateBuilder = apply { this.clearStack = clearStack }
    /**
     * Overwrites all four animation ids together, so a null argument clears any id set earlier.
     */
    fun setAnimations(
        enterAnim: Int?,
        popEnterAnim: Int?,
        popExitAnim: Int?,
        exitAnim: Int?,
    ): NavigateBuilder = apply {
        this.enterAnim = enterAnim
        this.popEnterAnim = popEnterAnim
        this.popExitAnim = popExitAnim
        this.exitAnim = exitAnim
    }

    /**
     * Unlike the other setters this returns Unit, so it cannot sit mid-chain; it fits inside a
     * navigateInit block.
     */
    fun setSingleTop(singleTop: Boolean) {
        this.singleTop = singleTop
    }


}
