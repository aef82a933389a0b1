/*
 * No-op Observer base that carries a per-observer version counter starting at -1.
 */
package com.torrato.core.common.utils.lifecycle

import androidx.lifecycle.Observer

open class WrapObserver<T>: Observer<T> {
    var version = -1
    override fun onChanged(value: T) {
    }

}
