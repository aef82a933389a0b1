/*
 * Tracks which page is current in shared mutable strings kept in one object. changePage moves the
 * old current value into lastPage. trackPage sets the page right away and then attaches an
 * observer that sets it again on every create and resume. When an observed owner is destroyed, its
 * page is saved in pendingPage and the observer unregisters itself.
 */
package com.torrato.base.network.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.log3.LogFacade

object NetPageUtil {

    var currentPage = ""

    var lastPage = ""

    var pendingPage = ""


    fun changePage(page: String) {
        // Repeating the current page does nothing, so lastPage keeps the last distinct page: after
        // A, B, B, lastPage is A.
        if (page != currentPage) {
            lastPage = currentPage
            currentPage = page
            LogFacade.info(
                "NetPageUtil",
                "changePage:: current_page=$currentPage, lastPage=$lastPage"
            )
        }
    }

    fun trackPage(lifecycleOwner: LifecycleOwner, page: String) {
        changePage(page)
        lifecycleOwner.lifecycle.addObserver(PageLifeCycleObserver(page))
    }

    class PageLifeCycleObserver(var page: String) : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            when (event) {
                Lifecycle.Event.ON_CREATE -> {
                    onCreate(source)
                }

                Lifecycle.Event.ON_START -> {
                    onStart(source)
                }

                Lifecycle.Event.ON_RESUME -> {
                    onResume(source)
                }

                Lifecycle.Event.ON_PAUSE -> {
                    onPause(source)
                }

                Lifecycle.Event.ON_STOP -> {
                    onStop(source)
                }

                Lifecycle.Event.ON_DESTROY -> {
                    onDestroy(source)
                }

                else -> {}
            }
        }

        fun onCreate(owner: LifecycleOwner) {
            changePage(page)
        }

        fun onStart(owner: LifecycleOwner) {
        }

        /**
         * Resuming makes this page current again after another page took over, and lastPage then
         * names the page being left.
         */
        fun onResume(owner: LifecycleOwner?) {
            changePage(page)
        }

        fun onPause(owner: LifecycleOwner?) {
        }

        fun onStop(owner: LifecycleOwner?) {
        }

        fun onDestroy(owner: LifecycleOwner?) {
            // pendingPage holds the page of the most recently destroyed owner; removing the
            // observer stops later callbacks from this page.
            pendingPage = page
            owner?.lifecycle?.removeObserver(this)
        }
    }

}
