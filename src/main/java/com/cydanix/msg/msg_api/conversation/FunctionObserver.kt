/*
 * A lifecycle Observer that forwards each change to a wrapped lambda. Its equality and hash are
 * defined by that lambda, so two instances wrapping the same function compare equal.
 */
package com.cydanix.msg.msg_api.conversation

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 这个类实现了Observer接口和FunctionAdapter接口，用于处理数据变化。
 * 当数据发生变化时，会调用传入的function函数来处理这个变化。
 * 
 * @param function 一个函数，接收一个对象作为参数，并返回一个Unit。
 */
class FunctionObserver(private val function: (obj: Any?) -> Unit) : Observer<Any?>, FunctionAdapter {

    override val functionDelegate: Function<*>
        get() = function

    override fun onChanged(it: Any?) {
        // 在这里处理数据变化
        function(it)
    }

    override fun equals(observer: Any?): Boolean {
        // Any Observer that is also a FunctionAdapter counts as equal when its delegate matches.
        // This keeps equals consistent with hashCode below.
        return observer is Observer<*> && observer is FunctionAdapter && functionDelegate == observer.functionDelegate
    }

    override fun hashCode(): Int = functionDelegate.hashCode()
}
