/*
 * bind must come first; with no bound page setOnBackListener only drops the earlier callback and
 * registers nothing.
 */
package com.torrato.core.uikit.containers.delegate

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/**
 * Page helper of BaseFragment: routes the host activity's back press to the page's back listener
 * while the page is started, and names the page for tracking.
 */
class BaseDelegate {

    private var fragment: Fragment? = null

    private var backCallback: OnBackPressedCallback? = null

    fun bind(fragment: Fragment) {
        this.fragment = fragment
    }

    fun setOnBackListener(callback: () -> Unit) {
        backCallback?.remove()
        val page = fragment ?: return
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                callback()
            }
        }.also { page.requireActivity().onBackPressedDispatcher.addCallback(page, it) }
    }

    fun isInterceptBack(): Boolean = backCallback != null

    fun isBackIntercepted(): Boolean = isInterceptBack()

    fun getLabel(): String? = fragment?.javaClass?.simpleName
}
