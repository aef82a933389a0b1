package lib.feature.notify

import event2.EventBus
import lib.feature.msg.common.bean.TopNotifyBean
import lib.feature.msg.common.event.EventTopNotifyShow
import logger.LogHolder.logger

/**
 * Shows top notifications one at a time: a queued notification is posted (EventTopNotifyShow) when
 * none is showing; finishing the showing one posts the next.
 */
object TopNotifyManager {
    private const val TAG = "TopNotifyManager"
    private val queue = ArrayDeque<TopNotifyBean>()
    var showing: TopNotifyBean? = null
        private set

    fun enqueue(notify: TopNotifyBean) {
        queue.addLast(notify)
        resume()
    }

    fun finish(uniqueId: String?) {
        if (showing?.uniqueId == uniqueId) {
            showing = null
            resume()
        } else {
            queue.removeAll { it.uniqueId == uniqueId }
        }
    }

    /** Shows the next queued notification if none is showing. */
    fun resume() {
        if (showing != null) return
        val next = queue.removeFirstOrNull() ?: return
        showing = next
        EventBus.post(EventTopNotifyShow(next))
    }

    fun release() {
        queue.clear()
        showing = null
    }

    fun log(msg: String) = logger.i(TAG, msg)
}
