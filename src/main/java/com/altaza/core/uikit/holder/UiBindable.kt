package com.altaza.core.uikit.holder

import hint.BaseBean2

/**
 * A view holder that binds its row itself: the adapter hands it the row's bean and the listener
 * its child views report taps to.
 */
interface UiBindable {
    fun <T : BaseBean2> bindData(uiBean: T, itemClickListener: ItemClickListener<T>?)
}
