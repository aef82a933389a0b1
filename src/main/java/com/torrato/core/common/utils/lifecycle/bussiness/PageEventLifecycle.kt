/*
 * Ties a page to IBaseLifeCyclePresenter. Each lifecycle override here only forwards to the
 * interface's own implementation through super, so the behavior for every event comes from
 * IBaseLifeCyclePresenter. The optional timer and event handler are exposed as nullable read-only
 * properties.
 */
package com.torrato.core.common.utils.lifecycle.bussiness

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.torrato.core.common.utils.lifecycle.IBaseLifeCyclePresenter

import app.event.handler.EventHandler
import app.event.timer.EventTimer
import app.event.types.EventType

/**
 * Every constructor argument defaults to null, so the class can be created with no arguments.
 */
class PageEventLifecycle(
    eventTypes: EventType? = null,
    val pageStore: EventTimer? = null,
    val pageEvents: EventHandler? = null,
):IBaseLifeCyclePresenter {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    /**
     * This is also forwarded unchanged, so any routing of events to the callbacks above is left to
     * the interface.
     */
    override fun onStateChanged(
        owner: LifecycleOwner,
        event: Lifecycle.Event
    ) {
        super.onStateChanged(owner, event)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }
}
