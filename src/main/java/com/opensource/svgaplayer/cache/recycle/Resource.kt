/*
 * Reference-counts a decoded SVGAVideoEntity. acquire and release move a counter, and when release
 * brings it to zero, the listener set by setResourceListener is told with the stored key. recycle
 * frees the entity's data only while no reference is held.
 */
package com.opensource.svgaplayer.cache.recycle

import com.opensource.svgaplayer.SVGAVideoEntity
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.utils.log.LogUtils

class Resource(val data: SVGAVideoEntity?) {
    private val TAG = Resource::class.java.simpleName

    /**
     * Number of outstanding acquire calls; recycle does nothing while it is above zero.
     */
    private var acquired = 0
    private var listener: ResourceListener? = null
    var key: Key? = null
        private set

    /**
     * 添加引用
     */
    fun acquire() {
        // A cleared entity must not be handed out again, so acquiring it fails at once; a null
        // data passes.
        if (this.data?.isClear() == true) {
            throw IllegalStateException("Acquire a recycled resource")
        }
        ++acquired
    }

    /**
     * 清除资源
     */
    fun recycle() {
        LogUtils.info(TAG,"recycle:: key=${this.key}")
        if (acquired > 0) {
            return
        }
        if (this.data?.isClear() == false) data.clear()
    }

    /**
     * 释放引用, 引用数归零时通知监听
     */
    fun release() {
        LogUtils.info(TAG,"acquire:: key=${this.key}")
        // Only the step that reaches exactly zero notifies: two acquires need two releases, and
        // nothing is notified before setResourceListener has run.
        if (--acquired == 0) listener?.onResourceReleased(key,this)
    }

    /**
     * 添加释放监听
     */
    fun setResourceListener(key: Key,listener: ResourceListener) {
        LogUtils.info(TAG,"setResourceListener:: key=${key}")
        this.key = key
        this.data?.setKey(key)
        this.listener = listener
    }

    interface ResourceListener {
        fun onResourceReleased(key: Key?, resource: Resource)
    }

    override fun toString(): String {
        return "Resource{key=${this.key}, acquired=${this.acquired}, frames=${this.data?.frames}}"
    }
}
