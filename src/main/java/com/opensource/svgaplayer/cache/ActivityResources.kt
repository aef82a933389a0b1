/*
 * Keeps the resources currently in use in a map keyed by Key, holding each one through a soft
 * reference that is registered with one shared reference queue. The first call to activate creates
 * that queue and starts a background thread. The thread blocks on the queue and removes the map
 * entry once the garbage collector has cleared its resource. get and deactivate read through the
 * reference, so they can return null for a key whose resource has been collected. shutdown stops
 * the thread by setting the flag and then interrupting it.
 */
package com.opensource.svgaplayer.cache

import com.opensource.svgaplayer.SVGAModule
import com.opensource.svgaplayer.cache.recycle.Resource
import com.opensource.svgaplayer.load.Key
import com.opensource.svgaplayer.utils.log.LogUtils
import java.lang.ref.ReferenceQueue
import java.lang.ref.SoftReference
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

internal class ActivityResources(private val resourceListener: Resource.ResourceListener) {

    private val TAG = ActivityResources::class.java.simpleName

    /**
     * This map is changed both by callers and by the cleanup thread, so it is a ConcurrentHashMap.
     */
    private var activeResources: MutableMap<Key, ResourceWeakReference> = ConcurrentHashMap()

    private var queue: ReferenceQueue<Resource>? = null

    private var isShutdown: Boolean = false
    private var cleanReferenceQueueThread: Thread? = null

    /**
     * The queue and thread are created on the first call only; every later call returns the same
     * queue.
     */
    private fun getReferenceQueue(): ReferenceQueue<Resource>? {
        LogUtils.info(TAG, "getReferenceQueue:: queue is null ${queue == null}")
        if (queue == null) {
            queue = ReferenceQueue()
            cleanReferenceQueueThread = Thread {
                while (!isShutdown) {
                    try {
                        // remove() blocks until the collector enqueues a cleared reference. The
                        // cast holds because activate registers only ResourceWeakReference
                        // instances with this queue.
                        val ref = queue!!.remove() as ResourceWeakReference
                        if (SVGAModule.config.debug) {
                            LogUtils.warn(
                                TAG,
                                "cleanReferenceQueueThread:: 被回收 key=${ref.key}, resource=${ref.get()}"
                            )
                        }
                        activeResources.remove(ref.key)
                    } catch (e: InterruptedException) {
                        // The interrupt from shutdown lands here, after which the while condition
                        // sees isShutdown and ends the loop.
                        LogUtils.error(TAG, "cleanReferenceQueueThread:: ${e.message}")
                    }
                }
            }
            cleanReferenceQueueThread!!.start()
        }
        return queue
    }

    fun activate(key: Key, resource: Resource) {
        LogUtils.info(TAG, "activate:: key=$key, resource=$resource")
        resource.setResourceListener(key, resourceListener)
        val queue = getReferenceQueue()
        if (queue != null) {
            LogUtils.info(TAG, "activate:: key=$key, 获取队列，并加入到缓存")
            // Replaces any earlier reference stored under the same key.
            activeResources[key] = ResourceWeakReference(key, resource, queue)
        }
        if (SVGAModule.config.debug) {
            LogUtils.info(TAG, "activate:: activeResources=$this")
        }
    }

    fun deactivate(key: Key): Resource? {
        LogUtils.info(TAG, "deactivate:: 移除活动缓存 key=${key}")
        val ref = activeResources.remove(key)
        // Returns null if the key was absent or if its resource has already been cleared.
        return ref?.get()
    }

    operator fun get(key: Key): Resource? {
        val activeRef = activeResources[key]
        val resource = activeRef?.get()
        LogUtils.info(TAG, "get:: 获取活动缓存 key=${key}, resource=$resource")
        return resource;
    }

    fun shutdown() {
        // The flag is set before the interrupt so that the woken thread exits instead of blocking
        // on the queue again.
        isShutdown = true
        if (cleanReferenceQueueThread != null) {
            cleanReferenceQueueThread!!.interrupt()
            try {
                // Waits up to 5000 ms for the thread to end, and throws if it is still alive after
                // that.
                cleanReferenceQueueThread!!.join(TimeUnit.SECONDS.toMillis(5))
                if (cleanReferenceQueueThread!!.isAlive) {
                    throw RuntimeException("Failed to join in time")
                }
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
    }

    override fun toString(): String {
        return "{size=${activeResources.size},\n" +
                " ${activeResources.toList().joinToString(",\n") {
                    "%s".format(it.second.get())
                }}"
    }

    /**
     * 引用 Resource 的软引用，并记录其 key
     */
    inner class ResourceWeakReference(
        val key: Key,
        referent: Resource,
        queue: ReferenceQueue<Resource>
    ) :
        SoftReference<Resource>(referent, queue)
}
