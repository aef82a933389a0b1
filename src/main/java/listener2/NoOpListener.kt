/*
 * Open base whose prepared, loading, completion and error callbacks all return Unit without side
 * effects.
 */
package listener2

import media.listener.PlaybackListener

/**
 * 空實現監聽器
 * 用於簡化只需實現部分方法的場景
 */
open class NoOpListener : PlaybackListener {
    override fun onPrepared() = Unit
    override fun onLoading(loading: Boolean) = Unit
    override fun onCompletion() = Unit
    override fun onError() = Unit
}
