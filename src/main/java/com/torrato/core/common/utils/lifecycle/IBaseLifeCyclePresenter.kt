/*
 * Turns raw lifecycle events into one default method per event, so a presenter added as an
 * observer overrides only the hooks it needs. Each default just logs the implementing class's
 * simple name.
 */
package com.torrato.core.common.utils.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.log3.LogFacade

interface IBaseLifeCyclePresenter: LifecycleEventObserver {
    fun onCreate(owner: LifecycleOwner) {
        // javaClass resolves to the implementing class, so these logs carry the concrete
        // presenter's name rather than the interface's.
        LogFacade.info(javaClass.simpleName, "LifecycleOwner__onCreate :: ")
    }
    fun onDestroy(owner: LifecycleOwner) {
        LogFacade.info(javaClass.simpleName, "LifecycleOwner__onDestroy ::")
    }
    fun onPause(owner: LifecycleOwner) {
        LogFacade.info(javaClass.simpleName, "LifecycleOwner__onPause ::")
    }
    fun onResume(owner: LifecycleOwner) {
        LogFacade.info(javaClass.simpleName, "LifecycleOwner__onResume ::")
    }
    fun onStart(owner: LifecycleOwner) {
        LogFacade.info(javaClass.simpleName, "LifecycleOwner__onStart :: ")
    }
    fun onStop(owner: LifecycleOwner) {
        LogFacade.info(javaClass.simpleName, "LifecycleOwner__onStop :: ")
    }
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // ON_ANY and any other event fall through to the empty branch, so no hook runs for them.
        when(event){
            Lifecycle.Event.ON_CREATE-> onCreate(source)
            Lifecycle.Event.ON_START-> onStart(source)
            Lifecycle.Event.ON_RESUME-> onResume(source)
            Lifecycle.Event.ON_PAUSE-> onPause(source)
            Lifecycle.Event.ON_STOP-> onStop(source)
            Lifecycle.Event.ON_DESTROY-> onDestroy(source)
            else -> {}
        }
    }
}
