/*
 * LiveData that by default withholds the value already present when an observer subscribes, using
 * a version counter raised on each setValue. Calling observeInternal with direct true gives plain
 * sticky delivery instead.
 */
package com.torrato.core.common.utils.lifecycle

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 默认非粘性事件
 */
open class WrapLivedata<T>: MutableLiveData<T>() {
    @Volatile
    var version = -1
        private set


    /**
     * 非粘性订阅：跳过订阅时已有的旧值
     */
    fun observeVersioned(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, object : WrapObserver<T>() {
            override fun onChanged(value: T) {
                //订阅前已有值时，跳过首次重放的旧值
                if (this@WrapLivedata.version <= -1 || version != -1) {
                    observer.onChanged(value)
                }

                //只有在非粘性模式下，版本号才递增
                version++
            }
        })
    }


    open fun observeInternal(
        direct: Boolean,
        owner: LifecycleOwner, observer: Observer<in T>) {
        if (!direct) {
            //非粘性
            observeVersioned(owner, observer)
        } else {
            //粘性
            super.observe(owner, observer)
        }
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observeInternal(false,owner, observer)
    }

    override fun setValue(value: T) {
        super.setValue(value)
        version++
    }
}
