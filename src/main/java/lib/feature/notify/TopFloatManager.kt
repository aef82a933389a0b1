package lib.feature.notify

/** Stops the top float notifications: the one showing and those queued. */
object TopFloatManager {
    fun stop() = TopNotifyManager.release()
}
