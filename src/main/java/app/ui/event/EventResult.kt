/*
 * Result of event dispatch; fromBoolean maps true to Handled and false to one shared Unhandled
 * instance.
 */
package app.ui.event

sealed class EventResult {
    /**
     * 针对某些高级事件分发拦截，
     * 如果手动处理某些事件并返回此对象，
     * 则表示不继续向下分发
     */
    object Handled : EventResult()

    /**
     * 未处理，事件会继续向下分发
     */
    class Unhandled: EventResult()


    companion object EventResultFactory {
        val unhandled = Unhandled()

        fun fromBoolean(value: Boolean): EventResult {
            return if (value) Handled else unhandled
        }
    }
}
