/*
 * Declares a task queue with a start call and a submit call that takes a nullable Runnable.
 */
package com.torrato.base.common.concurrent

interface TaskQueue {

    fun start()

    fun execute(runnable: Runnable?)

}
