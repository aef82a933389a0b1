/*
 * Keeps one WrapLivedata per event name in a process-wide map, created lazily, so senders and
 * receivers share an event by its string name. Each lifecycle registration raises a counter, and
 * each ON_DESTROY lowers it. When the count reaches zero the event is removed, and a later
 * getOrCreateEvent starts a fresh instance.
 */
package com.torrato.core.common.utils.lifecycle

import android.annotation.SuppressLint
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.log3.LogFacade

object LifecycleEventBus {
    val TAG = LifecycleEventBus::class.java.simpleName
    private val eventMap: HashMap<String, InnerWrapLivedata<*>> = HashMap()

    fun <T> getEvent(event: String): WrapLivedata<T>? {
        // Returns null when the name was never created or has been removed; unlike
        // getOrCreateEvent, it never creates one.
        return eventMap.get(event) as? WrapLivedata<T>
    }

    @SuppressLint("NewApi")
    fun <T> getOrCreateEvent(event: String): WrapLivedata<T> {
        // The cast is unchecked because of erasure: asking for an existing name with a different T
        // returns the same object typed as the new T.
        return eventMap.getOrPut(event){
            InnerWrapLivedata<T>(
                event
            )
        } as InnerWrapLivedata<T>
    }

    class InnerWrapLivedata<T>(var eventName: String): WrapLivedata<T>(){
        private var observerCount: Int = 0

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            registerObserver(owner)
            //默认不粘性
            super.observe(owner, observer)
        }

        override fun observeInternal(direct:Boolean,owner: LifecycleOwner, observer: Observer<in T>) {
            registerObserver(owner)
            super.observeInternal(direct,owner, observer)
        }

        fun registerObserver(owner: LifecycleOwner) {
            observerCount++
            LogFacade.info(TAG, "observerRemove :: 注册事件:${eventName},observerCount:${observerCount}")
            owner.lifecycle.addObserver(LifecycleEventObserver{_: LifecycleOwner, event: Lifecycle.Event ->
                if (event == Lifecycle.Event.ON_DESTROY) {
                    observerCount--
                    if (observerCount == 0) {
                        LogFacade.info(
                            TAG,
                            "observerRemove :: 移除事件:${eventName},observerCount:$observerCount"
                        )
                        eventMap.remove(eventName)
                    }
                }
            })
        }
    }

}
