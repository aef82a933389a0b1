/*
 * Dispatches a Route2 either by building a Fragment here or by handing it to Router.consume2. When
 * the schema is not "route" and the component class is a Fragment subclass, the fragment is
 * created, given the route's parameters as a Bundle and shown through NavigatorHolder, as a dialog
 * or as a screen transaction, and null is returned. Every other route returns whatever
 * Router.consume2 returns.
 */
package com.cydanix.routing

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.route.bundle.fillBundle
import app.log3.LogFacade
import navigation.Navigator
import navigation.NavigatorHolder
import app.router.route.Route2
import app.router.Router

object AppRoute {
    private val TAG = AppRoute::class.java.simpleName

    @JvmStatic
    fun navigate(route: Route2): Any? {
        LogFacade.info(TAG, "navigate :: route = $route")

        val componentClass = route.info?.componentClass
        if (route.schema != "route"
            && componentClass != null
            && Fragment::class.java.isAssignableFrom(componentClass)
        ) {
            // Reflection needs a public no-argument constructor, and any exception thrown here
            // comes before the try block, so it reaches the caller.
            val fragment = componentClass.newInstance() as Fragment

            // Missing flags fall back to no stack clearing, adding to the back stack, and no
            // single-top.
            val clearStack = route.getBoolean("clear_stack", false)
            val backStack = route.getBoolean("back_stack", true)
            val removeAllFragmens = route.getBoolean("remove_all_fragmens", false)

            val args = Bundle()
            args.fillBundle(route.parameters)
            fragment.arguments = args

            route.info?.type
            val navigator: Navigator = NavigatorHolder

            try {
                if (fragment is DialogFragment) {
                    navigator.showDialog(fragment)
                } else {
                    navigator.navigateInit {
                        setAnimations(null, null, null, null)
                        setFragment(fragment)
                        setClearStack(clearStack)
                        setAddToBackStack(backStack)
                        setSingleTop(removeAllFragmens)
                    }
                }
            } catch (e: Exception) {
                LogFacade.error(TAG, "navigate :: error, unable to navigate Fragment")
                e.printStackTrace()
            }

            return null
        } else {
            return Router.consume2(route)
        }
    }
}
